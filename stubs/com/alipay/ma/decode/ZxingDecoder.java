package com.alipay.ma.decode;

import android.graphics.Rect;

import com.alipay.ma.common.result.ResultMaType;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Not part of the Alipay SDK: the bridge of the stand-ins MaDecode and MaEngineAPI to
 * com.google.zxing:core, which does the real decoding. Pictures: RGBLuminanceSource; camera
 * frames: PlanarYUVLuminanceSource over the Y plane (NV21/YV12/YUV_420_888 all start with it),
 * cropped to the scan region. Both go through GenericMultipleBarcodeReader(MultiFormatReader).
 * zxing's 1-D readers do not turn the picture, so a frame with no hit is tried once more turned
 * by 90 degrees (a barcode held upright in a portrait preview).
 */
public final class ZxingDecoder {
    public static final int TYPE_2D = 1;
    public static final int TYPE_1D = 2;

    private ZxingDecoder() {
    }

    static DecodeResult[] decodePicture(int[] argb, int width, int height, int maxCount) {
        List<DecodeResult> out = decode(new RGBLuminanceSource(width, height, argb), 0, 0, -1, maxCount);
        return out.isEmpty() ? null : out.toArray(new DecodeResult[0]);
    }

    /** @param stride row length of the Y plane in bytes (at least width) */
    public static DecodeResult[] decodeFrame(byte[] yuv, int width, int height, int stride, Rect region, int maxCount) {
        if (yuv == null || width <= 0 || height <= 0) {
            return null;
        }
        if (stride < width) {
            stride = width;
        }
        if (yuv.length < stride * height) {
            return null;
        }
        Rect r = region == null ? new Rect(0, 0, width, height) : new Rect(region);
        if (!r.intersect(0, 0, width, height) || r.width() < 8 || r.height() < 8) {
            r = new Rect(0, 0, width, height);
        }
        List<DecodeResult> out = decode(new PlanarYUVLuminanceSource(yuv, stride, height,
                r.left, r.top, r.width(), r.height(), false), r.left, r.top, -1, maxCount);
        if (out.isEmpty()) {
            // turned 90 degrees clockwise: (x, y) of the crop goes to (h - 1 - y, x)
            int cw = r.width();
            int ch = r.height();
            byte[] turned = new byte[cw * ch];
            for (int y = 0; y < ch; y++) {
                int row = (r.top + y) * stride + r.left;
                for (int x = 0; x < cw; x++) {
                    turned[x * ch + (ch - 1 - y)] = yuv[row + x];
                }
            }
            out = decode(new PlanarYUVLuminanceSource(turned, ch, cw, 0, 0, ch, cw, false),
                    r.left, r.top, ch, maxCount);
        }
        return out.isEmpty() ? null : out.toArray(new DecodeResult[0]);
    }

    /** turnedHeight >= 0: the source is the crop turned clockwise, whose height was turnedHeight. */
    private static List<DecodeResult> decode(LuminanceSource source, int offX, int offY, int turnedHeight, int maxCount) {
        List<DecodeResult> out = new ArrayList<>();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return out;
        }
        Set<String> seen = new LinkedHashSet<>();
        for (Result result : results) {
            if (maxCount > 0 && out.size() >= maxCount) {
                break;
            }
            String text = result.getText();
            if (text == null || !seen.add(result.getBarcodeFormat() + "\n" + text)) {
                continue;
            }
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            DecodeResult d = new DecodeResult(is2D(result.getBarcodeFormat()) ? TYPE_2D : TYPE_1D, 512, bytes);
            d.strCode = text;
            d.encodeCharset = "UTF-8";
            d.resultMaType = maType(result.getBarcodeFormat());
            setBounds(d, result.getResultPoints(), offX, offY, turnedHeight);
            out.add(d);
        }
        return out;
    }

    private static void setBounds(DecodeResult d, ResultPoint[] points, int offX, int offY, int turnedHeight) {
        if (points == null || points.length == 0) {
            return;
        }
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ResultPoint p : points) {
            if (p == null) {
                continue;
            }
            float x = p.getX();
            float y = p.getY();
            if (turnedHeight >= 0) {
                float ox = y;
                y = turnedHeight - 1 - x;
                x = ox;
            }
            minX = Math.min(minX, x);
            minY = Math.min(minY, y);
            maxX = Math.max(maxX, x);
            maxY = Math.max(maxY, y);
        }
        if (minX > maxX) {
            return;
        }
        d.x = Math.round(minX) + offX;
        d.y = Math.round(minY) + offY;
        d.width = Math.round(maxX - minX);
        d.height = Math.round(maxY - minY);
    }

    private static boolean is2D(BarcodeFormat f) {
        return f == BarcodeFormat.QR_CODE || f == BarcodeFormat.DATA_MATRIX || f == BarcodeFormat.PDF_417
                || f == BarcodeFormat.AZTEC || f == BarcodeFormat.MAXICODE;
    }

    private static ResultMaType maType(BarcodeFormat f) {
        switch (f) {
            case QR_CODE:
                return ResultMaType.QR;
            case DATA_MATRIX:
                return ResultMaType.DM;
            case PDF_417:
                return ResultMaType.PDF417;
            case AZTEC:
            case MAXICODE:
                return ResultMaType.AZTEC;
            case EAN_13:
            case EAN_8:
            case UPC_A:
            case UPC_E:
                return ResultMaType.PRODUCT;
            default:
                return ResultMaType.BAR;
        }
    }
}
