/*
 * Same as LocalCameraActivity except that it redeclares the RxBus CameraStateEvent subscription
 * and delegates straight to the parent.
 */
package com.vivo.base.ui;

import com.vivo.iot.sdk.rx.RxBus;

import event.CameraStateEvent;

public class WifiCameraActivity extends LocalCameraActivity {
    @RxBus.Subscribe(scheduler = RxBus.RunningThreadType.mainThread)
    @Override
    public void setLifeCycleCountDown(CameraStateEvent event) {
        super.setLifeCycleCountDown(event);
    }
}
