package threading;

import android.os.Handler;

import com.vivo.cameracontroller.camera.CameraHandlerThread;

/** The camera work thread: every camera operation and callback runs on its handler. */
public final class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public Handler getHandler() {
        return CameraHandlerThread.Companion.getInstance().getHandler();
    }
}
