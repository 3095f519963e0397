/*
 * Activity that reads a camera id from the launching intent's data, then builds an install prompt
 * through DialogFactory. The prompt's positive button calls VTouchInstallUtils.installVTouchApk,
 * and dismissing the prompt finishes the activity, so the screen lasts only as long as the dialog.
 */
package com.vivo.base.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.vivo.base.common.utils.VTouchInstallUtils;
import com.vivo.base.common.utils.VTouchLog;
import com.vivo.vtouch.common.ui.BaseFragmentActivity;

import agreement.DialogFactory;

public class CameraActivity extends BaseFragmentActivity {
    private String cameraId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Uri uri = null;
        // A missing intent throws inside this block and is logged, leaving uri null.
        try {
            Intent intent = getIntent();
            uri = intent.getData();
        } catch (Exception e) {
            VTouchLog.error("CameraActivity", "intent.getData exception e=" + e.toString());
        }
        VTouchLog.info("CameraActivity", "onCreate.data = " + uri);
        if (uri != null) {
            // getQueryParameter returns null when the query lacks id, so cameraId can become null;
            // a data URI whose query is id=2 gives "2".
            cameraId = uri.getQueryParameter("id");
        }
        super.onCreate(savedInstanceState);

        DialogFactory.INSTANCE.createInstallDialog(this,
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VTouchInstallUtils.installVTouchApk(getApplicationContext());
                    }
                },
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
    }
}
