/*
 * Holds one shared ResultDataManager and releases it once the last observed activity is destroyed,
 * unless it was replaced in the meantime. Setting resource records its hash, and each onCreate
 * counts the owner and snapshots the current resource's hash. At count zero, for a
 * ComponentActivity not changing configuration, onDestroy releases only if the hash still matches
 * that snapshot.
 */
package com.vivo.resultpage.datamanager

import androidx.core.app.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.vivo.base.common.utils.VTouchLog

class ResultDataSource private constructor() : DefaultLifecycleObserver {
    private var refCount = 0

    var resource: ResultDataManager? = null
        set(value) {
            dataHash = value.hashOf2()
            field = value
        }

    private var dataHash = 0
    private var savedHash = 0

    private fun Any?.hashOf2(): Int = this?.hashCode() ?: 0

    private val isUnchanged
        get() = dataHash == savedHash

    // Called when the observed owner is created
    override fun onCreate(owner: LifecycleOwner) {
        refCount += 1
        savedHash = resource.hashOf2()
        VTouchLog.debug(TAG, "Create $refCount")
    }

    // Called when the observed owner is destroyed
    override fun onDestroy(owner: LifecycleOwner) {
        refCount -= 1
        VTouchLog.debug(TAG, "Destroy $refCount")
        if (owner is ComponentActivity) {
            if (refCount == 0 && isUnchanged && !owner.isChangingConfigurations) {
                releaseResource()
            }
        }
    }

    /**
     * Public, so it can also be called directly; release runs before the field is nulled, and the
     * setter then resets dataHash to 0.
     */
    fun releaseResource() {
        VTouchLog.debug(TAG, "release resource")
        resource?.release()
        resource = null
    }

    companion object {
        private var TAG = "ResultDataSource"
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ResultDataSource() }
        val instance: ResultDataSource by instanceLazy
    }
}
