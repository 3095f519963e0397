/*
 * Holds one HandlerThread, started when the class loads, so every caller of getLooper gets the
 * same running looper for the BLE scanner's work.
 */
package device.scan;

import android.os.HandlerThread;
import android.os.Looper;

/** The BLE scanner's worker thread. */
public final class WorkerThread {
    private static final WorkerThread INSTANCE = new WorkerThread();
    private final HandlerThread thread = new HandlerThread("iot-ble-worker");

    private WorkerThread() {
        thread.start();
    }

    public static WorkerThread getInstance() {
        return INSTANCE;
    }

    public Looper getLooper() {
        return thread.getLooper();
    }
}
