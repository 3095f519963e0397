/*
 * Lets a listener implement only the camera events it needs. Each of the ten callbacks is an empty
 * override, so any event a subclass does not override is dropped.
 */
package callback;

import android.hardware.Camera;
import android.media.Image;

/** Does nothing for every event; subclasses override what they handle. */
public class CameraCallbackAdapter implements CameraCallback {
    @Override public void onCameraOpened() { }
    @Override public void onCameraDisconnected() { }
    @Override public void onError(CameraError error) { }
    /**
     * The empty body keeps no reference to the image, because the image is closed once this
     * returns.
     */
    @Override public void onImageAvailable(Image image) { }
    @Override public void onPreviewStarted() { }
    @Override public void onSurfaceReady() { }
    @Override public void onFirstFrame() { }
    @Override public void onPreviewStopped() { }
    @Override public void setPostCode(long postCode) { }
    @Override public void onPreviewFrame(byte[] data, Camera camera) { }
}
