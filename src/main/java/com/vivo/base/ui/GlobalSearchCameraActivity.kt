package com.vivo.base.ui

import com.vivo.base.rx.RxBus
import g4.CameraStateEvent

class GlobalSearchCameraActivity : LocalCameraActivity() {

    /**
     * This override exists only to attach the subscription with scheduler 5; handling stays in the
     * parent.
     */
    @RxBus.Subscribe(scheduler = 5)
    override fun setLifeCycleCountDown(event: CameraStateEvent?) {
        super.setLifeCycleCountDown(event)
    }
}
