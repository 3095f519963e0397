/*
 * Reads and writes SharedPreferences files opened in private mode. The default file "main" is held
 * in a field after its first open, so later calls reuse it whatever context they pass; any other
 * name is opened on each call. Only putBoolean and getBoolean default to that file; the other
 * methods need a name.
 */
package com.vivo.base.common.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

object PreferenceUtils {
    private const val MAIN = "main"
    private var mainPreferences: SharedPreferences? = null

    fun putBoolean(context: Context, key: String?, value: Boolean, preferenceName: String = MAIN) {
        val preferences = getPreferences(context, preferenceName)
        // apply stores the value in memory at once and writes to disk in the background, so no
        // success value comes back.
        preferences?.edit()?.putBoolean(key, value)?.apply()
    }

    fun getBoolean(context: Context, key: String?, defaultValue: Boolean, preferenceName: String = MAIN): Boolean {
        val preferences = getPreferences(context, preferenceName)
        return preferences?.getBoolean(key, defaultValue) ?: defaultValue
    }

    fun contains(context: Context, key: String?, preferenceName: String): Boolean {
        val preferences = getPreferences(context, preferenceName)
        // A null or empty key gives false without a lookup.
        return !TextUtils.isEmpty(key) && preferences != null && preferences.contains(key)
    }

    fun putAll(context: Context, map: Map<String, Any>?, preferenceName: String) {
        val sp = getPreferences(context, preferenceName)
        val editor: SharedPreferences.Editor? = sp?.edit()
        if (editor != null) {
            if (map != null) {
                for ((k, v) in map) {
                    // Only these five types are written; other values, such as Double or sets, are
                    // dropped without notice.
                    when (v) {
                        is Int -> editor.putInt(k, v)
                        is Long -> editor.putLong(k, v)
                        is String -> editor.putString(k, v)
                        is Float -> editor.putFloat(k, v)
                        is Boolean -> editor.putBoolean(k, v)
                        else -> {}
                    }
                }
            }

            // With a null map this still applies an empty edit.
            editor.apply()
        }
    }

    fun getString(context: Context, key: String?, def: String, preferenceName: String): String {
        val preferences = getPreferences(context, preferenceName)
        return preferences?.getString(key, def) ?: def
    }

    private fun getPreferences(context: Context, preferenceName: String): SharedPreferences? {
        return if (MAIN == preferenceName) {
            if (mainPreferences == null) {
                mainPreferences = context.getSharedPreferences(MAIN, Context.MODE_PRIVATE)
            }
            mainPreferences
        } else {
            context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        }
    }

}
