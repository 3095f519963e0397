package callback;

import android.hardware.Camera;
import android.media.Image;

/**
 * Camera events as the camera stack raises them (Camera2Manager, CameraServiceImpl), delivered to
 * the presenter. One object travels through CameraHandler, CameraService and CameraController.
 */
public interface CameraCallback {
    void onCameraOpened();

    void onCameraDisconnected();

    void onError(CameraError error);

    /** One YUV_420_888 preview frame from the ImageReader; it is closed when this returns. */
    void onImageAvailable(Image image);

    void onPreviewStarted();

    void onSurfaceReady();

    void onFirstFrame();

    void onPreviewStopped();

    void setPostCode(long postCode);

    /** Camera1 preview frame. */
    void onPreviewFrame(byte[] data, Camera camera);
}
