/*
 * A SurfaceTexture that logs its lifecycle and texture calls and pins its default buffer size to a
 * stored preview size. setBufferSize stores a width and height and then applies them; any other
 * setDefaultBufferSize call is replaced by the stored size. Example: after setBufferSize(1920,
 * 1080), a request for 1080x2340 still leaves the buffer at 1920x1080. Until setBufferSize runs,
 * the stored size is 0x0.
 */
package app.camera;

import android.graphics.SurfaceTexture;
import android.os.Handler;

import com.vivo.base.common.utils.VTouchLog;

public class CameraSurfaceTexture extends SurfaceTexture implements SurfaceSizeListener {
    /**
     * Written only by setBufferSize; setDefaultBufferSize reads them.
     */
    private int previewWidth = 0;
    private int previewHeight = 0;
    public CameraSurfaceTexture(boolean singleBufferMode) {
        super(singleBufferMode);
    }

    @Override
    public void setOnFrameAvailableListener(OnFrameAvailableListener listener) {
        super.setOnFrameAvailableListener(listener);

        VTouchLog.info("CameraSurfaceTexture","setOnFrameAvailableListener."+"listener = "+listener);
    }

    @Override
    public void setOnFrameAvailableListener(OnFrameAvailableListener listener, Handler handler) {
        super.setOnFrameAvailableListener(listener, handler);

        VTouchLog.info("CameraSurfaceTexture","setOnFrameAvailableListener."+"listener = "+listener+", handler = "+handler);
    }

    /**
     * The fields must be stored before setDefaultBufferSize is called, because the override
     * applies these stored values. The log shows the previous size before it is overwritten.
     */
    @Override
    public void setBufferSize(int width, int height) {
        VTouchLog.info("CameraSurfaceTexture","setDefaultPreviewBufferSize."+"width = "+width+", height = "+height+", mPreviewWidth = "+previewWidth+", mPreviewHeight = "+previewHeight);
        previewWidth = width;
        previewHeight = height;
        setDefaultBufferSize(width, height);
    }



    @Override
    public void attachToGLContext(int texName) {
        super.attachToGLContext(texName);

        VTouchLog.info("CameraSurfaceTexture","attachToGLContext");
    }

    @Override
    public void detachFromGLContext() {
        super.detachFromGLContext();

        VTouchLog.info("CameraSurfaceTexture","detachFromGLContext");
    }

    @Override
    public void release() {
        super.release();

        VTouchLog.info("CameraSurfaceTexture","release");
    }

    @Override
    public void releaseTexImage() {
        super.releaseTexImage();

        VTouchLog.info("CameraSurfaceTexture","releaseTexImage");
    }

    @Override
    public void setDefaultBufferSize(int width, int height) {
        // Always applies the stored preview size, whatever size is requested
        super.setDefaultBufferSize(previewWidth, previewHeight);



        // Logs the requested size, which can differ from the size actually applied.
        VTouchLog.info("CameraSurfaceTexture","setDefaultBufferSize."+"width = "+width+", height = "+height);
    }

    @Override
    public void updateTexImage() {
        super.updateTexImage();

        VTouchLog.info("CameraSurfaceTexture","updateTexImage");
    }
}
