/*
 * Receives broadcasts and first hands the application context to JNIInitializer each time. A
 * time-change action then logs the auth status and reports the date change. Any other action,
 * including a null one, refreshes the stored device value, updates the network state and reports
 * whether a network is available.
 */
package com.baidu.mapcomplatform.comapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import auth.DeviceIdProvider;
import auth.NetworkHelper;
import auth.PermissionAuth;
import common.util.StatsReporter;

public class StateChangeListener extends BroadcastReceiver {
	/**
	 * 打印日志用的TAG
	 */
	public static final String TAG;

	static {
		TAG = "StateChangeListener";
	}

	private void logNetworkState(Context context) {
		NetworkInfo networkInfo = NetworkHelper.getNetworkInfo(context);
		if (null != networkInfo) {
			// Only the CONNECTED state is reported; states such as CONNECTING report nothing.
			if (networkInfo.getState().ordinal() == NetworkInfo.State.CONNECTED.ordinal()) {
				PermissionAuth.logAuthStatus();
				StatsReporter.report(TAG, networkInfo.getTypeName() + "网络可用");
			}
		} else {
			// A null NetworkInfo is the only case reported as no network.
			StatsReporter.report(TAG, "无网络可用");
		}
	}

	public void refreshStoredValue(Context context) {
		String storedMac = NetworkHelper.getCurrentValue(context);
		String deviceMac = DeviceIdProvider.getStoredValue();
		// A null stored value is left unset; otherwise a differing current value overwrites it.
		if (deviceMac != null) {
			if (!deviceMac.equals(storedMac)) {
				DeviceIdProvider.setStoredValue(storedMac);
			}
		}

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Nothing else initialises the map SDK: cache the application for PermissionAuth and HttpClient.
		com.baidu.mapcom.JNIInitializer.setContext((android.app.Application) context.getApplicationContext());
		if (null != action && action.equals(Intent.ACTION_TIME_CHANGED)) {
			PermissionAuth.logAuthStatus();
			StatsReporter.report(TAG, "更改日期");
		} else {
			refreshStoredValue(context);
			NetworkHelper.updateNetworkState(context);
			logNetworkState(context);
		}
	}
}
