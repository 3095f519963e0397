package app.camera;

/** A preview surface that takes the camera's preview buffer size. */
public interface SurfaceSizeListener {
    void setBufferSize(int width, int height);
}
