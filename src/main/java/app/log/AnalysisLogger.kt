package app.log

import android.util.Log

/**
 * Log facade of the analytics code: every message goes to the platform log under its tag.
 */
object AnalysisLogger {
    @JvmStatic
    fun d(tag: String, msg: String) = debug(tag, msg)

    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun logDebug(tag: String, msg: String) = debug(tag, msg)

    @JvmStatic
    fun verbose(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun log(tag: String, msg: String) = info(tag, msg)

    @JvmStatic
    fun logInfo(tag: String, msg: String) = info(tag, msg)

    @JvmStatic
    fun logWarning(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    /** [prefix] goes before [msg]; the callers pass "" when they have none. */
    @JvmStatic
    fun error(tag: String, prefix: String, msg: String) {
        Log.e(tag, prefix + msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String, throwable: Throwable) {
        Log.e(tag, msg, throwable)
    }

    /** The point configuration could not be parsed: the points it lists stay unloaded. */
    @JvmStatic
    fun reportParseError() {
        Log.e("AnalysisLogger", "point config parse error")
    }
}
