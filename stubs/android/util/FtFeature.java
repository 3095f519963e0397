package android.util;

/**
 * Stand-in for the vendor ROM's feature query (not served by any registry; ScreenUtils reads it in
 * its static initializer). Off the vendor ROM no vendor feature is present: every query answers
 * false, so curved-screen and notch code takes its plain path.
 */
public final class FtFeature {
    public static final int FEATURE_EAR_PHONE_MASK = 0x20;
    public static final int FEATURE_CURVED_SCREEN_MASK = 0x40;

    private FtFeature() {
    }

    public static boolean isFeatureSupport(int mask) {
        return false;
    }
}
