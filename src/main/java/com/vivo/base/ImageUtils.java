package com.vivo.base;

import android.media.Image;

import java.nio.ByteBuffer;

import preview.PreviewCallback.PreviewFrame;

/** Camera image helpers. */
public final class ImageUtils {
    private ImageUtils() {
    }

    /**
     * Copies a YUV_420_888 image into buffer as NV21 (the Y plane, then V/U interleaved), honouring
     * each plane's row and pixel stride, and describes it in frame (stride = width: rows are packed).
     * buffer must hold width * height * 3 / 2 bytes.
     */
    public static PreviewFrame toPreviewFrame(PreviewFrame frame, Image image, byte[] buffer) {
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        copyPlane(planes[0], width, height, buffer, 0, 1);
        int ySize = width * height;
        // NV21: V first, then U
        copyPlane(planes[2], width / 2, height / 2, buffer, ySize, 2);
        copyPlane(planes[1], width / 2, height / 2, buffer, ySize + 1, 2);
        frame.data = buffer;
        frame.width = width;
        frame.height = height;
        frame.format = image.getFormat();
        frame.stride = width;
        return frame;
    }

    private static void copyPlane(Image.Plane plane, int w, int h, byte[] out, int offset, int outStep) {
        ByteBuffer src = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        int base = src.position();
        int pos = offset;
        for (int y = 0; y < h; y++) {
            int row = base + y * rowStride;
            for (int x = 0; x < w; x++) {
                out[pos] = src.get(row + x * pixelStride);
                pos += outStep;
            }
        }
    }
}
