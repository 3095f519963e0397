package com.vivo.base.common.manager;

import android.graphics.Bitmap;
import android.util.Log;

/**
 * Stand-in for the scan engine's native mini-program-code detector (a native library that no
 * registry serves). It does not pretend to detect: every picture is answered "not a mini-program
 * code", and init/release only log.
 */
public class WeChatAppletManager {
    private static final String TAG = "WeChatAppletManager";

    public void initWeChatApplet() {
        nativeInitForWechatApplet();
    }

    public void nativeInitForWechatApplet() {
        Log.i(TAG, "no native mini-program detector here");
    }

    public boolean checkIsWeChatAppletCode(Bitmap bitmap) {
        return false;
    }

    public void nativeReleaseInterface() {
        Log.i(TAG, "release");
    }
}
