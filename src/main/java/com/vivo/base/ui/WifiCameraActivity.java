package com.vivo.base.ui;

import com.vivo.base.rx.RxBus;

import event.CameraStateEvent;

/**
 * Overrides only to carry the RxBus.Subscribe annotation on this class. The behavior is the
 * parent's.
 */
public class WifiCameraActivity extends LocalCameraActivity {
    @RxBus.Subscribe(scheduler = 5)
    @Override
    public void setLifeCycleCountDown(CameraStateEvent event) {
        super.setLifeCycleCountDown(event);
    }
}
