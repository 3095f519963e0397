/*
 * Accepts a PreviewCallback that its preview frames are handed to.
 */
package preview;

public interface PreviewCallbackHost {
    void setPreviewCallback(PreviewCallback callback);
}
