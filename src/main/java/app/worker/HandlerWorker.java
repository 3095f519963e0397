/*
 * Plain holder pairing a HandlerThread with its Handler and callback, plus a priority that starts
 * at 1 and a task count. Nothing here creates or starts the thread; callers set each part.
 */
package app.worker;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 异步执行器
 *
 */

public class HandlerWorker {
    private int priority = 1;
    private Handler handler;
    private Handler.Callback callback;
    private HandlerThread thread;
    /**
     * Atomic so the count can be read and replaced from different threads; setCount overwrites it
     * and nothing in this class increments it.
     */
    private final AtomicInteger count = new AtomicInteger(0);


    public Handler.Callback getCallback() {
        return callback;
    }

    /**
     * 设置执行任务数
     */
    public void setCount(int count) {
        this.count.set(count);
    }

    public void setCallback(Handler.Callback callback) {
        this.callback = callback;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setThread(HandlerThread thread) {
        this.thread = thread;
    }

    /**
     * 获取执行任务数
     */
    public int getCount() {
        return count.get();
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Handler getHandler() {
        return handler;
    }

    public HandlerThread getThread() {
        return thread;
    }


    public int getPriority() {
        return priority;
    }
}
