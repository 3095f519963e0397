/*
 * Gathers camera-screen helpers: time-stamped image names and a fixed capture folder, the top
 * inset to keep clear, the view rotation in degrees, and two device checks that call a platform
 * feature class by reflection. Each check turns a reflection failure into false instead of
 * throwing.
 */
package com.vivo.base.common.utils

import android.content.Context
import android.os.Environment
import android.provider.Settings
import android.util.FtFeature
import android.view.Surface
import android.view.View
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DisplayUtils {
    private val TAG: String = DisplayUtils::class.java.simpleName

    @JvmStatic
    fun newImageFileName(): String {
        // The pattern gives date and time to the second in the default time zone; Locale.US keeps
        // the digits ASCII, and two calls in the same second return the same name.
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
        val fileName: String =
            "IMG_" + dateFormat.format(Date(System.currentTimeMillis())) + ".jpg"
        return fileName
    }

    /**
     * 获取微信图片的文件名
     */
    @JvmStatic
    fun getWeChatImageFileName(): String {
        return "IMG_WeChat" + ".jpg"
    }

    /**
     * 获取拍照目录的路径
     */
    @JvmStatic
    fun getJoviVisionDirectory(): String {
        // A fixed folder under DCIM on the primary external storage; nothing here creates it.
        return Environment.getExternalStorageDirectory().toString() + "/DCIM/Jovi Vision IMG"
    }

    fun getTopInsetHeight(): Int {
        // Hole-punch screens get a fixed 26dp; otherwise a nonzero getEarHeight value wins, and
        // the status bar height is the fallback.
        return if (isHoleScreen())
            DensityUtils.dpToPx(26F)
        else {
            if (IrregularScreenUtils.getEarHeight() != 0) {
                IrregularScreenUtils.getEarHeight()
            } else {
                ScreenUtils.getStatusBarHeight()
            }
        }
    }

    /**
     * 根据屏幕转向获取旋转角度
     */
    fun getRotationDegrees(view: View): Float {
        var degree = 0f
        // display is null while the view is detached, so the screen-wide rotation is used then;
        // ROTATION_0 or any other value leaves 0.
        val rotation = view.display?.rotation ?: ScreenUtils.getScreenRotation()
        VTouchLog.debug(TAG, "getRotationDegrees,rotation:$rotation")
        when (rotation) {
            Surface.ROTATION_270 -> degree = 270f
            Surface.ROTATION_180 -> degree = 180f
            Surface.ROTATION_90 -> degree = 90f
        }
        VTouchLog.debug(TAG, "getRotationDegrees,degree:$degree")
        return degree
    }


    fun isSupportVirtualKey(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        var isSupportNavigationBar = false
        try {
            val cls = Class.forName("android.util.FtFeature")
            val field = cls.getDeclaredField("FEATURE_VIRTUAL_KEY_MASK")
            // This is a static field read, so the object passed as receiver is ignored.
            val obj = field[field]
            isSupportNavigationBar = FtFeature.isFeatureSupport((obj as Int))
            VTouchLog.debug(TAG, "[isSupportVirtualKey] isSupportNavigationBar = $isSupportNavigationBar")
        } catch (e: Exception) {
            VTouchLog.debug(TAG, "[initNavigationBar] e = $e")
        }
        // True when navigation_gesture_on is 0 or missing, since 0 is the default; the method
        // returns true only when this holds and the feature check passed.
        val isGestureNavigation = Settings.Secure.getInt(
            context.contentResolver, "navigation_gesture_on", 0
        ) == 0
        return isSupportNavigationBar && isGestureNavigation
    }

    fun isHoleScreen(): Boolean {
        var isHole = false
        try {
            val featureSupportCls: Class<*> = Class.forName("android.util.FtFeature")
            val obj: Any = featureSupportCls.newInstance()
            val method: Method = featureSupportCls.getMethod(
                "isFeatureSupport",
                String::class.java,
            )
            method.isAccessible = true
            isHole = (method.invoke(obj, "vivo.hardware.holescreen") as Boolean)
        } catch (e: Exception) {
            isHole = false
            VTouchLog.error(TAG, "get featureSupport Exception : $e")
        }
        return isHole
    }
}
