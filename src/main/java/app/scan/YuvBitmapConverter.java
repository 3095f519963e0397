/*
 * Builds an opaque grayscale ARGB_8888 bitmap from only the luminance (Y) bytes of a frame,
 * ignoring chroma.
 */
package app.scan;

import android.graphics.Bitmap;

/**
 * 输入yuv亮度数据,输出bitmap
 */
public abstract class YuvBitmapConverter {

    /**
     * 输入预览帧回调数据，转换成像素矩阵，再转成位图
     */
    public static Bitmap yuvToBitmap(byte[] data, int w, int h, int stride) {

        int[] colors = new int[w * h];
        int colorsIndex = 0;
        for (int j = 0; j < h; ++j) {
            for (int i = 0; i < w; ++i) {
                // stride is the row length in bytes and can exceed w, so data needs at least (h -
                // 1) * stride + w bytes.
                int index = j * stride + i;
                int y = data[index] & 0xff;
                if (y < 16)
                    y = 16;
                // Expands video-range luma 16..235 to full range 0..255. For example, y 16 gives
                // 0, y 235 gives round(254.916) = 255, and y 255 gives 278, which is clamped to
                // 255.
                int value = Math.round(1.164f * (y - 16));
                if (value < 0)
                    value = 0;
                if (value > 255)
                    value = 255;
                int color = 0;
                // The alpha, red, green and blue fields do not overlap, so adding equals OR; value
                // 128 gives 0xFF808080.
                color += 0xff << 24;
                color += value << 16;
                color += value << 8;
                color += value;
                colors[colorsIndex++] = color;
            }
        }
        Bitmap img = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        img.setPixels(colors, 0, w, 0, 0, w, h);

        return img;
    }
}
