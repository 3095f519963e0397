package scan;

/**
 * Plain holder for one frame; data is read according to width, height, rotation and format.
 */
public class ScanFrame {
    public int width;
    public int height;
    public int rotation;
    public int format;
    public byte[] data;
}
