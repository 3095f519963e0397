/*
 * Serialises camera work by posting every call onto the ThreadManager handler, and tracks a coarse
 * state in a volatile int that moves between CLOSED, INITIALIZED, OPENED and PREVIEWING.
 * initCamera, openCamera2 and closeCamera2 move the state, while onSurfaceAvailable and
 * runWhenOpened act only in OPENED. focusAt, setDisplay and setMirrored forward without checks.
 * The CameraService arrives through a posted setCameraImpl, so that call must be posted before any
 * call that uses it.
 */
package camera;

import android.content.Context;
import android.os.Handler;
import android.view.TextureView;

import com.vivo.base.common.utils.VTouchLog;
import threading.ThreadManager;
import callback.CameraCallback;

public class CameraHandler {
    private static final String TAG = "CameraHandler";
    private static final int CLOSED = 0;
    private static final int INITIALIZED = 1;
    private static final int OPENED = 3;
    private static final int PREVIEWING = 4;
    /**
     * Written only inside posted runnables; volatile so that reads from other threads see the
     * latest value.
     */
    private volatile int state = CLOSED;
    private Handler handler;
    private CameraService camera;

    public CameraHandler() {
        handler = ThreadManager.getInstance().getHandler();
    }

    /**
     * Acts from CLOSED, INITIALIZED or OPENED and ends in INITIALIZED, not CLOSED; state holds
     * PREVIEWING only while stopPreview runs.
     */
    public void closeCamera2() {
        VTouchLog.debug(TAG, "closeCamera");
        handler.post(new Runnable() {
            @Override
            public void run() {
                VTouchLog.debug(TAG, "[closeCamera]  In closeCamera()" + state);
                if (PREVIEWING <= state) {
                    return;
                }
                state = PREVIEWING;
                camera.stopPreview();
                state = INITIALIZED;
            }
        });
    }

    public void setFlipped(boolean flipped) {
    }

    public void setMirrored(final boolean mirrored) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                camera.enableShutterSound(mirrored);
            }
        });

    }

    /**
     * Acts only from CLOSED; once the state is INITIALIZED or higher, later calls are ignored.
     */
    public void initCamera(final Context context, final CameraCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                VTouchLog.debug(TAG, "[init]  In init()" + state);
                if (INITIALIZED <= state) {
                    return;
                }
                camera.setup(context, callback);
                state = INITIALIZED;
            }
        });
    }

    /**
     * Requires exactly OPENED, so it does nothing after initCamera alone or after closeCamera2.
     */
    public void onSurfaceAvailable() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                VTouchLog.debug(TAG, "[onSurfaceViewAvailable]  In onSurfaceViewAvailable()" + state);
                if (state != OPENED) {
                    return;
                }
                camera.onSurfaceAvailable();
            }
        });
    }

    /**
     * Only records OPENED, from CLOSED or INITIALIZED; nothing is sent to the camera here.
     */
    public void openCamera2() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                VTouchLog.debug(TAG, "[openCamera]  post In openCamera()" + state);
                if (OPENED <= state) {
                    return;
                }
                state = OPENED;
            }
        });
    }

    /**
     * The task runs only if the state is exactly OPENED when the runnable executes; otherwise it
     * is dropped, not deferred.
     */
    public void runWhenOpened(final Runnable runnable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != OPENED) {
                    return;
                }
                runnable.run();
            }
        });
    }

    /**
     * This has no state check.
     */
    public void focusAt(final int x, final int y) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                camera.focusAt(x, y);
            }
        });
    }

    public void setDisplay(final TextureView textureView) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                VTouchLog.debug(TAG, "[setDisplay] current camera state:" + state);
                camera.setDisplay(textureView);
            }
        });
    }

    /**
     * The camera is assigned on the handler as well, so calls posted before this one run with the
     * previous value, which may be null.
     */
    public void setCameraImpl(final CameraService cameraService) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                camera = cameraService;
            }
        });
    }
}
