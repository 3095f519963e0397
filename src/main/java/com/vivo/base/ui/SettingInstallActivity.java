/*
 * Shows the install dialog from an entry point that carries no URI, after publishing minimal
 * launch data. setupLauncherData stores business "out_screen", the referrer package and the
 * foreground component in the LauncherDataSource singleton before the dialog appears. Clicking
 * starts the install and dismissing the dialog finishes the activity.
 */
package com.vivo.base.ui;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.vivo.base.common.datamanager.LauncherData;
import com.vivo.base.common.utils.ActivityUtils;
import com.vivo.base.common.utils.VTouchInstallUtils;
import com.vivo.vtouch.common.datamanager.LauncherDataSource;

import agreement.DialogFactory;

public class SettingInstallActivity extends FragmentActivity {

    private void setupLauncherData() {
        LauncherData launcherData = new LauncherData();
        launcherData.setBusiness("out_screen");
        launcherData.setSourcePackageName(ActivityUtils.getReferrer(SettingInstallActivity.this));
        ComponentName componentName = ActivityUtils.getForegroundActivityForLauncher(SettingInstallActivity.this);
        launcherData.setBackgroundComponent(componentName);
        LauncherDataSource.Companion.getInstance().setData(launcherData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero enter and exit animations, so the dialog appears without the activity visibly
        // transitioning in.
        overridePendingTransition(0, 0);
        setupLauncherData();
        DialogFactory.INSTANCE.createInstallDialog(SettingInstallActivity.this, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                VTouchInstallUtils.installVTouchApk(SettingInstallActivity.this);
            }
        }, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }
}
