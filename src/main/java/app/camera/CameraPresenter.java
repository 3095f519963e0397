/*
 * Connects the camera fragment to a CameraService taken from the activity's launcher delegate.
 * onActivityCreate wires up the texture view, the camera handler and the orientation sensor, and
 * it must run first because the other methods dereference controller, the sensor and mainHandler.
 * onActivityResume and onActivityPause open and close the camera and post state events on RxBus.
 * cameraListener loads the preview size and format when the camera opens, opens it when the
 * surface is ready, and passes each frame, from either the Camera API or an Image, to the
 * registered PreviewCallback. Frames the callback keeps switch the working buffer between two
 * arrays sized from the loaded preview parameters.
 */
package app.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.Image;
import android.os.Handler;
import android.view.TextureView;

import androidx.fragment.app.Fragment;

import app.camera.touch.CameraModelPage;
import app.component.ComponentController;
import app.component.OrientationSensor;
import callback.CameraCallback;
import callback.CameraCallbackAdapter;
import callback.CameraError;
import camera.CameraController;
import camera.CameraService;
import com.vivo.base.ImageUtils;
import com.vivo.base.common.utils.ScreenUtils;
import com.vivo.base.common.utils.VTouchLog;
import com.vivo.iot.sdk.rx.RxBus;
import com.vivo.base.ui.BaseActivity;
import event.CameraEvent;
import event.CameraStateEvent;
import preview.CameraControl;
import preview.PreviewCallback;
import preview.PreviewCallback.PreviewFrame;
import preview.PreviewCallbackHost;

public class CameraPresenter implements CameraControl, OrientationSensor.OrientationListener, PreviewCallbackHost {

    /**
     * Guarded by lock; takeBlurBitmap hands it out once and then clears it.
     */
    private Bitmap blurBitmap = null;
    private final Object lock = new Object();

    private final Context context;
    private final Fragment fragment;

    private CameraService controller;
    private CameraController cameraController;
    private TextureView textureView;
    private OrientationSensor orientationSensor;
    /**
     * Last value reported by the orientation sensor.
     */
    private int rotation = 0;

    private final boolean released = false;
    private PreviewCallback previewCallback;
    /**
     * Stay -1 until loadPreviewParams runs when the camera opens; getPreviewBuffer sizes both
     * buffers from them.
     */
    private int previewHeight = -1;
    private int previewWidth = -1;
    private int previewFormat = -1;
    /**
     * Counts frames the callback accepted; its parity picks bufferA (even) or bufferB (odd).
     */
    private int processedFrames = 0;
    private byte[] bufferA;
    private byte[] bufferB;
    /**
     * Incremented for every frame on either path; every fourth frame is flagged to the callback as
     * newThreshold.
     */
    private long frameIndex = 0;
    private final int bufferCount = 3;
    /**
     * One PreviewFrame object is reused for every frame, so the callback sees the same instance
     * each time.
     */
    private PreviewFrame frame;
    private final CameraCallback cameraListener = new CameraCallbackAdapter() {
        @Override
        public void onCameraOpened() {
            super.onCameraOpened();

            VTouchLog.info("CameraPresenter","onCameraOpened");
            // Loads the size and format here, before any frame arrives, so getPreviewBuffer can
            // size its buffers.
            loadPreviewParams();
        }

        @Override
        public void onPreviewStarted() {
            super.onPreviewStarted();

            VTouchLog.info("CameraPresenter","onCameraReady");
            RxBus.getInstance().post(new CameraEvent(0));
        }
        @Override
        public void onSurfaceReady() {
            VTouchLog.info("CameraPresenter","onSurfaceAvailable");
            controller.getHandler().openCamera2();
        }

        @Override
        public void onError(CameraError error) {
            super.onError(error);

            VTouchLog.error("CameraPresenter","onError."+"error msg = "+error.message);
        }

        @Override
        public void onFirstFrame() {
            super.onFirstFrame();
            VTouchLog.info("CameraPresenter","onPreviewFrameShow");
            if(((CameraFragment)fragment).getComponentHost()!=null) {
                CameraModelPage model = (CameraModelPage) (((CameraFragment)fragment).getComponentHost()).findComponent(CameraModelPage.class);
                if (model != null) {
                    model.onCameraEvent(new CameraEvent(5));
                    // Frame events arrive on the camera thread; the fade animates a view, so it runs on the main thread.
                    mainHandler.post(() -> ((CameraFragment) fragment).getBlurView().onCameraStateChanged(new CameraEvent(5)));
                }
            }
        }

        // Fills the shared frame from the camera's current parameters, with stride equal to width.
        // Example: frameIndex 8 gives newThreshold true, 9 gives false. Any exception is logged
        // and that frame is skipped.
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            frameIndex++;
            if (camera != null) {
                try {
                    boolean newThreshold = frameIndex % 4 == 0L;
                    if(frame==null) {
                        frame = new PreviewFrame();
                    }

                    frame.data = data;
                    Camera.Parameters parameters = camera.getParameters();
                    if (parameters != null) {
                        frame.format = parameters.getPreviewFormat();

                        if (parameters.getPreviewSize() != null) {
                            frame.width = parameters.getPreviewSize().width;
                            frame.height = parameters.getPreviewSize().height;
                        }
                    }
                    frame.stride = frame.width;
                    if (previewCallback != null && previewCallback.onFrame(frame, newThreshold)) {
                        // Once the callback has accepted the frame, a different buffer goes back
                        // to the camera. Example: processedFrames 0 hands out bufferA and then
                        // becomes 1, so the next accepted frame hands out bufferB.
                        data = getPreviewBuffer();
                        ++processedFrames;
                    }

                    // Gives the buffer back to the camera so it can be filled with a later frame.
                    camera.addCallbackBuffer(data);
                } catch (Exception e) {
                    VTouchLog.error("CameraPresenter","onPreviewFrame.exception = "+e);
                }
            }
        }

        @Override
        public void setPostCode(long millis) {
            VTouchLog.info("CameraPresenter","onParametersSet.param = " + millis);
        }

        // Camera2 path: the frame comes from ImageUtils.toPreviewFrame, which gets the current
        // preview buffer. The counting and threshold match onPreviewFrame, but no buffer is
        // returned to the camera here.
        @Override
        public void onImageAvailable(Image image) {
            frameIndex++;
            if (image != null) {
                try {
                    boolean newThreshold = frameIndex % 4 == 0L;
                    if(frame==null) {
                        frame = new PreviewFrame();
                    }
                    frame = ImageUtils.toPreviewFrame(frame, image, getPreviewBuffer());
                    if (previewCallback != null && previewCallback.onFrame(frame, newThreshold)) {
                        ++processedFrames;
                    }
                } catch (Exception e) {
                    VTouchLog.error("CameraPresenter","onPreviewFrameForCamera2.exception = "+e);
                }
            }
        }
    };
    /**
     * Created in onActivityCreate on the context's main looper; null before that.
     */
    private Handler mainHandler = null;
    private int cameraId = -1;

    @Override
    public void onOrientationChanged(int orientation) {
        rotation = orientation;
    }

    /**
     * Only stores its arguments; nothing works until onActivityCreate.
     */
    CameraPresenter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;

    }


    /**
     * Passing null clears the callback without telling the controller. A non-null callback also
     * asks the controller to deliver frames, which needs controller to be set.
     */
    @Override
    public void setPreviewCallback(PreviewCallback callback) {
        previewCallback = callback;
        if (callback != null) {
            VTouchLog.debug("CameraPresenter","[CameraPresenter] setPreviewCallback");
            controller.setPreviewCallback();
        }
    }

    public Bitmap getPreviewBitmap() {
        if (controller != null) {
            return controller.getPreviewBitmap();
        } else {
            return null;
        }
    }

    public Bitmap takeBlurBitmap() {
        synchronized (lock) {
            Bitmap bitmap = blurBitmap;
            blurBitmap = null;
            return bitmap;
        }
    }
    @Override
    public void startCameraPreview() {

    }
    float getZoom(){
        return controller.getZoom();
    }


    float getMaxZoom(){
        return controller.getMaxZoom();
    }

    /**
     * The context must be a BaseActivity. With no launcher delegate, controller stays null, and
     * only getPreviewBitmap handles that case.
     */
    public void onActivityCreate(TextureView textureView) {
        this.textureView = textureView;
        this.textureView.setSurfaceTexture(new CameraSurfaceTexture(false));

        ComponentController delegate = ((BaseActivity) context).getLauncherDelegate();

        if (delegate != null) {
            controller = delegate.getNavigator();
            controller.getHandler().initCamera(context, cameraListener);
            cameraController = controller.getCameraManager(context);
        } else {
            VTouchLog.error("CameraPresenter","controller is null");
        }

        orientationSensor = new OrientationSensor(context);
        orientationSensor.setOrientationListener(this);
        mainHandler = new Handler(context.getMainLooper());
        VTouchLog.error("CameraPresenter","onActivityCreate");
    }

    /**
     * removeCallbacksAndMessages(null) drops pending main-thread posts, such as the blur fade from
     * onFirstFrame, and dropping the callback stops frame delivery to it.
     */
    void onActivityDestroy() {
        VTouchLog.debug("CameraPresenter","onActivityDestroy");
        controller.getHandler().setFlipped(true);
        mainHandler.removeCallbacksAndMessages(null);
        previewCallback = null;
    }

    /**
     * Reverses onActivityResume: it closes the camera, posts the closed events, allows the screen
     * to turn off and stops the sensor.
     */
    void onActivityPause() {
        VTouchLog.debug("CameraPresenter","onActivityPause");

        controller.getHandler().closeCamera2();

        RxBus.getInstance().post(new CameraEvent(2));
        RxBus.getInstance().post(new CameraStateEvent(false));
        ScreenUtils.setKeepScreenOn(fragment.getActivity(), false);
        orientationSensor.stop();
    }

    void onActivityResume() {
        VTouchLog.debug("CameraPresenter","onActivityResume");

        controller.getHandler().setDisplay(textureView);
        controller.getHandler().openCamera2();
        RxBus.getInstance().post(new CameraEvent(1));
        RxBus.getInstance().post(new CameraStateEvent(true));
        ScreenUtils.setKeepScreenOn(fragment.getActivity(), true);
        orientationSensor.start();
    }

    public void focusAt(int x, int y) {
        controller.getHandler().focusAt(x, y);
    }

    @Override
    public void onPreviewStateChanged(boolean isPreview) {

    }

    /**
     * Each buffer holds height × width × bits-per-pixel / 8 bytes. Example: 1920x1080 NV21 (12
     * bits) gives 3,110,400 bytes. Both buffers are allocated on first use and then kept.
     */
    private byte[] getPreviewBuffer() {
        if(bufferA==null) {
            bufferA = new byte[previewHeight * previewWidth * ImageFormat.getBitsPerPixel(previewFormat) / 8];
        }
        if(bufferB==null) {
            bufferB = new byte[previewHeight * previewWidth * ImageFormat.getBitsPerPixel(previewFormat) / 8];
        }
        return (processedFrames % 2 == 0)?bufferA:bufferB;
    }

    /**
     * Each value is cast to Integer, so the controller must return an Integer for each of these
     * three keys.
     */
    private void loadPreviewParams() {
        previewHeight = (Integer) controller.getParam("Preview_Height");
        previewWidth = (Integer) controller.getParam("Preview_Width");
        previewFormat = (Integer) controller.getParam("Preview_Format");
    }

    @Override
    public void onCameraClosed() {

    }

    void setTorch(boolean on) {
        controller.setTorch(on);
    }

    public void setZoom(float zoom) {
        controller.setZoom(zoom);
    }
}
