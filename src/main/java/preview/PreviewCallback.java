package preview;

/** Receives preview frames; returning true keeps the frame's array (the next frame gets another). */
public interface PreviewCallback {
    boolean onFrame(PreviewFrame frame, boolean every4th);

    class PreviewFrame {
        public byte[] data;
        public int format;
        public int width;
        public int height;
        public int stride;
        public int rotation;

        public PreviewFrame() {
        }
    }
}
