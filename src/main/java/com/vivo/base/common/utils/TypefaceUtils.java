/*
 * Builds typefaces from one fixed system font file with variation settings, or from a named
 * family, and memoizes them in one static map. Keys are the file path plus the settings, or the
 * family name. A failed build returns null and is not cached, so it is tried again on the next
 * call.
 */
package com.vivo.base.common.utils;

import android.graphics.Typeface;

import java.util.HashMap;

public abstract class TypefaceUtils {
    private static HashMap typefaceCache = new HashMap();

    public static Typeface getWeightTypeface(int weight) {
        // Weight is scaled by 10, so 50 gives the setting 'wght' 500.
        return getSettingsTypeface("'wght' " + weight * 10);
    }

    public static Typeface getWeightWidthTypeface(int weight, int width) {
        // Width is scaled by 100, so weight 70 and width 1 give 'wght' 700,'wdth' 100.
        return getSettingsTypeface("'wght' " + weight * 10 + ",'wdth' " + width * 100);
    }

    public static Typeface getSettingsTypeface(String settings) {
        if (typefaceCache.containsKey("system/fonts/DroidSansFallbackMonster.ttf" + settings)) {
            return (Typeface) typefaceCache.get("system/fonts/DroidSansFallbackMonster.ttf" + settings);
        } else {
            try {
                Typeface typeface = new Typeface.Builder( "system/fonts/DroidSansFallbackMonster.ttf").setFontVariationSettings(settings).build();
                typefaceCache.put("system/fonts/DroidSansFallbackMonster.ttf" + settings, typeface);
                return typeface;
            } catch (Exception exception) {
                VTouchLog.debug("TypefaceUtils", "getHanYiTypeface exception: " + exception.getMessage());
            }
            return null;
        }
    }

    public static Typeface getDefaultTypeface() {
        return getNamedTypeface("sans-serif-medium");
    }


    public static Typeface getNamedTypeface(String name) {
        if (typefaceCache.containsKey(name)) {
            return (Typeface) typefaceCache.get(name);
        } else {
            Typeface typeface = Typeface.create(name, Typeface.NORMAL);
            typefaceCache.put(name, typeface);
            return typeface;
        }
    }
}
