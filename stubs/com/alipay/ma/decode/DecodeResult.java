package com.alipay.ma.decode;

import com.alipay.ma.common.result.ResultMaType;

/**
 * Stand-in for the Alipay "ma" scan SDK's decode result (outside code that no registry serves),
 * with the fields the callers read. Filled by ZxingDecoder: type 1 = 2-D code (QR, Data Matrix,
 * PDF417, Aztec), type 2 = 1-D barcode; bytes = the text in UTF-8, strLen = bytes.length;
 * x/y/width/height = the bounds of zxing's result points in the picture or frame.
 */
public class DecodeResult {
    public String strCode;
    public int type;
    public byte[] bytes;
    public int strLen;
    public String encodeCharset;
    public ResultMaType resultMaType;
    public int x;
    public int y;
    public int width;
    public int height;

    /** The middle argument (the SDK is called with 512) is not used by this stand-in. */
    public DecodeResult(int type, int unused, byte[] bytes) {
        this.type = type;
        this.bytes = bytes;
        this.strLen = bytes == null ? 0 : bytes.length;
    }

    @Override
    public String toString() {
        return "DecodeResult[type=" + type + ", maType=" + resultMaType + ", strCode=" + strCode
                + ", charset=" + encodeCharset + ", box=" + x + "," + y + " " + width + "x" + height + "]";
    }
}
