package com.vivo.framework.themeicon;

/**
 * Stand-in for the vendor theme framework's icon manager (device firmware, no registry serves
 * it): the system corner-rounding settings read by AnimImageView. Off the device there is no
 * theme: level 0, radius 0 (square corners).
 */
public class ThemeIconManager {
    private static final ThemeIconManager INSTANCE = new ThemeIconManager();

    public static ThemeIconManager getInstance() {
        return INSTANCE;
    }

    public int getSystemFilletLevel() {
        return 0;
    }

    public int getSystemFillet() {
        return 0;
    }
}
