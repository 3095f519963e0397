package scan;

/**
 * Plain holder for one frame; data is read according to width, height, stride (row length of the
 * Y plane in bytes) and format (ImageFormat).
 */
public class ScanFrame {
    public int width;
    public int height;
    public int rotation;
    public int format;
    public int stride;
    public byte[] data;
}
