package com.vivo.resultpage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import scan.ScanConfig;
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
        config.setInitialized(true);
        config.setSourceId("");
        ScanSdk.getInstance().setConfig(config);
    }

    /** ResultLauncher.startResultPage with these results; returns the intent it started. */
    public static Intent launch(Object... results) {
        Context app = RuntimeEnvironment.getApplication();
        List<Integer> flags = new ArrayList<>();
        flags.add(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResultLauncher.INSTANCE.startResultPage(app, flags, new ResultDataManager(Arrays.asList(results)));
        return shadowOf((android.app.Application) app).getNextStartedActivity();
    }

    public static ResultActivity open(Object... results) {
        Intent intent = launch(results);
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its clock) until done or 10 s real time. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        idle();
    }

    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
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
            if (text.contentEquals(tv.getText())) return tv;
        }
        throw new AssertionError("no text \"" + text + "\" shown");
    }

    public static void png(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File f = new File("target/resultpage/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
