/*
 * Callback that receives a theme update as an index and a data string.
 */
package com.vivo.ic.multiwebview;

public interface ThemeDataCallback {
   void onThemeUpdate(String index, String data);
}
