/*
 * Declares the camera operations callers use: lifecycle, display binding, preview control,
 * snapshots, and zoom, torch and focus control. Subclasses supply all behaviour; the handler field
 * and its getter are the only concrete members.
 */
package camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.TextureView;

import callback.CameraCallback;

public abstract class CameraService {

    /**
     * Never set in this class, so getHandler returns null until a subclass assigns it.
     */
    protected CameraHandler handler;

    public abstract void create();

    public abstract void destroy();

    public abstract void stopPreview();

    public abstract Bitmap getPreviewBitmap();

    public abstract void enableShutterSound(boolean enabled);

    public abstract CameraController getCameraManager(Context context);

    public CameraHandler getHandler() {
        return handler;
    }

    public abstract Object getParam(String key);

    public abstract float getZoom();

    public abstract int getMaxZoom();

    public abstract boolean isPreviewing();

    public abstract boolean isTorchOn();

    public abstract void onSurfaceAvailable();

    public abstract void setDisplay(TextureView textureView);

    public abstract void setPreviewCallback();

    public abstract void setup(Context context, CameraCallback cameraCallback);

    public abstract void focusAt(int x, int y);

    public abstract void setTorch(boolean on);

    public abstract void setZoom(float zoom);
}
