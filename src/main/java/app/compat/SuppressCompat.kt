package app.compat

import support.errors.ThrowableUtils

/**
 * 按 Android API 版本选择 Throwable#addSuppressed 的实现。
 *
 * - 通过反射读 android.os.Build.VERSION.SDK_INT（读不到则认为可用）
 * - VERSION >= 19：直接调用 Throwable#addSuppressed(Throwable)
 * - VERSION < 19：交给父类 ThrowableUtils 处理
 */
open class SuppressCompat : ThrowableUtils() {
    private object SdkVersion {
        /**
         * Android 设备的 SDK_INT 读取结果。
         *
         * - 通过反射读 android.os.Build.VERSION.SDK_INT
         * - 读取失败或值不大于 0 时为 null（下游会按“可用”处理）
         */
        val sdkInt: Int? = run {
            try {
                // Reflection keeps this usable off Android: a missing class or field throws, is
                // caught, and leaves null.
                val versionClass = Class.forName("android.os.Build\$VERSION")
                val sdkIntField = versionClass.getField("SDK_INT")
                val value = sdkIntField.get(null)
                // A non-Int or non-positive SDK_INT counts as unreadable, which isApiLevelAtLeast
                // treats as level satisfied.
                if (value is Int && value > 0) value else null
            } catch (ignored: Throwable) {
                null
            }
        }
    }

    /**
     * 判断当前环境 API Level 是否满足要求。
     *
     * sdk 为 null 表示读取失败 -> 认为可用
     */
    private fun isApiLevelAtLeast(level: Int): Boolean {
        val sdk = SdkVersion.sdkInt ?: return true
        return sdk >= level
    }

    /**
     * 添加 suppressed throwable。
     *
     * - API >= 19：调用系统 addSuppressed
     * - API < 19：使用父类实现
     */
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // With no readable level, the platform addSuppressed is called directly, not the parent
        // fallback.
        if (isApiLevelAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
