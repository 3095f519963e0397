package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the analytics SDK's task executor (outside code): one background thread, off the main thread. */
public final class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "vcode-task");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutor() {
    }

    public static void execute(final Runnable task, final Callback callback) {
        EXECUTOR.execute(() -> {
            try {
                task.run();
            } finally {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    public interface Callback {
        void onFinish();
    }
}
