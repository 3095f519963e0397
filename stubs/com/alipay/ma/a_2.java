package com.alipay.ma;

/**
 * Stand-in for a class of the Alipay "ma" scan SDK (outside code that no registry serves); the
 * SDK calls it with the code type of a result whose text is empty (statistics). This stand-in
 * records nothing.
 */
public final class a_2 {
    private a_2() {
    }

    public static void c(String codeType) {
        // no statistics in the stand-in
    }
}
