package com.alipay.ma.analyze.api;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import com.alipay.ma.EngineType;
import com.alipay.ma.decode.DecodeResult;
import com.alipay.ma.decode.ZxingDecoder;

/**
 * Stand-in for the Alipay "ma" scan SDK's camera-frame engine (outside code, native, that no
 * registry serves), with the members the callers use. doProcess hands the frame to zxing
 * (ZxingDecoder.decodeFrame: PlanarYUVLuminanceSource over the Y plane, cropped to the region).
 * What zxing cannot do is answered plainly:
 * - getMaProportion (the engine's "move closer" zoom hint) has no zxing counterpart: always 0;
 * - there is no native library: sEngineSoLoaded is true once init ran;
 * - the image format is not checked: every camera YUV format starts with the Y plane.
 */
public class MaEngineAPI {
    public static boolean sEngineSoLoaded = false;

    private static final int MAX_CODES = 4;

    public MaEngineAPI() {
    }

    public void init(Context context, Object unused) {
        sEngineSoLoaded = true;
    }

    public void setSubScanType(EngineType type) {
        // one kind of engine only
    }

    /**
     * @param strideWidth row length of the Y plane in bytes (previewSize.x when 0)
     * @param format      ImageFormat of the frame (not used, see above)
     * @param proportion  not used
     * @return the codes found in region, or null
     */
    public DecodeResult[] doProcess(byte[] data, Rect region, Point previewSize, int strideWidth, int format, float proportion) {
        if (previewSize == null) {
            return null;
        }
        return ZxingDecoder.decodeFrame(data, previewSize.x, previewSize.y, strideWidth, region, MAX_CODES);
    }

    public float getMaProportion() {
        return 0f;
    }

    public void destroy() {
        sEngineSoLoaded = false;
    }
}
