package camera;

import android.graphics.SurfaceTexture;
import android.util.Size;

import callback.CameraCallback;

/**
 * Camera operations a concrete backend must supply: preview onto a SurfaceTexture, capture, focus,
 * flash, zoom and frame callbacks. Each implementation reports its own sizes and rotations.
 */
public abstract class CameraController {

    public abstract void setSurfaceTexture(SurfaceTexture surfaceTexture);

    public abstract int getFacing();

    public abstract void setPreviewSize(int width, int height);

    public abstract void startPreview();

    public abstract void stopPreview();

    public abstract void takePicture();

    public abstract boolean isPreviewing();

    public abstract void setAutoFocus(boolean autoFocus);

    public abstract void setFlashEnabled(boolean flashEnabled);

    public abstract float getZoom();

    public abstract void setZoom(float zoom);

    public abstract float getExposure();

    public abstract void release();

    public abstract void setFrameCallback(CameraCallback cb);

    public abstract Size getPreviewSize();

    public abstract int getDisplayRotation();

    public abstract int getOrientation();

    public abstract Size getPictureSize();

    public abstract boolean isRecording();

    public abstract Size getVideoSize();
}
