/*
 * Holds one HandlerThread, started when the class loads, whose Looper the scanners share; nothing
 * here quits it.
 */
package common;

import android.os.HandlerThread;
import android.os.Looper;

/** The Wi-Fi and LAN scanners' worker thread. */
public final class LooperManager {
    private static final LooperManager INSTANCE = new LooperManager();
    private final HandlerThread thread = new HandlerThread("iot-scan-looper");

    private LooperManager() {
        thread.start();
    }

    public static LooperManager getInstance() {
        return INSTANCE;
    }

    public Looper getLooper() {
        // HandlerThread.getLooper waits until the started thread has prepared its Looper.
        return thread.getLooper();
    }
}
