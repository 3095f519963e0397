package com.vivo.base.common.utils;

public abstract class ScaleFactorUtils {
    private static float scale;

    static {
        // Resolves and caches the build flavor before the scale is set
        DeviceTypeUtils.isPadProduct();
        // The scale is 0.7 whatever flavor was resolved above.
        scale = 0.7f;
    }

    public static final float getScale() {
        return scale;
    }
}
