/*
 * Extends the theme-update callback with a change notification that carries index, event and data.
 */
package com.vivo.ic.multiwebview;

public interface ThemeCallback extends ThemeDataCallback {
   void onThemeChange(String index, String event, String data);
}
