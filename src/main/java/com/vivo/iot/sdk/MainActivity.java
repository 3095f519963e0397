/*
 * Test screen with two buttons: start calls startScan on the singleton with an empty listener, and
 * stop calls stopScan. It depends on the application having built the manager already, because
 * getInstance throws otherwise.
 */
package com.vivo.iot.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import callback.ScanListener;

public class MainActivity extends Activity {
    TextView testTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_sdk);
        testTextView = findViewById(R.id.zzk_test_text);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap while a scan runs is ignored by startScan. A tap after stop begins
                // a new generation with a new listener.
                IotScanManager.getInstance().startScan(new ScanListener() {
                });
            }
        });

        findViewById(R.id.stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IotScanManager.getInstance().stopScan();
            }
        });
    }
}
