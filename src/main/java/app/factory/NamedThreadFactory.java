/*
 * Creates threads named with a shared prefix plus a per-factory counter (first "prefix-0", then
 * "prefix-1"), and each thread sets its Android process priority from inside run, so the priority
 * applies to the new thread itself before the task starts.
 */
package app.factory;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCounter = new AtomicInteger();
    private final String namePrefix;
    private final int priority;

    public NamedThreadFactory(String namePrefix, int priority) {
        this.namePrefix = namePrefix;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, namePrefix + "-" + threadCounter.getAndIncrement()) {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(priority);
                super.run();
            }
        };
    }
}
