package com.vivo.vcodecommon;

/** Stand-in for the analytics SDK's naming helper (outside code). */
public final class RuleUtil {
    private RuleUtil() {
    }

    public static String genTag(Class<?> clazz) {
        return "VCode/" + clazz.getSimpleName();
    }
}
