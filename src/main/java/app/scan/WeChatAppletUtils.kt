/*
 * Calls methods on an untyped manager object by name through ReflectUtils. The bitmap check runs
 * on the calling thread and returns its answer. Init and release are wrapped in tasks and posted
 * to HeavyWorker, so they return at once and give the caller no result or error.
 */
package app.scan

import android.graphics.Bitmap

internal object WeChatAppletUtils {
   private const val TAG = "WeChatAppletUtils"

    fun isWeChatAppletCode(weChatAppletManager: Any, bitmap: Bitmap): Boolean {
        ScanLog.logInfo(TAG, "checkIsWeChatAppletCode")
        // Any exception here is logged and read as false. That includes a failed cast when the
        // invoked method returns null or a non-Boolean value.
        return try {
            ReflectUtils.invokeMethod(
                weChatAppletManager,
                "checkIsWeChatAppletCode",
                arrayOf<Class<*>>(Bitmap::class.java),
                bitmap
            ) as Boolean
        } catch (e: Exception) {
            ScanLog.logError(TAG, "[checkIsWeChatAppletCode] error: $e")
            false
        }
    }

    fun initApplet(weChatAppletManager: Any) {
        ScanLog.logInfo(TAG, "nativeInitForWechatApplet")
        HeavyWorker.getInstance().post(InitAppletTask(weChatAppletManager))
    }

    fun releaseApplet(weChatAppletManager: Any) {
        ScanLog.logInfo(TAG, "nativeReleaseForWechatApplet")
        HeavyWorker.getInstance().post(ReleaseAppletTask(weChatAppletManager))
    }

    private class InitAppletTask(private val weChatAppletManager: Any) :
        Runnable {
        override fun run() {
            // Failures are only logged; the task ends normally and initApplet's caller never
            // learns of them.
            try {
                ReflectUtils.invokeNoArgMethod(
                    weChatAppletManager,
                    "nativeInitForWechatApplet"
                )
            } catch (e: Exception) {
                ScanLog.logError(TAG, "[nativeInitForWechatApplet] error: $e")
            }
        }
    }

    private class ReleaseAppletTask(private val weChatAppletManager: Any) :
        Runnable {
        override fun run() {
            try {
                // As with init, an error is swallowed after logging.
                ReflectUtils.invokeNoArgMethod(
                    weChatAppletManager,
                    "nativeReleaseInterface"
                )
            } catch (e: Exception) {
                ScanLog.logError(TAG, "[nativeReleaseForWechatApplet] error: $e")
            }
        }
    }
}
