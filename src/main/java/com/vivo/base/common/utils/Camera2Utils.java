/*
 * Camera2 helpers for three jobs: picking a preview size that fits the screen, checking the
 * hardware level of the first back-facing camera, and releasing a capture result's native metadata
 * through reflection. The reflective field and method used for releasing are looked up once and
 * kept in static fields for later calls.
 */
package com.vivo.base.common.utils;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Size;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class Camera2Utils {
    private static final String TAG = "Camera2ConfigurationUtils";
    /**
     * Filled lazily by recycleCaptureResult and reused on later calls; stays null until a lookup
     * succeeds.
     */
    static Field resultsField = null;
    static Method closeMethod = null;

    public static Size chooseBestPreviewSize(Size[] sizes, int screenWidth, int screenHeight) {
        VTouchLog.info(TAG, "screen:  " + screenWidth + "x" + screenHeight);
        // The ratio is normalized to short side over long side, so 1080x2400 and 2400x1080 both
        // give 0.45.
        double screenRatio = ((double) screenWidth) / screenHeight;
        if (!(screenRatio < 1.0)) {
            screenRatio = 1.0 / screenRatio;
        }
        // Fallback when no size passes the filters below; an empty array throws here.
        Size previewSize = sizes[0];
        double deviation = Double.POSITIVE_INFINITY;
        for (Size size : sizes) {
            int width = size.getWidth();
            int height = size.getHeight();
            VTouchLog.info(TAG, "supportedPreviewSize  " + width + "  " + height);
            boolean isLandScape = width > height;
            int longEdge = isLandScape ? width : height;
            int shortEdge = isLandScape ? height : width;
            // The exact match treats screenWidth as the short side, so it only hits when the
            // screen is passed in portrait order.
            if (shortEdge == screenWidth && longEdge == screenHeight) {
                VTouchLog.info(TAG, "choose PreviewSize:  " + size.getWidth() + "x" + size.getHeight());
                return size;
            } else {
                double ratio = Math.abs(((double) shortEdge / longEdge) - screenRatio);
                // Each edge must exceed the matching screen edge minus 200, and the <= lets a
                // later size win a tie. Example: for screen 1080x2400, size 2304x1080 gives
                // |0.46875 - 0.45| = 0.01875, and 2304 > 2200 and 1080 > 880, so it is kept.
                if ((ratio <= deviation)
                        && (longEdge > Math.max(screenHeight, screenWidth) - 200)
                        && (shortEdge > Math.min(screenHeight, screenWidth) - 200)) {
                    previewSize = size;
                    deviation = ratio;
                }
            }
        }
        VTouchLog.info(TAG, "choose PreviewSize:  " + previewSize.getWidth() + "x" + previewSize.getHeight());
        return previewSize;
    }

    public static boolean isCamera2Supported(Context context) {
        CameraManager cameraManager =
                (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        boolean isCamera2Supported = false;
        try {
            if (cameraManager.getCameraIdList().length <= 0) {
                VTouchLog.error(TAG, "[setupCamera] the devices has non camera , return ");
                return false;
            }
            for (String cameraId : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing != CameraCharacteristics.LENS_FACING_BACK) {
                    continue;
                }
                Integer hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                VTouchLog.error(TAG, "[isSupportCamera2] hardwareLevel:" + hardwareLevel);
                if (hardwareLevel != null) {
                    // Only FULL and LEVEL_3 count as supported; LIMITED, LEGACY and other levels
                    // yield false.
                    isCamera2Supported = hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL
                            || hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3;
                }
                // Only the first back-facing (or unknown-facing) camera is checked
                return isCamera2Supported;
            }
        } catch (Exception ignore) {
        }
        // Reached when no back-facing or unknown-facing camera exists or a lookup throws, so the
        // result is false.
        return isCamera2Supported;
    }

    public static void recycleCaptureResult(TotalCaptureResult captureResult) {
        try {
            if (resultsField == null) {
                // mResults is looked up on the superclass of the result's runtime class, so it
                // must be declared there.
                resultsField = captureResult.getClass().getSuperclass().getDeclaredField("mResults");
                resultsField.setAccessible(true);
            }
            if (closeMethod == null) {
                final Class<?> clazz = Class.forName("android.hardware.camera2.impl.CameraMetadataNative");
                closeMethod = clazz.getDeclaredMethod("close");
                closeMethod.setAccessible(true);
            }
            // Calls close on the object held in mResults; any failure, including a missing field
            // or method, is only logged.
            closeMethod.invoke(resultsField.get(captureResult));
        } catch (Exception e) {
            VTouchLog.error(TAG, "exception to recycle" + e);
        }
    }
}
