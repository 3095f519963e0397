package com.vivo.resultpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;

import com.google.zxing.BarcodeFormat;

import java.io.File;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;
import standin.scan.ParcelServer;

/**
 * The result page's part of the start command (AppStarter): -Dstart.result=TEXT
 * [-Dstart.result.format=QR_CODE|CODE_128|...|NONE]. A picture of that code (NONE or empty text: a
 * picture with no code) is decoded as the album path decodes it, and its results go through
 * ResultLauncher; the page processes them (ScanCodeProcessor) and shows the card. The parcel-query
 * stand-in runs on 127.0.0.1 for parcel numbers; Wi-Fi is on and the system Settings takes Wi-Fi codes.
 */
public final class ResultPageStart {
    private static ParcelServer parcels;

    private ResultPageStart() {
    }

    public static Intent put(String text, String format) throws Exception {
        ResultPageSupport.initScanSdk();
        ResultPageSupport.installWifiSettings();
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        if (parcels == null) {
            parcels = new ParcelServer(new File(ParcelServer.DEFAULT_FILE));
            ShadowSystemProperties.override("persist.vtouch.express.debugUrl", parcels.baseUrl());
        }
        boolean blank = text.isEmpty() || "NONE".equals(format);
        List<?> results = ResultPageSupport.decodePicture(blank ? "" : text,
                blank || format == null || format.isEmpty() ? BarcodeFormat.QR_CODE : BarcodeFormat.valueOf(format));
        return ResultPageSupport.launch(results.toArray());
    }

    /** Waits (up to 10 s) until the last started activity shows a card; returns its window. */
    public static View awaitCards(List<Activity> started) throws InterruptedException {
        Activity page = started.get(started.size() - 1);
        ResultPageSupport.await(() -> !ResultPageSupport.cards(page).isEmpty());
        return page.getWindow().getDecorView();
    }
}
