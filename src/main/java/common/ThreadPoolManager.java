package common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Background executor of the IoT SDK. One thread, so rule loads and config checks run in turn. */
public final class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
