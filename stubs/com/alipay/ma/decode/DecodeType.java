package com.alipay.ma.decode;

/**
 * Stand-in for the Alipay "ma" scan SDK's code-type selector (outside code that no registry
 * serves). DEFAULTCODE means every symbology zxing reads; getCode gives the selector string that
 * MaDecode.bitmapDecodeJ takes.
 */
public enum DecodeType {
    DEFAULTCODE;

    public static String getCode(DecodeType type, String extra) {
        String code = type == null ? DEFAULTCODE.name() : type.name();
        return extra == null ? code : code + "," + extra;
    }
}
