/*
 * Runs background work on one shared HandlerThread, so posted tasks execute one at a time off the
 * main thread, and offers a way to hand results back to the main looper. The thread and its
 * Handler are static and set up once when the class loads, so every caller feeds the same queue.
 */
package app.scan;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 耗时操作统一handler
 */
public class HeavyWorker {
    private static HandlerThread thread = new HandlerThread("VTouch-HeavyWorkerThread");
    private static Handler handler;

    static {
        // The thread must be started before getLooper(), which returns null for a thread that is
        // not alive.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    private HeavyWorker() {
    }

    public static HeavyWorker getInstance() {
        return Holder.INSTANCE;
    }

    public Handler getHandler() {
        return handler;
    }

    public void postToMainThread(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void post(Runnable r) {
        handler.post(r);
    }

    public void postDelayed(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    public static abstract class Holder {

        private static HeavyWorker INSTANCE = new HeavyWorker();

    }

}
