package preview;

/** Preview control the camera fragment offers to the modes and the component controller. */
public interface CameraControl {
    void startCameraPreview();

    void onPreviewStateChanged(boolean isPreview);

    void onCameraClosed();

    default void onBackPressed() {
    }
}
