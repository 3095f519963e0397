/*
 * Tracks, for six data slots, only the hash code of the value last handed in, and resets those
 * hashes when the last observed owner goes away. One shared instance observes each owner's
 * lifecycle. onCreate counts the owner and snapshots every slot's current hash as that slot's key,
 * and onDestroy uncounts it. Once the count is back to zero for a ComponentActivity that is not
 * being recreated for a configuration change, each slot whose hash still equals the key from the
 * latest create is reset to zero, so a value set after that create is kept.
 */
package com.vivo.resultpage.datamanager

import androidx.core.app.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.vivo.base.common.utils.VTouchLog

class DataSource private constructor() : DefaultLifecycleObserver {
    /**
     * Shared by every owner, since there is one instance; two owners created give 2, and the first
     * destroy leaves 1 and clears nothing.
     */
    private var refCount = 0

    /**
     * Each Hash field holds the hash of the latest value for its slot, and each Key field holds
     * that hash as seen at the latest onCreate; a differing pair means the slot was set again
     * after that create.
     */
    private var paramsHash: Int = 0
    private var paramsKey: Int = 0
    private var officeHash: Int = 0
    private var officeKey: Int = 0
    private var pptHash: Int = 0
    private var pptKey: Int = 0
    private var docHash: Int = 0
    private var docKey: Int = 0
    private var sourceHash: Int = 0
    private var sourceKey: Int = 0

    private var pptDocHash: Int = 0
    private var pptDocKey: Int = 0

    /**
     * Null maps to 0, the same as the fields' initial values, so a cleared slot and a never-set
     * slot look alike.
     */
    private fun Any?.hashOrZero(): Int = this?.hashCode() ?: 0

    /**
     * Only the hash code is stored; the object itself is not held here.
     */
    fun setDocData(value: ResultCardLoader?) {
        docHash = value.hashOrZero()
    }

    fun setPptData(value: ResultCardCache?) {
        pptHash = value.hashOrZero()
    }

    fun setParamsData(value: ResultCardStore?) {
        paramsHash = value.hashOrZero()
    }

    fun setOfficeData(value: ResultCardState?) {
        officeHash = value.hashOrZero()
    }

    fun setPptDocData(value: ResultCardModel?) {
        pptDocHash = value.hashOrZero()
    }

    /**
     * These private helpers are called only from onDestroy, and each puts its slot's hash back to
     * 0 through null.
     */
    private fun releasePptDocData() {
        VTouchLog.debug(TAG, "release pptDocData")
        setPptDocData(null)
    }

    private fun releaseOfficeData() {
        VTouchLog.debug(TAG, "release officeData")
        setOfficeData(null)
    }

    private fun releasePptData() {
        VTouchLog.debug(TAG, "release pptData")
        setPptData(null)
    }

    private fun releaseDocData() {
        VTouchLog.debug(TAG, "release pptDocData")
        setDocData(null)
    }

    private fun releaseParamsData() {
        VTouchLog.debug(TAG, "release paramsData")
        setParamsData(null)
    }

    // Called when the observed owner is created
    override fun onCreate(owner: LifecycleOwner) {
        refCount += 1
        // Every create takes each slot's current hash as its key, so the checks at destroy use the
        // keys from the most recent create.
        paramsKey = paramsHash
        officeKey = officeHash
        pptKey = pptHash
        docKey = docHash
        sourceKey = sourceHash
        pptDocKey = pptDocHash
        VTouchLog.debug(TAG, "Create $refCount key2 is $paramsKey")
    }

    // Called when the observed owner is destroyed
    override fun onDestroy(owner: LifecycleOwner) {
        refCount -= 1
        VTouchLog.debug(TAG, "Destroy $refCount $paramsHash $paramsKey")

        if (owner is ComponentActivity) {
            // isChangingConfigurations is true when the activity is being recreated, for example
            // on rotation, so the slots survive for the new instance.
            if (refCount == 0 && !owner.isChangingConfigurations) {
                // Example: the key was taken as 100 at create; if setParamsData later stored a
                // hash of 200, 200 != 100 and the slot is left alone.
                if (paramsHash == paramsKey) {
                    releaseParamsData()
                }
                if (officeHash == officeKey) {
                    releaseOfficeData()
                }
                if (pptHash == pptKey) {
                    releasePptData()
                }
                if (docHash == docKey) {
                    releaseDocData()
                }
                if (sourceHash == sourceKey) {
                    releaseSourceData()
                }
                if(pptDocHash == pptDocKey) {
                    releasePptDocData()
                }
            }
        }
    }
    private fun releaseSourceData() {
        VTouchLog.debug(TAG, "release sourceData")
        sourceHash = null.hashOrZero()
    }

    companion object {
        private var TAG = "DataSource"
        /**
         * SYNCHRONIZED makes the first access from any thread build the single instance, while
         * other threads wait and get the same one.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DataSource() }
        val instance: DataSource by instanceLazy
    }
}
