/*
 * Drives the back camera through a CameraController, shows its preview on a TextureView and
 * reports camera events to a CameraCallback. A typical order is create, then setup (stores the
 * callback and builds the surface listener), then getCameraManager (builds the controller), then
 * setDisplay; the preview then starts at once or when the surface becomes available. startPreview
 * opens or restarts the camera, caches the sizes and starts a monitor thread that reports an error
 * if no frame arrives in time; the surface listener counts frames for that monitor and reports the
 * first frame. stopPreview and cleanup undo this state, and cleanup only acts for the postCode
 * stamped at a start.
 */
package camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Size;
import android.view.TextureView;

import com.vivo.base.common.utils.VTouchLog;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import callback.CameraCallback;
import callback.CameraError;

public abstract class CameraServiceImpl extends CameraService {

    /**
     * Receives this class's events (camera opened, surface ready, first frame, errors, preview
     * stopped) and also acts as the frame callback; only setup assigns it.
     */
    private CameraCallback analysisController;
    private CameraController cameraManager;
    /**
     * Wall-clock start time set in onSurfaceAvailable; the first-frame log shows the milliseconds
     * elapsed since then.
     */
    private long cameraOpenTime;
    private boolean cameraStarted;
    /**
     * Frames drawn since the last reset. The surface listener writes it and the monitor thread
     * reads it, so it is atomic.
     */
    private AtomicInteger frameCount;
    /**
     * Set once startPreview passes its guards and cleared only by stopPreview, so a second start
     * is ignored until a stop, even when the first start failed.
     */
    private boolean hasStartingPreview;
    private boolean surfaceAlreadySet;
    /**
     * Seconds the monitor thread waits for frames: 5 unless onCreate's bundle gives another value.
     */
    private long monitorWaitSeconds;
    private boolean torchOn;

    /**
     * Volatile because the monitor thread reads it; when false, neither the monitor nor
     * startPreview's failure path reports errors.
     */
    private volatile boolean enableCameraOpenWatcher;
    private boolean firstFrameReported;

    /**
     * Uptime in milliseconds stamped by each startPreview, and 0 after onCreate or onDestroy;
     * cleanup acts only when it is given this exact value.
     */
    private long postCode;
    private Size previewSize;
    private Size screenSize;
    private Thread previewMonitorThread;
    private TextureView.SurfaceTextureListener surfaceListener;
    private SurfaceTexture surfaceTexture;
    private TextureView textureView;
    private Size outputSize;
    /**
     * Each monitor thread holds this lock while it waits and checks, so two monitors never check
     * at the same time.
     */
    private final Object monitorLock = new Object();

    private class SurfaceCallback implements TextureView.SurfaceTextureListener {
        SurfaceCallback() {
        }

        /**
         * Returning true lets the TextureView release the SurfaceTexture itself after this call.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            VTouchLog.debug("CCASServiceImpl", "[CCASSurfaceCallback:onSurfaceTextureDestroyed]  " + surface);
            return true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            VTouchLog.debug("CCASServiceImpl", "[CCASSurfaceCallback:onSurfaceTextureSizeChanged]  " + String.valueOf(surfaceTexture));
        }

        @Override
        public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
            // The work goes through the handler's runWhenOpened. The surface is stored before
            // startPreview because startPreview passes surfaceTexture to the controller.
            VTouchLog.debug("CCASServiceImpl", "[CCASSurfaceCallback:onSurfaceTextureAvailable]  surface: " + surface + ", width: " + width + ", height: " + height);
            if (handler != null) {
                handler.runWhenOpened(new Runnable() {
                    public void run() {
                        surfaceTexture = surface;
                        startPreview();
                        VTouchLog.info("CCASServiceImpl", "mSurfaceTexture set " + String.valueOf(surfaceTexture));
                        if (analysisController != null) {
                            analysisController.onSurfaceReady();
                        }
                    }
                });
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            // Feeds the monitor thread. The first frame seen while previewing is reported once per
            // session, but the flag is set only when a callback exists.
            frameCount.getAndIncrement();
            if (!firstFrameReported && isPreviewing()) {
                try {
                    if (analysisController != null) {
                        analysisController.onFirstFrame();
                        VTouchLog.debug("CCASServiceImpl", "onSurfaceTextureUpdated.CameraOpenConsume: " + (System.currentTimeMillis() - cameraOpenTime) + ", mCameraManager.getPreviewSize: " + cameraManager.getPreviewWidth() + " x " + cameraManager.getPreviewHeight());
                        firstFrameReported = true;
                    }
                } catch (Exception tr) {
                    VTouchLog.errorWithThrowable("CCASServiceImpl", tr.getMessage(), tr);
                }
            }
        }
    }

    /**
     * Sets defaults only; onCreate builds the handler later.
     */
    CameraServiceImpl(Context context) {
        analysisController = null;
        cameraManager = null;
        textureView = null;
        surfaceTexture = null;
        frameCount = new AtomicInteger(0);
        cameraOpenTime = 0;
        hasStartingPreview = false;
        VTouchLog.info("CCASServiceImpl", "CCASServiceImpl.init");
        cameraManager = null;
        textureView = null;
        surfaceTexture = null;
        frameCount.getAndSet(0);
        monitorWaitSeconds = 5;
        enableCameraOpenWatcher = true;
        cameraStarted = false;
        torchOn = false;
        surfaceAlreadySet = false;
        firstFrameReported = false;
    }

    /**
     * Clears the controller, view binding, surface and flags only when postCode matches the stored
     * stamp. For example, after a startPreview at uptime 12345, cleanup(12345) clears the state
     * and cleanup(0) does nothing. The next getCameraManager then builds a new controller.
     */
    public void cleanup(long postCode) {
        if (this.postCode == postCode) {
            VTouchLog.info("CCASServiceImpl", "cleanup.postCode = " + postCode);
            this.cameraManager = null;
            if (textureView != null) {
                textureView.setSurfaceTextureListener(null);
                textureView = null;
            }
            this.surfaceTexture = null;
            surfaceAlreadySet = false;
            this.surfaceListener = null;
            this.cameraStarted = false;
            this.torchOn = false;
        }
    }

    protected void onCreate(Bundle bundle) {
        // create passes null here, which keeps the 5-second default. The handler is linked back to
        // this instance, and the sizes are cleared so the next controller is built without them.
        VTouchLog.info("CCASServiceImpl", "[onCreate]  onCreate");
        if (bundle != null) {
            monitorWaitSeconds = (long) bundle.getInt("camera_monitor_wait_seconds", 5);
        }
        handler = new CameraHandler();
        handler.setCameraImpl(this);
        postCode = 0;
        screenSize = null;
        outputSize = null;
        previewSize = null;
    }

    protected void onDestroy(Bundle bundle) {
        // The quit-safely flag, false when the bundle is null, decides the setFlipped argument.
        // cleanup(0) clears state only if no start has stamped a postCode since onCreate.
        if (bundle == null || !bundle.getBoolean("camera_handler_quit_safely", false)) {
            handler.setFlipped(false);
        } else {
            handler.setFlipped(true);
        }
        cleanup(0);
        postCode = 0;
        screenSize = null;
        previewSize = null;
        outputSize = null;
    }

    /**
     * Synchronized with stopPreview. It returns early when there is no controller
     * (getCameraManager has not been called), when the camera is already previewing, or when a
     * start has already begun.
     */
    public synchronized void startPreview() {
        CameraCallback callback;
        CameraError error;
        VTouchLog.info("CCASServiceImpl", "[startPreview]  start");
        if (cameraManager == null) {
            VTouchLog.error("CCASServiceImpl", "[startPreview]  mCameraManager is null");
            return;
        } else if (isPreviewing()) {
            VTouchLog.error("CCASServiceImpl", "[startPreview]  camera is previewing");
            return;
        } else if (hasStartingPreview) {
            VTouchLog.error("CCASServiceImpl", "startPreview.mHasStartingPreview is true");
            return;
        } else {
            hasStartingPreview = true;
            frameCount.getAndSet(0);
            // New session stamp; cleanup must receive this value to clear this session's state.
            postCode = SystemClock.uptimeMillis();
        }
        String errMsg = null;
        try {
            // The surface is handed over before the camera opens or the preview starts, so the
            // preview starts with its output target.
            cameraManager.setSurfaceTexture(surfaceTexture);
            VTouchLog.error("CCASServiceImpl", "[startPreview]  camera is open: " + cameraManager.isCameraOpen());
            // A closed camera is opened and an open one only restarts its preview.
            // analysisController is dereferenced here without a check, so setup must have run
            // first.
            if (!cameraManager.isCameraOpen()) {
                cameraManager.openBackCamera();
                analysisController.onCameraOpened();
            } else {
                cameraManager.startPreview();
            }
            setPreviewCallback();
            // Must be set before onSurfaceAvailable, which does nothing while cameraStarted is
            // false.
            cameraStarted = true;
            // These cached sizes are what getCameraManager passes to the next controller it
            // builds.
            screenSize = cameraManager.getScreenSize();
            previewSize = cameraManager.getPreviewSize();
            outputSize = cameraManager.getOutputSize();
            if (surfaceTexture != null) {
                onSurfaceAvailable();
            }
            if (enableCameraOpenWatcher) {
                // The interrupt makes an earlier monitor that is still sleeping return without
                // reporting anything.
                if (previewMonitorThread != null) {
                    if (previewMonitorThread.isAlive() || !previewMonitorThread.isInterrupted()) {
                        previewMonitorThread.interrupt();
                    }
                }
                // Reports a preview error if no frame arrives within the wait time.
                previewMonitorThread = new Thread("PreviewMonitorThread") {
                    public void run() {
                        super.run();
                        synchronized (monitorLock) {
                            try {
                                int counter = 0;
                                // With the default wait of 5, any frame seen after seconds 1 to 4
                                // ends the wait early, and at second 5 the loop ends anyway. A
                                // wait of 1 or less ends after the first second.
                                while (true) {
                                    TimeUnit.SECONDS.sleep(1);
                                    counter++;
                                    if (counter < monitorWaitSeconds) {
                                        if (frameCount.get() != 0) {
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            } catch (InterruptedException e) {
                                // Interrupts come from a newer startPreview or from stopPreview;
                                // the monitor then ends without reporting.
                                VTouchLog.debug("CCASServiceImpl", "[startPreview]  preview monitor interrupted");
                                return;
                            } catch (Exception e) {
                                VTouchLog.errorWithThrowable("CCASServiceImpl", e.getMessage(), e);
                            }
                            if (enableCameraOpenWatcher) {
                                VTouchLog.debug("CCASServiceImpl", "[startPreview]  the statisticCamera is " + frameCount.get());
                                if (frameCount.get() == 0) {
                                    VTouchLog.debug("CCASServiceImpl", "isCameraPreview:" + isPreviewing());
                                }
                                // An error is raised only when there are still no frames, a
                                // callback exists and the controller still reports previewing; the
                                // listener comparison only adds a log line.
                                if (frameCount.get() == 0 && analysisController != null && isPreviewing()) {
                                    if (textureView.getSurfaceTextureListener() != surfaceListener) {
                                        VTouchLog.error("CCASServiceImpl", "surface callback is null");
                                    }
                                    analysisController.onError(new CameraError(2, "preview_error"));
                                }
                            } else {
                                VTouchLog.debug("CCASServiceImpl", "[startPreview]  isEnableCameraOpenWatcher is false, not check camera open status");
                            }
                        }
                    }
                };
                previewMonitorThread.start();
            }
        } catch (Throwable e) {
            // Any Throwable marks the start as failed, and its message is kept for the error
            // report.
            cameraStarted = false;
            errMsg = e.getMessage();
            VTouchLog.errorWithThrowable("CCASServiceImpl", "[startPreview]  camera open error", e);
        } finally {
            // cameraStarted is recomputed from isCameraOpen(). A start that threw nothing but left
            // the camera closed still counts as failed.
            CameraController cameraController = cameraManager;
            if (cameraController == null || !cameraController.isCameraOpen()) {
                cameraStarted = false;
                VTouchLog.error("CCASServiceImpl", "[startPreview]  camera open false");
            }
            // On failure the cached sizes are dropped and the callback gets error code 2 with the
            // exception message, or an empty message when nothing was thrown.
            if (!cameraStarted) {
                screenSize = null;
                previewSize = null;
                outputSize = null;
                if (analysisController != null && this.enableCameraOpenWatcher) {
                    callback = this.analysisController;
                    error = new CameraError(2, errMsg == null ? "" : errMsg);
                    callback.onError(error);
                }
            }
        }
    }

    /**
     * Returns the view's current frame, scaled by the view's scaleX and scaleY when either is not
     * 1. For example, a 640x480 frame with scale 2 on both axes becomes 1280x960. Returns null
     * when there is no view or no bitmap.
     */
    @Override
    public Bitmap getPreviewBitmap() {
        if (textureView != null) {
            Bitmap originBitmap = this.textureView.getBitmap();
            if ((textureView.getScaleX() == 1.0F && textureView.getScaleY() == 1.0F) || originBitmap == null) {
                if (originBitmap != null) {
                    VTouchLog.debug("CCASServiceImpl", "bitmap size:" + originBitmap.getWidth() + "x" + originBitmap.getHeight());
                    return originBitmap;
                }
            } else {
                Matrix t = new Matrix();
                t.postScale(textureView.getScaleX(), textureView.getScaleY());
                Bitmap scaledBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), t, true);
                if (scaledBitmap != null) {
                    VTouchLog.debug("CCASServiceImpl", "bitmap size:" + originBitmap.getWidth() + "x" + originBitmap.getHeight());
                    return scaledBitmap;
                }
            }
        }
        return null;
    }

    /**
     * Passes the flag to the controller's setFlashEnabled; does nothing before getCameraManager.
     */
    @Override
    public void enableShutterSound(boolean enabled) {
        if (cameraManager != null) {
            VTouchLog.debug("CCASServiceImpl", "[enableShutterSound]  enabled:" + enabled);
            cameraManager.setFlashEnabled(enabled);
        }
    }

    /**
     * Builds the controller on first use from the cached sizes, which are null until a start
     * succeeds. Later calls return the same controller and ignore context.
     */
    @Override
    public CameraController getCameraManager(Context context) {
        if (cameraManager == null) {
            VTouchLog.debug("Camera2Manager", "getCameraManager");
            cameraManager = new Camera2Manager(context, screenSize, previewSize, outputSize);
        }
        return cameraManager;
    }

    /**
     * Preview width, height and format come from the controller, with -1 returned when there is no
     * controller or its call throws. Frame_Gap always gives -1, and any other key, null included,
     * gives null.
     */
    @Override
    public Object getParam(String key) {
        if (TextUtils.equals(key, "Preview_Height")) {
            try {
                if (cameraManager != null) {
                    return cameraManager.getPreviewHeight();
                }
            } catch (Exception e) {
                return -1;
            }
            return -1;
        } else if (TextUtils.equals(key, "Preview_Width")) {
            try {
                if (cameraManager != null) {
                    return cameraManager.getPreviewWidth();
                }
            } catch (Exception e) {
                return -1;
            }
            return -1;
        } else if (TextUtils.equals(key, "Frame_Gap")) {
            return Integer.valueOf(-1);
        } else {
            if (TextUtils.equals(key, "Preview_Format")) {
                try {
                    if (cameraManager != null) {
                        return cameraManager.getPreviewFormat();
                    }
                } catch (Exception e) {
                    return -1;
                }
                return -1;
            }
        }
        return null;
    }

    /**
     * -1 means no camera is open; unlike getMaxZoom, controller exceptions are not caught here.
     */
    @Override
    public float getZoom() {
        if (cameraManager == null || !cameraManager.isCameraOpen()) {
            return -1.0F;
        }
        return this.cameraManager.getZoom();
    }

    /**
     * -1 when no camera is open or the controller throws; otherwise the controller's value is cast
     * to int.
     */
    @Override
    public int getMaxZoom() {
        if (cameraManager == null || !cameraManager.isCameraOpen()) {
            return -1;
        }
        try {
            return (int) this.cameraManager.getMaxZoom();
        } catch (Exception e) {
            VTouchLog.error("CCASServiceImpl", "[getMaxZoom]  getMaxZoom exception");
            return -1;
        }
    }

    @Override
    public boolean isPreviewing() {
        return cameraManager != null && cameraManager.isPreviewing();
    }

    /**
     * Returns the last state applied through setTorch; the camera itself is not queried.
     */
    @Override
    public boolean isTorchOn() {
        return torchOn;
    }

    /**
     * Guarded by surfaceAlreadySet, so it runs once per session; cleanup and a successful
     * stopPreview clear that flag. It restarts the first-frame timer and, when a callback exists,
     * clears the frame count and the first-frame flag.
     */
    @Override
    public void onSurfaceAvailable() {
        VTouchLog.debug("CCASServiceImpl", "onSurfaceAvailable.surfaceTexture = " + surfaceTexture + ", isSurfaceAlreadySet:" + surfaceAlreadySet);
        if (surfaceTexture != null && !surfaceAlreadySet && cameraManager != null && cameraStarted) {
            surfaceAlreadySet = true;
            try {
                cameraOpenTime = System.currentTimeMillis();
                if (analysisController != null) {
                    firstFrameReported = false;
                    frameCount.getAndSet(0);
                }
            } catch (Exception e) {
                VTouchLog.error("CCASServiceImpl", "[onSurfaceAvailable]  Set Preview Exception : " + e.getMessage());
            }
        }
    }

    @Override
    public void focusAt(int x, int y) {
        if (cameraManager != null && cameraManager.isCameraOpen()) {
            cameraManager.focusAt(x, y);
        }
    }

    /**
     * A null view only detaches the listener from the current view, which stays referenced.
     * Otherwise it attaches the listener built by setup. A surface that is already available
     * starts the preview at once; otherwise the start waits for onSurfaceTextureAvailable.
     */
    @Override
    public void setDisplay(TextureView textureView) {
        if (textureView == null) {
            if (this.textureView != null) {
                this.textureView.setSurfaceTextureListener(null);
                return;
            }
            return;
        }
        this.textureView = textureView;
        textureView.setSurfaceTextureListener(this.surfaceListener);
        boolean isSurfaceReady = textureView.isAvailable();
        if (isSurfaceReady) {
            surfaceTexture = textureView.getSurfaceTexture();
            startPreview();
        } else {
            surfaceTexture = null;
        }
        VTouchLog.debug("CCASServiceImpl", "setDisplay.isSurfaceReady = " + isSurfaceReady + ", mSurfaceTexture = " + surfaceTexture + ", mSurfaceCallback = " + surfaceListener);
    }

    /**
     * Sends camera frames to the analysis callback; with no callback, nothing is registered.
     */
    @Override
    public void setPreviewCallback() {
        VTouchLog.debug("CCASServiceImpl", "[setPreviewCallback]  setPreviewCallback()");
        if (cameraManager == null) {
            return;
        }
        if (analysisController != null) {
            VTouchLog.debug("CCASServiceImpl", "[setPreviewCallback]  requestPreviewFrameWithBuffer");
            cameraManager.setFrameCallback(analysisController);
            return;
        }
        VTouchLog.error("CCASServiceImpl", "[setPreviewCallback]  mAnalysisController is null");
    }

    /**
     * The controller is called only when the requested state differs, and torchOn changes only
     * when that call succeeds.
     */
    @Override
    public void setTorch(boolean on) {
        if (cameraManager != null && cameraManager.isCameraOpen() && torchOn != on) {
            try {
                cameraManager.setTorch(on);
                torchOn = on;
            } catch (Exception e) {
                VTouchLog.error("CCASServiceImpl", "[setTorch]  setTorch exception");
            }
        }
    }

    @Override
    public void setZoom(float zoom) {
        if (cameraManager != null && cameraManager.isCameraOpen()) {
            try {
                cameraManager.setZoom(zoom);
            } catch (Exception e) {
                VTouchLog.error("CCASServiceImpl", "[setZoom]  setZoom exception");
            }
        }
    }

    /**
     * A null context leaves everything unchanged. Otherwise the callback must be non-null because
     * its setPostCode is called; it receives the current postCode, which is 0 right after
     * onCreate. The listener built here is the one setDisplay attaches.
     */
    @Override
    public void setup(Context context, CameraCallback analysisController) {
        VTouchLog.debug("CCASServiceImpl", "[setup]  setup");
        if (context != null) {
            this.analysisController = analysisController;
            surfaceListener = new SurfaceCallback();
            analysisController.setPostCode(postCode);
        }
    }

    /**
     * Uses the same lock as startPreview. The monitor is interrupted first so it cannot report an
     * error for a preview being stopped. The frame callback is removed before the preview stops
     * and the camera is released. The controller object is kept; only cleanup drops it.
     */
    @Override
    public void stopPreview() {
        synchronized (this) {
            if (previewMonitorThread != null) {
                if (previewMonitorThread.isAlive() || !previewMonitorThread.isInterrupted()) {
                    previewMonitorThread.interrupt();
                }
            }
            VTouchLog.info("CCASServiceImpl", "stopPreview");
            if (cameraManager != null) {
                try {
                    cameraManager.setFrameCallback(null);
                    cameraManager.stopPreview();
                    // Reached only when stopping did not throw; otherwise the surface state
                    // remains.
                    surfaceAlreadySet = false;
                    surfaceTexture = null;
                    cameraManager.release();
                } catch (Throwable e) {
                    VTouchLog.error("CCASServiceImpl", "[stopPreview]  camera stopPreview error: " + e.getMessage());
                }
            }
            // Cleared whatever happened above, so the next startPreview is accepted.
            hasStartingPreview = false;
            cameraStarted = false;
            firstFrameReported = false;
            if (textureView != null) {
                textureView.setSurfaceTextureListener(null);
            }
            torchOn = false;
            frameCount.getAndSet(0);
            if (analysisController != null) {
                analysisController.onPreviewStopped();
            }
        }
    }
}
