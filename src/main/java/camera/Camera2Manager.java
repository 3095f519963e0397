/*
 * Selects a camera by lens facing, opens it, and runs a repeating preview request that feeds both
 * a caller-supplied SurfaceTexture and a YUV_420_888 ImageReader, whose frames reach a
 * CameraCallback. openDriver fills characteristics, streamConfigMap, previewSize and cameraId,
 * then calls openCamera. The device callback's onOpened then calls startPreview, which builds
 * requestBuilder and configures captureSession asynchronously. Zoom, torch and tap-to-focus change
 * that shared requestBuilder and re-issue the repeating request, so they need a configured
 * session. Retries, focus resets and capture callbacks run on backgroundHandler, and release
 * closes the reader, cancels a pending focus reset and closes the session and device.
 */
package camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;

import com.vivo.base.common.utils.Camera2Utils;
import com.vivo.base.common.utils.MeteringRegionCalculator;
import com.vivo.base.common.utils.ScreenUtils;
import com.vivo.base.common.utils.VTouchLog;
import camera.metering.SensorTransform;
import app.camera.SurfaceSizeListener;
import threading.ThreadManager;
import callback.CameraCallback;
import callback.CameraError;
import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Camera2 controller that picks a camera by lens facing, opens it, and streams preview frames both
 * to a SurfaceTexture and to a YUV ImageReader.
 */
public class Camera2Manager extends CameraController {
    private static final String TAG = "Camera2Manager";

    /**
     * Taken once from ThreadManager in the constructor; it carries device and session callbacks,
     * the delayed reopen after an error, the focus reset and the onPreviewStarted notice.
     */
    private final Handler backgroundHandler;
    /**
     * Set through setFrameCallback; every use of it is guarded by a null check, so the manager
     * runs without one.
     */
    private CameraCallback callback;

    /**
     * Set by onOpened through setCameraDevice and cleared by onError, onDisconnected and release;
     * isCameraOpen tests exactly this field.
     */
    private CameraDevice cameraDevice;
    /**
     * Stored only in onConfigured and cleared by release and onConfigureFailed; focusAt and
     * updateRepeatingRequest check it, while setZoom relies on its catch block instead.
     */
    private CameraCaptureSession captureSession;
    /**
     * Stays empty until openDriver finds a matching camera; openCamera returns early while it is
     * empty, and getMaxZoom, isZoomSupported and computeZoomRect look up characteristics by this
     * id.
     */
    private String cameraId = "";
    private final int mode;
    /**
     * Overwritten for each camera that openDriver's loop examines, so after a loop with no match
     * it holds the last camera's characteristics; focusAt reads it directly.
     */
    private CameraCharacteristics characteristics = null;
    private final Context context;
    /**
     * Output size table of the selected camera; openDriver calls setPreviewParameters only when
     * this is non-null.
     */
    private StreamConfigurationMap streamConfigMap;
    private static final SparseIntArray ROTATION_DEGREES = new SparseIntArray();
    static {
        ROTATION_DEGREES.append(Surface.ROTATION_0, 90);
        ROTATION_DEGREES.append(Surface.ROTATION_90, 0);
        ROTATION_DEGREES.append(Surface.ROTATION_180, 270);
        ROTATION_DEGREES.append(Surface.ROTATION_270, 180);
    }
    // Torch / Auto Flash
    private boolean flashAvailable;

    /**
     * Last zoom factor for which setZoom built a crop region; starts at 1, which means no crop.
     */
    private Float zoomLevel = 1.0f;
    private Size maxPictureSize;
    /**
     * Holds the constructor value until setPreviewParameters picks a supported SurfaceTexture
     * size; the ImageReader is created only once, so a later change does not resize it.
     */
    private Size previewSize;
    /**
     * Replaced in setPreviewParameters by the focused display's size; focusAt divides tap
     * coordinates by it.
     */
    private Size screenSize;
    private SurfaceTexture previewTexture;
    /**
     * Shared by startPreview, focusAt, setZoom, setTorch and FocusResetRunnable; every value set
     * on it stays and goes into each later build.
     */
    private CaptureRequest.Builder requestBuilder;
    private CaptureRequest previewRequest;
    private ImageReader imageReader;
    private ImageReader.OnImageAvailableListener imageListener;
    private FocusResetRunnable focusResetRunnable = null;
    /**
     * Configured in setPreviewParameters with the sensor characteristics and the crop region for
     * zoom 1.0.
     */
    private final SensorTransform meteringHelper;
    /**
     * Makes setZoom drop calls that arrive while an earlier call has not yet finished.
     */
    private volatile boolean zooming;

    /**
     * True from onConfigured until stopPreview or release; stopPreview does nothing while it is
     * false.
     */
    private boolean previewing;
    /**
     * Runnable to reset auto focus to passive.
     */
    class FocusResetRunnable implements Runnable {
        private CameraCaptureSession session;
        private CaptureRequest.Builder builder;
        FocusResetRunnable(CameraCaptureSession session, CaptureRequest.Builder builder) {
            this.session = session;
            this.builder = builder;
        }

        @Override
        public void run() {
            // The field is read once, so the cancel and the restore go to the same session even if
            // focusCallback swaps the field in between.
            CameraCaptureSession session = this.session;
            // A single AF cancel ends the AUTO focus scan that focusAt started.
            try {
                builder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                        CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
                if (session != null) {
                    session.capture(builder.build(), null, backgroundHandler);
                }
            } catch (Exception e) {
                VTouchLog.error(TAG, "[FocusResetRunnable] exception:" + e.getMessage());
            }
            // A separate try block, so the repeating request is restored even when the cancel
            // capture fails; with a null session the builder still changes and later builds carry
            // it.
            try {
                // Reset back to passive
                builder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                        CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
                // Returns from focusAt's AF_MODE_AUTO to continuous focus; the tapped AE and AF
                // regions stay in the builder.
                builder.set(CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                if (session != null) {
                    session.setRepeatingRequest(builder.build(), captureCallback,
                            backgroundHandler);
                }
            } catch (Exception e) {
                VTouchLog.error(TAG, "[FocusResetRunnable] exception:" + e.getMessage());
            }
        }
    }

    /**
     * Receives the result of openCamera on backgroundHandler.
     */
    private final CameraDevice.StateCallback deviceStateCallback = new CameraDevice.StateCallback() {
        // Shared across callbacks; onOpened and onDisconnected set it back to 0, so only errors
        // with no successful open between them count toward the limit.
        int errorCount = 0;
        @Override
        public void onDisconnected(CameraDevice device) {
            errorCount = 0;
            // The device is closed and the field cleared before the callback is told, so
            // isCameraOpen already reports false inside onCameraDisconnected.
            device.close();
            cameraDevice = null;
            if (null != callback) {
                callback.onCameraDisconnected();
            }
        }

        @Override
        public void onError(CameraDevice device, int error) {
            VTouchLog.debug(TAG, "[onError] onError :" + error + ",cameraId:" + cameraId);
            device.close();
            errorCount++;
            // Retries at most four times in a row, each 100 ms after the error, through
            // openBackCamera. The callback still receives onCameraError on every
            // attempt, including the ones that are retried.
            if (errorCount < 5) { //reopen camera after 100 ms
                backgroundHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openBackCamera();
                    }
                }, 100);
            }
            cameraDevice = null;
            if (null != callback) {
                callback.onError(new CameraError(
                        2,
                        "errorCode is " + error));
            }
        }

        @Override
        public void onOpened(CameraDevice device) {
            errorCount = 0;
            VTouchLog.debug(TAG, "[onOpened] onOpened :" + device.getId());
            setCameraDevice(device);
            // Does nothing until a SurfaceTexture has been set.
            startPreview();
        }
    };

    /**
     * Sizes passed here are starting values; openDriver, through setPreviewParameters, may replace
     * screenSize, maxPictureSize and previewSize.
     */
    public Camera2Manager(Context context, Size screenSize, Size previewSize, Size outputSize) {
        backgroundHandler = ThreadManager.getInstance().getHandler();
        mode = 0;
        callback = null;
        this.context = context;
        this.screenSize = screenSize;
        this.maxPictureSize = outputSize;
        this.previewSize = previewSize;
        this.meteringHelper = new SensorTransform();
    }

    /**
     * Attached to every repeating preview request, so it completes once for each preview capture.
     */
    private final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session,
                                       CaptureRequest request,
                                       TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
            Camera2Utils.recycleCaptureResult(result);
        }
    };

    /**
     * Used only for focusAt's AF-start capture; its completion schedules the return to continuous
     * focus 300 ms later.
     */
    private final CameraCaptureSession.CaptureCallback focusCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session,
                                       CaptureRequest request,
                                       TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
            // A single runnable instance is reused so that release() can cancel it with
            // removeCallbacks. The session and the builder are refreshed here on every completion.
            if (focusResetRunnable == null) {
                focusResetRunnable = new FocusResetRunnable(session, requestBuilder);
            } else {
                focusResetRunnable.session = session;
                focusResetRunnable.builder = requestBuilder;
            }
            backgroundHandler.postDelayed(focusResetRunnable, 300);
            Camera2Utils.recycleCaptureResult(result);
        }
    };
    /**
     * Clearing the field lets setupImageReader build a new reader on the next openDriver or
     * startPreview.
     */
    private void closeImageReader() {
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }
    /**
     * Returns a crop rectangle centred in the sensor active array, 1/zoomLevel of its size. Only
     * levels in [1, maxDigitalZoom] produce a crop, level 1 giving the full array. A level of 0
     * also yields the full array, and any other value yields null. Example: a 4000x3000 array at level 2 gives
     * cropW = (4000 - 2000)/2 = 1000 and cropH = (3000 - 1500)/2 = 750, which is
     * Rect(1000, 750, 3000, 2250).
     */
    private Rect computeZoomRect(float zoomLevel, float maxDigitalZoom) {
        try {
            CameraManager mCameraManager = (CameraManager) this
                    .context.getApplicationContext()
                    .getSystemService(Context.CAMERA_SERVICE);
            // Characteristics are fetched again for cameraId rather than read from the
            // characteristics field.
            CameraCharacteristics cs = mCameraManager.getCameraCharacteristics(cameraId);
            Rect rect = cs.get(
                    CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            if (!(zoomLevel <= maxDigitalZoom && zoomLevel >= 1)) {
                if (zoomLevel == 0) {
                    return new Rect(0, 0, rect.width(), rect.height());
                }
                return null;
            }
            int minW = (int) (rect.width() / maxDigitalZoom);
            int minH = (int) (rect.height() / maxDigitalZoom);
            int difW = rect.width() - minW;
            int difH = rect.height() - minH;
            // The cast truncates before halving; for example, width 4000 at level 3 gives
            // (int)(4000 - 1333.33) = 2666, then 1333.
            int cropW = (int) (rect.width() - rect.width() / zoomLevel) / 2;
            int cropH = (int) (rect.height() - rect.height() / zoomLevel) / 2;
            VTouchLog.debug(TAG, "getZoomRect: zoomLevel: " + zoomLevel + " maxZoom: " + maxDigitalZoom);
            return new Rect(cropW, cropH, rect.width() - cropW, rect.height() - cropH);
        } catch (Exception e) {
            VTouchLog.error(TAG, "Error during camera init");
            return null;
        }
    }
    /**
     * Creates the YUV reader at previewSize, holding at most 2 images, only when none exists, so
     * it must run after previewSize is settled.
     */
    private void setupImageReader() {
        if (imageReader == null) {
            imageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(),
                    ImageFormat.YUV_420_888, 2);
            // The listener is built once and attached again to each reader recreated after
            // release.
            if (imageListener == null) {
                imageListener = new ImageReader.OnImageAvailableListener() {
                    @Override
                    public void onImageAvailable(ImageReader reader) {
                        // acquireNextImage returns null when no image is queued, so the callback
                        // can receive null.
                        Image image = reader.acquireNextImage();
                        if (null != callback) {
                            callback.onImageAvailable(image);
                        }
                        // The image is closed as soon as the callback returns, which frees one of
                        // the reader's two slots; the callback must copy what it needs and not
                        // keep the Image.
                        if (image != null) {
                            image.close();
                        }
                    }
                };
            }
            imageReader.setOnImageAvailableListener(imageListener, backgroundHandler);
        }

    }
    /**
     * Rebuilds from requestBuilder, so every field set earlier is sent again; it does nothing
     * before onConfigured or after onConfigureFailed, and failures are only logged.
     */
    private void updateRepeatingRequest() {
        try {
            if ((null != captureSession) &&
                    (null != requestBuilder)) {
                captureSession.setRepeatingRequest(requestBuilder.build(),
                        captureCallback, backgroundHandler);
            }
        } catch (Exception e) {
            VTouchLog.info(TAG, "requestSession e=" + e.toString());
        }
    }
    /**
     * Replaces the AUTO_FLASH AE mode with plain ON, which cameras without a flash unit also
     * support. FLASH_MODE torch only takes effect with AE mode ON or OFF, so setTorch depends on this.
     */
    private void applyAeMode(CaptureRequest.Builder builder) {
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
    }
    /**
     * Records the screen size and the largest JPEG size. Then, when the sensor orientation is
     * known, it chooses the preview size, reports onCameraOpened, reads the flash flag and
     * configures the metering helper; without an orientation those steps are skipped and
     * flashAvailable keeps its value.
     */
    private void setPreviewParameters(CameraCharacteristics characteristics) {
        try {
            screenSize = new Size(ScreenUtils.getScreenWidthByDisplayId(ScreenUtils.getFocusedDisplayId(context))
                    , ScreenUtils.getScreenHeightByDisplayId(ScreenUtils.getFocusedDisplayId(context)));
            // Largest JPEG output size
            Size[] slowSizes = streamConfigMap.getOutputSizes(ImageFormat.JPEG);
            // Compares by pixel area; for example, 4000x3000 (12,000,000) beats 4032x2268
            // (9,144,576). A null or empty JPEG list throws here, and the catch skips the rest of
            // the method.
            Size maxSize = Collections.max(Arrays.asList(slowSizes), new Comparator<Size>() {
                @Override
                public int compare(Size o1, Size o2) {
                    return Long.signum(o1.getWidth() * o1.getHeight() -
                            o2.getHeight()* o2.getWidth());
                }
            });
            maxPictureSize = maxSize;
            if (null != characteristics) {
                Integer sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                if (null == sensorOrientation) {
                    VTouchLog.info(TAG, "-setPreviewParameters characteristics.get null");
                    return;
                }
                boolean swappedDimensions = false;
                switch (ROTATION_DEGREES.get(Surface.ROTATION_0)) {
                    case Surface.ROTATION_0:
                    case Surface.ROTATION_180:
                        if (sensorOrientation == 90 || sensorOrientation == 270) {
                            swappedDimensions = true;
                        }
                        break;
                    case Surface.ROTATION_90:
                    case Surface.ROTATION_270:
                        if (sensorOrientation == 0 || sensorOrientation == 180) {
                            swappedDimensions = true;
                        }
                        break;
                    default:
                        VTouchLog.debug(TAG, "setPreviewParameters.Display rotation is invalid: " + Surface.ROTATION_0);
                        break;
                }
                // The target for chooseBestPreviewSize is the screen size, with width and height
                // exchanged when swappedDimensions is true.
                int width = screenSize.getWidth();
                int height = screenSize.getHeight();
                if (swappedDimensions) {
                    width = screenSize.getHeight();
                    height = screenSize.getWidth();
                }
                Size[] sizes = streamConfigMap.getOutputSizes(SurfaceTexture.class);
                if (null != sizes) {
                    previewSize = Camera2Utils.chooseBestPreviewSize(sizes, width, height);
                } else {
                    // Without any SurfaceTexture output sizes, the preview falls back to the
                    // focused display's size.
                    previewSize = new Size(ScreenUtils.getScreenWidthByDisplayId(ScreenUtils.getFocusedDisplayId(context))
                            , ScreenUtils.getScreenHeightByDisplayId(ScreenUtils.getFocusedDisplayId(context)));
                }
                if (null != callback) {
                    VTouchLog.debug(TAG, "setPreviewParameters.onCameraOpened");
                    // This fires during openDriver, before openCamera has been called.
                    callback.onCameraOpened();
                }
                final Boolean available = characteristics.get(
                        CameraCharacteristics.FLASH_INFO_AVAILABLE);
                flashAvailable = available == null ? false : available;// 如果没有摄像头就默认不支持手电筒了
                // The helper receives the crop region for zoom 1.0, not the current zoomLevel.
                meteringHelper.configure(
                        characteristics,
                        new RectF(MeteringRegionCalculator.Companion.getInstance().getZoomCropRegion(characteristics, 1.0F)));
            }
        } catch (Exception e) {
            VTouchLog.error(TAG, "setPreviewParameters.exception = " + e);
            VTouchLog.logStackTrace();
        }
    }
    /**
     * Returns true when the camera service exists and the characteristics of cameraId report
     * LENS_INFO_MINIMUM_FOCUS_DISTANCE; any lookup failure gives false. setZoom applies a crop
     * only when this returns true.
     */
    public boolean isZoomSupported() {
        CameraManager mCameraManager = (CameraManager) this.context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        if (null == mCameraManager) {
            VTouchLog.debug(TAG, "[setupCamera] the devices is not support camera2 , return ");
            return false;
        }
        try {
            final Float maxZoom = mCameraManager.getCameraCharacteristics(cameraId).get(
                    CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
            if (maxZoom == null) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        VTouchLog.debug(TAG, "[isZoomSupported]   : " + true);
        return true;
    }
    /**
     * Needs cameraId from openDriver, and returns without opening anything when it is empty, the
     * camera service is missing or the CAMERA permission is not granted. The outcome arrives later
     * in deviceStateCallback on backgroundHandler.
     */
    public void openCamera() {
        if (null == context) {
            throw new IllegalStateException("Context is null,Please init the Camera2Manager first");
        }
        if (TextUtils.isEmpty(cameraId)) {
            VTouchLog.debug(TAG, "[openCamera] not found camera :" + cameraId);
            return;
        }
        CameraManager mCameraManager = (CameraManager) this.context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        if (null == mCameraManager) {
            return;
        }
        try {
            if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                VTouchLog.debug(TAG, "[openCamera] openCamera :" + cameraId);
                mCameraManager.openCamera(cameraId, deviceStateCallback, backgroundHandler);
            }
        } catch (Exception e) {
            VTouchLog.error(TAG, "openCamera.exception = " + e);
            VTouchLog.logStackTrace();
        }
    }
    /**
     * cameraType follows the LENS_FACING values (0 front, 1 back), and any other value becomes 1.
     * Takes the first camera whose facing matches, or whose facing is unreported, prepares its
     * parameters and opens it; if none matches, nothing is opened but the image reader is still
     * set up.
     */
    public void openDriver(int cameraType) {
        Camera2Utils.isCamera2Supported(context);
        if (0 == cameraType || 1 == cameraType) {
        } else {
            cameraType = 1;// 如果穿过来的是非法的值,就默认后置摄像头
        }
        CameraManager mCameraManager = (CameraManager) this.context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        if (null == mCameraManager) {
            VTouchLog.debug(TAG, "openDriver.the devices is not support camera2 , return ");
            return;
        }
        try {
            if (mCameraManager.getCameraIdList().length <= 0) {
                VTouchLog.debug(TAG, "openDriver.the devices has non camera , return ");
                return;
            }
            for (String id : mCameraManager.getCameraIdList()) {
                VTouchLog.debug(TAG, "openDriver.cameraId = " + id);
                this.characteristics = mCameraManager.getCameraCharacteristics(id);
                Integer lenFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (null != lenFacing && lenFacing != cameraType) {
                    continue;
                }
                this.streamConfigMap = characteristics.get(
                        CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (this.streamConfigMap != null) {
                    setPreviewParameters(characteristics);
                }
                this.cameraId = id;
                openCamera();
                break;
            }
            // Runs after the loop, so the reader uses the preview size chosen there.
            setupImageReader();
        } catch (Exception e) {
            VTouchLog.error(TAG, "openDriver.exception = " + e);
            VTouchLog.logStackTrace();
        }
    }
    public void setCameraDevice(CameraDevice cameraDevice) {
        this.cameraDevice = cameraDevice;
    }
    /**
     * Called in onConfigured before the first preview build. The AUTO_FLASH AE mode set here is
     * overwritten by applyAeMode, so the request ends with AE mode ON.
     */
    public void applyAfAeMode(CaptureRequest.Builder requestBuilder) {
        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);

        applyAeMode(requestBuilder);
    }
    /**
     * The reader and any queued focus reset are cleared first, whether or not a device is open.
     * Without a device, only the session, builder and request references are dropped, which also
     * makes a second call harmless. Otherwise captures are aborted and repetition stopped, and the
     * finally block closes the device and the session even if that step throws.
     */
    @Override
    public void release() {
        VTouchLog.error(TAG, "closeDriver");
        closeImageReader();
        if (null != focusResetRunnable && null != backgroundHandler) {
            backgroundHandler.removeCallbacks(focusResetRunnable);
            focusResetRunnable = null;
        }
        // Just return if we close it twice or are missing our camera
        if (null == cameraDevice) {
            captureSession = null;
            requestBuilder = null;
            previewRequest = null;
            return;
        }
        previewing = false;
        try {
            if (null != captureSession) {
                captureSession.abortCaptures();
                captureSession.stopRepeating();
            }
        } catch (Exception e) {
            VTouchLog.error(TAG, "closeDriver.exception = " + e);
            VTouchLog.logStackTrace();
        } finally {
            if (null != cameraDevice) {
                cameraDevice.close();
                cameraDevice = null;
            }
            if (null != captureSession) {
                captureSession.close();
                captureSession = null;
            }
        }
    }
    @Override
    public void setFlashEnabled(boolean enabled) {

    }

    /**
     * Reads SCALER_AVAILABLE_MAX_DIGITAL_ZOOM for cameraId. It returns -1 when the service, the
     * camera or the key is unavailable, and setZoom's clamp turns that into zoom 1.
     */
    @Override
    public float getMaxZoom() {
        CameraManager mCameraManager = (CameraManager) this.context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        if (null == mCameraManager) {
            VTouchLog.debug(TAG, "[setupCamera] the devices is not support camera2 , return ");
            return -1.0f;
        }
        float maxZoom = -1.0f;
        try {
            final Float max = mCameraManager.getCameraCharacteristics(cameraId).get(
                    CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
            if (max == null) {
                return maxZoom;
            }
            maxZoom = max;
        } catch (Exception e) {
            VTouchLog.error(TAG, "getMaxZoom.exception = " + e);
            VTouchLog.logStackTrace();
        }
        return maxZoom;
    }

    @Override
    public int getPreviewFormat() {
        return ImageFormat.YUV_420_888;
    }

    @Override
    public Size getOutputSize() {
        // The constructor's outputSize until setPreviewParameters picks the largest JPEG size.
        return maxPictureSize;
    }

    @Override
    public int getPreviewHeight() {
        // -1 before any preview size exists.
        if (previewSize == null) {
            return -1;
        } else {
            return previewSize.getHeight();
        }
    }

    @Override
    public Size getPreviewSize() {
        return previewSize;
    }

    @Override
    public int getPreviewWidth() {
        // -1 before any preview size exists.
        if (previewSize == null) {
            return -1;
        } else {
            return previewSize.getWidth();
        }
    }

    @Override
    public Size getScreenSize() {
        return screenSize;
    }

    @Override
    public float getZoom() {
        return zoomLevel;
    }

    @Override
    public boolean isCameraOpen() {
        return cameraDevice != null;
    }

    @Override
    public boolean isPreviewing() {
        return previewing;
    }

    /**
     * Also the target of onError's delayed retry, so retries always look for a back-facing camera.
     */
    @Override
    public void openBackCamera() {
        openDriver(1);
    }
    /**
     * Needs characteristics, previewSize, screenSize and requestBuilder, or it throws. Screen
     * pixels are normalised by screenSize, so (540, 1200) on 1080x2400 gives (0.5, 0.5). One
     * capture starts an AUTO focus scan on the tapped regions, then the repeating request resumes,
     * and focusCallback later restores continuous focus.
     */
    @Override
    public void focusAt(int x, int y) {
        VTouchLog.debug(TAG, "mPreviewSize:"+previewSize);
        VTouchLog.debug(TAG, "mPreviewSize y:"+previewSize.getHeight());
        Integer sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        if (null == sensorOrientation) {
            sensorOrientation = 0;
        }
        // Regions are computed against the crop for zoom 1.0, not the current zoomLevel.
        Rect cropRegion = MeteringRegionCalculator.Companion.getInstance().getZoomCropRegion(characteristics, 1.0f);
        VTouchLog.debug(TAG, "cropRegion :"+cropRegion);
        MeteringRectangle[] afRegions = MeteringRegionCalculator.Companion.getInstance()
                .getAfRegions(x * 1.0f / screenSize.getWidth(), y * 1.0f / screenSize.getHeight(), cropRegion, sensorOrientation);
        MeteringRectangle[] aeRegions = MeteringRegionCalculator.Companion.getInstance()
                .getAeRegions(x * 1.0f / screenSize.getWidth(), y * 1.0f / screenSize.getHeight(), cropRegion, sensorOrientation);
        requestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, aeRegions);
        requestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, afRegions);
        requestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        if (null != captureSession) {
            try {
                captureSession.capture(requestBuilder.build(), focusCallback, backgroundHandler);
            } catch (CameraAccessException e) {
                VTouchLog.logStackTrace();
            }
        }
        // Reset to IDLE before the repeating build, because a START left in the builder would go
        // out with every preview frame.
        requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);

        if (null != captureSession) {
            try {
                captureSession.setRepeatingRequest(requestBuilder.build(), captureCallback, backgroundHandler);
            } catch (CameraAccessException e) {
                VTouchLog.logStackTrace();
            }
        }
    }
    @Override
    public void setFrameCallback(CameraCallback callback) {
        this.callback = callback;
    }

    /**
     * Only stores the texture; if the device opened before this, preview starts only when
     * startPreview is called again.
     */
    @Override
    public void setSurfaceTexture(SurfaceTexture texture) {
        this.previewTexture = texture;
        VTouchLog.debug(TAG, "[setPreviewTexture]   : " + this.previewTexture);
    }
    /**
     *  Turns the torch on or off when the camera has a flash.
     * @param on Turn the torch on or off.
     */
    @Override
    public void setTorch(boolean on) {
        if (!this.flashAvailable) {
            return;
        }
        if (on) {
            requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        } else {
            requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        }
        // The flash mode also stays in requestBuilder for later builds; without a session only the
        // builder changes.
        updateRepeatingRequest();
    }

    /**
     * Drops the call while another is running, clamps the value, builds a crop region and
     * re-issues the repeating request. zoomLevel is set before the request is sent, so a failed
     * send leaves it at the new value. A null requestBuilder or captureSession throws inside the
     * try and is only logged.
     */
    @Override
    public void setZoom(float zoom) {
        if (zooming) {
            return;
        }
        zooming = true;
        try {
            VTouchLog.debug(TAG, "[setZoomParameter]   zoom: " + zoom);
            float maxZoom = getMaxZoom();
            VTouchLog.debug(TAG, "[setZoomParameter]   maxZoom: " + maxZoom);
            // Clamps to [1, maxZoom]; for example, 10 with max 4 becomes 4. When getMaxZoom returns
            // -1 the result is 1, which yields no crop rectangle and no change.
            zoom = Math.min(zoom, maxZoom);
            zoom = Math.max(zoom, 1.0f);
            VTouchLog.debug(TAG, "[setZoomParameter]   zoom: " + zoom + " mCurrentZoom: " + zoomLevel);
            if (isZoomSupported()) {
                Rect zoomRect = computeZoomRect(zoom, maxZoom);
                if (null != zoomRect) {
                    zoomLevel = zoom;
                    requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoomRect);
                    captureSession.setRepeatingRequest(requestBuilder.build(), captureCallback, backgroundHandler);
                }
            }
        } catch (Exception e) {
            VTouchLog.debug(TAG, "[setZoomParameter]  SetZoomParameters : " + zoom);
        }
        // Cleared after the catch, so a logged failure does not leave later calls blocked.
        zooming = false;
    }

    /**
     * Requires a texture, an open cameraDevice and previewSize. Sizes the texture buffer, creates
     * requestBuilder with both the texture surface and the reader surface as targets, and requests
     * a session with those two outputs; the builder exists from here on, but captureSession is set
     * only when onConfigured runs.
     */
    @Override
    public void startPreview() {
        if (null == previewTexture) {
            VTouchLog.debug(TAG, "startPreview.mSurfaceTexture is null");
            return;
        }
        if (null == imageReader) {
            VTouchLog.debug(TAG, "startPreview.mImageReader is null");
            setupImageReader();
        }
        if (previewTexture instanceof SurfaceSizeListener) {
            ((SurfaceSizeListener) previewTexture).setBufferSize(previewSize.getWidth(), previewSize.getHeight());
        } else {
            previewTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        }
        Surface surface = new Surface(previewTexture);
        try {
            VTouchLog.debug(TAG, "startPreview.previewWidth = " + previewSize.getWidth()
                    + ", previewHeight = " + previewSize.getHeight());
            requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            requestBuilder.addTarget(surface);
            // Both surfaces are also in the session's output list below, since a request may only
            // target configured outputs.
            requestBuilder.addTarget(imageReader.getSurface());
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession cameraCaptureSession) {
                            try {
                                VTouchLog.debug(TAG, "startPreview " +
                                        "--> onConfigured");
                                captureSession = cameraCaptureSession;
                                // AF and AE modes are applied only here, so they are part of
                                // previewRequest and of every later build.
                                applyAfAeMode(requestBuilder);//start preview need set flash model
                                previewRequest = requestBuilder.build();
                                captureSession.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler);
                                previewing = true;
                                backgroundHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != callback) {
                                            callback.onPreviewStarted();
                                        }
                                    }
                                }, 100);
                            } catch (Exception e) {
                                VTouchLog.error(TAG, "startPreview.onConfigured.exception = " + e);
                                VTouchLog.logStackTrace();
                            }
                        }
                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            VTouchLog.warn(TAG, "[startPreview] startPreview error");
                            // Clearing these fields makes updateRepeatingRequest and stopPreview
                            // no-ops until a session is configured.
                            captureSession = null;
                            requestBuilder = null;
                            previewRequest = null;
                        }
                    }, backgroundHandler);
        } catch (Exception e) {
            VTouchLog.error(TAG, "startPreview.exception = " + e);
            VTouchLog.logStackTrace();
        }
    }

    /**
     * Only stops the repeating request; the session and the device stay open.
     */
    @Override
    public void stopPreview() {
        if (null == captureSession) {
            return;
        }
        if (!previewing) {
            return;
        }
        try {
            VTouchLog.debug(TAG, "stopPreview");
            // The flag is cleared before stopRepeating, so a failed stop still reports not
            // previewing.
            previewing = false;
            captureSession.stopRepeating();
        } catch (Exception e) {
            VTouchLog.error(TAG, "stopPreview.exception = " + e);
            VTouchLog.logStackTrace();
        }
    }
}
