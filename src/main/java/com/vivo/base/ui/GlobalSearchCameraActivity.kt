/*
 * Reuses LocalCameraActivity as is, except that it re-declares setLifeCycleCountDown as an RxBus
 * subscriber delivered on the main thread and delegates to the parent.
 */
package com.vivo.base.ui

import com.vivo.iot.sdk.rx.RxBus
import event.CameraStateEvent

class GlobalSearchCameraActivity : LocalCameraActivity() {

    @RxBus.Subscribe(scheduler = RxBus.RunningThreadType.mainThread)
    override fun setLifeCycleCountDown(event: CameraStateEvent?) {
        super.setLifeCycleCountDown(event)
    }
}
