package camera;

import android.graphics.SurfaceTexture;
import android.util.Size;

import callback.CameraCallback;

/**
 * Camera operations a concrete backend must supply: opening the camera, preview onto a
 * SurfaceTexture, focus, flash, torch, zoom and frame callbacks. Each implementation reports its
 * own sizes.
 */
public abstract class CameraController {

    public abstract void setSurfaceTexture(SurfaceTexture surfaceTexture);

    public abstract int getPreviewHeight();

    public abstract void focusAt(int x, int y);

    public abstract void openBackCamera();

    public abstract void startPreview();

    public abstract void stopPreview();

    public abstract boolean isPreviewing();

    public abstract void setTorch(boolean on);

    public abstract void setFlashEnabled(boolean flashEnabled);

    public abstract float getMaxZoom();

    public abstract void setZoom(float zoom);

    public abstract float getZoom();

    public abstract void release();

    public abstract void setFrameCallback(CameraCallback cb);

    public abstract Size getOutputSize();

    public abstract int getPreviewWidth();

    public abstract int getPreviewFormat();

    public abstract Size getPreviewSize();

    public abstract boolean isCameraOpen();

    public abstract Size getScreenSize();
}
