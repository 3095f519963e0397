/*
 * Serves as a process-wide singleton that holds one LauncherData and watches the lifecycles of the
 * components that use it. Each onCreate counts an owner and takes a snapshot of the data's hash.
 * Each onDestroy lowers the count, and the data is recycled and cleared only when the count
 * reaches zero for a ComponentActivity that is not changing configuration and whose data hash
 * still matches the latest snapshot.
 */
package com.vivo.vtouch.common.datamanager

import androidx.core.app.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.vivo.base.common.datamanager.LauncherData
import com.vivo.base.common.utils.VTouchLog

/**
 * 缓存启动页数据；所有持有者销毁且数据未被替换时释放资源。
 */
class LauncherDataSource private constructor() : DefaultLifecycleObserver {

    private var activeOwnerCount = 0
    private var createdDataHash = 0
    private var data: LauncherData? = null
    private var dataHash = 0

    override fun onCreate(owner: LifecycleOwner) {
        // The snapshot is retaken on every onCreate, so the last owner created sets the baseline;
        // a setData call after that makes isDataUnchanged false, and the final destroy then keeps
        // the data.
        activeOwnerCount++
        createdDataHash = hashOrZero(data)
        logOwner(owner, "Create $activeOwnerCount")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activeOwnerCount--
        logOwner(owner, "LauncherDataSource Destroy $activeOwnerCount ${isDataUnchanged()}")
        // Destroys caused by a configuration change are skipped because the activity is recreated
        // and counts itself in again; an owner that is not a ComponentActivity never triggers
        // release, even when it is the last one.
        if (owner is ComponentActivity &&
            activeOwnerCount == 0 &&
            isDataUnchanged() &&
            !owner.isChangingConfigurations
        ) {
            release()
        }
    }

    fun getData(): LauncherData? = data

    fun release() {
        VTouchLog.info(TAG, "release resource")
        data?.recycle()
        setData(null)
    }

    fun setData(value: LauncherData?) {
        data = value
        dataHash = hashOrZero(value)
    }

    /**
     * Null maps to 0, so cleared data and an empty snapshot compare equal; two different objects
     * with equal hashCode values also count as unchanged.
     */
    private fun hashOrZero(obj: Any?): Int {
        return obj?.hashCode() ?: 0
    }

    private fun isDataUnchanged(): Boolean {
        return dataHash == createdDataHash
    }

    private fun logOwner(owner: LifecycleOwner, message: String) {
        if (owner is ComponentActivity) {
            VTouchLog.info(TAG, "owner = ${owner.localClassName}, $message")
        } else {
            VTouchLog.info(TAG, "owner = ${owner.javaClass.name}, $message")
        }
    }

    companion object {

        private var TAG = "LauncherDataSource"
        /**
         * Built on first access under a lock, so concurrent first callers share one instance.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LauncherDataSource() }
    }
}
