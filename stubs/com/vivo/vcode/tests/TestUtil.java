package com.vivo.vcode.tests;

/** Stand-in for the analytics SDK's test switches (outside code): sensitive logging stays off. */
public final class TestUtil {
    private TestUtil() {
    }

    public static boolean isLogSensitiveTestMode() {
        return false;
    }
}
