package com.alipay.ma.decode;

import android.graphics.Bitmap;

/**
 * Stand-in for the Alipay "ma" scan SDK's picture decoder (outside code that no registry
 * serves). Decoding is zxing's (ZxingDecoder.decodePicture): the pixels go through
 * RGBLuminanceSource and a multiple-barcode reader. The last argument of the SDK's signature is
 * not used.
 */
public final class MaDecode {
    private MaDecode() {
    }

    /** @return up to maxCount results, or null when nothing is found */
    public static DecodeResult[] bitmapDecodeJ(Bitmap bitmap, String codeTypes, int maxCount, boolean unused) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return ZxingDecoder.decodePicture(pixels, w, h, maxCount);
    }
}
