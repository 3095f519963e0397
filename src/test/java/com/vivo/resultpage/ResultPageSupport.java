/*
 * Shared helpers that open and inspect the result page as the program does. launch sends results
 * through ResultLauncher and returns the intent it started. open builds ResultActivity from that
 * intent and drains the main looper. find, cards and text only see views that are currently shown,
 * and idle and await pump the main looper. Lists of raw ScanResult2 need initScanSdk and
 * installWifiSettings to have run before open, because the page processes them itself.
 */
package com.vivo.resultpage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.resultpage.datamanager.ResultDataManager;
import com.vivo.resultpage.ui.ResultActivity;
import com.vivo.resultpage.ui.card.cardview.BaseCardView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import launcher.ResultLauncher;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import scan.ScanConfig;
import scan.ScanQrHandler;
import scan.ScanResult2;
import scan.ScanSdk;

/** Opens the result page the way the program does: results through ResultLauncher, then the activity it starts. */
public final class ResultPageSupport {
    private ResultPageSupport() {
    }

    /** ScanSdk set up as CommonApplication's initScanSdk does (needed by in-page processing). */
    public static void initScanSdk() {
        Context app = RuntimeEnvironment.getApplication();
        new ScanSdk.Builder().setContext(app).setUserId("camera_scan").build();
        ScanConfig config = new ScanConfig();
        // Marking the config initialised before handing it to the SDK instance is what lets
        // in-page processing run.
        config.setInitialized(true);
        config.setSourceId("");
        ScanSdk.getInstance().setConfig(config);
    }

    /** The system Settings app that takes Wi-Fi codes (the Wi-Fi rule handler asks for its meta-data flag). */
    public static void installWifiSettings() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.android.settings";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.vivo.wifisettings.QR_CODE", 1);
        // Installing into the shadow package manager makes package queries for
        // com.android.settings return this PackageInfo together with its meta-data.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** ResultLauncher.startResultPage with these results; returns the intent it started. */
    public static Intent launch(Object... results) {
        Context app = RuntimeEnvironment.getApplication();
        List<Integer> flags = new ArrayList<>();
        // FLAG_ACTIVITY_NEW_TASK is required because the page is started from the application
        // context rather than from an activity.
        flags.add(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResultLauncher.INSTANCE.startResultPage(app, flags, new ResultDataManager(Arrays.asList(results)));
        // This is null if startResultPage started nothing, which would make open fail when
        // building the activity.
        return shadowOf((android.app.Application) app).getNextStartedActivity();
    }

    public static ResultActivity open(Object... results) {
        Intent intent = launch(results);
        // setup takes the activity through create, start, resume and visible; the idle afterwards
        // runs the work those steps posted, so cards are in the tree.
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // This runs only the tasks already due; it does not move the looper clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its clock) until done or 10 s real time. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is in real time. Each pass advances the looper clock 50 ms and sleeps 10 ms
        // so that background threads can post their results.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // There is no failure on timeout; callers must assert the condition again afterwards.
        idle();
    }

    /** A picture of the code (text "" = a blank picture), decoded as the album path does: the ScanResult2 list. */
    @SuppressWarnings("unchecked")
    public static List<ScanResult2> decodePicture(String text, BarcodeFormat format) throws Exception {
        Bitmap bm;
        if (text.isEmpty()) {
            bm = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            bm.eraseColor(0xffffffff);
        } else {
            // QR codes are drawn 300 by 300; every other format is drawn 300 wide and 120 high.
            BitMatrix m = new MultiFormatWriter().encode(text, format, 300, format == BarcodeFormat.QR_CODE ? 300 : 120);
            bm = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) bm.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        // The nanoTime suffix gives each call a distinct picture name.
        return (List<ScanResult2>) new ScanQrHandler(RuntimeEnvironment.getApplication(), 0xFFFFF)
                .parseBitmap(bm, "picture-" + System.nanoTime());
    }

    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        // isShown needs the view and all its ancestors visible and attached, so hidden or detached
        // views are never returned. The order is pre-order depth first.
        if (type.isInstance(v) && v.isShown()) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    public static List<BaseCardView> cards(Activity activity) {
        return find(activity.getWindow().getDecorView(), BaseCardView.class);
    }

    /** The shown TextView whose text is exactly this. */
    public static TextView text(View root, String text) {
        for (TextView tv : find(root, TextView.class)) {
            // contentEquals compares any CharSequence, so styled text matches as well. The first
            // shown match wins.
            if (text.contentEquals(tv.getText())) return tv;
        }
        throw new AssertionError("no text \"" + text + "\" shown");
    }

    public static void png(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max keeps both sizes at least 1, because createBitmap throws on a zero width or
        // height before layout has run.
        Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File f = new File("target/resultpage/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
