package com.alipay.ma.util;

import com.google.zxing.common.StringUtils;

/**
 * Stand-in for the Alipay "ma" scan SDK's charset guesser (outside code that no registry
 * serves). The guess is zxing's StringUtils.guessEncoding, which answers Java charset names such
 * as "UTF8", "SJIS", "ISO8859_1" or "GB2312". The boolean of the SDK's signature is not used.
 */
public final class b_2 {
    private b_2() {
    }

    public static String a(byte[] bytes, boolean unused) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return StringUtils.guessEncoding(bytes, null);
    }
}
