package com.vivo.base.vtouch.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Does the host's part of a start under Robolectric: the manifest's application is already
 * created by Robolectric, as Android would; this launches an activity (the launcher by default)
 * with the launch URI as its data, drives it to resumed, follows each activity it starts, and
 * prints and saves (PNG) every screen and dialog it shows. An intent that no activity of this
 * build resolves is printed as sent.
 */
public final class AppStarter {
    public final List<Activity> activities = new ArrayList<>();
    public final List<Intent> unresolved = new ArrayList<>();
    public final List<File> pngs = new ArrayList<>();
    private final File pngBase;
    private final PrintStream out;
    private String cameraImage;
    private String pickImage;

    private AppStarter(File pngBase, PrintStream out) {
        this.pngBase = pngBase;
        this.out = out;
    }

    public static AppStarter start(String activityClass, String uri, String extras, File pngBase,
            PrintStream out) throws Exception {
        return start(activityClass, uri, extras, pngBase, out, null, null);
    }

    /**
     * @param cameraImage picture file the stand-in camera sees (streamed as YUV preview frames), or null
     * @param pickImage   picture file the gallery answers a pick with (request 21), or null
     */
    public static AppStarter start(String activityClass, String uri, String extras, File pngBase,
            PrintStream out, String cameraImage, String pickImage) throws Exception {
        // -Dstart.application=<Application class>: a second program's own application (e.g. the
        // IoT SDK sample), created on the host's base context and made current before the launch.
        String appClass = System.getProperty("start.application");
        if (appClass != null && !appClass.isEmpty()) {
            android.app.Application app = (android.app.Application) Class.forName(appClass).getConstructor().newInstance();
            java.lang.reflect.Method attach = android.app.Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(app, RuntimeEnvironment.getApplication().getBaseContext());
            RuntimeEnvironment.application = app;
            app.onCreate();
            out.println("[start] application " + appClass + " created");
        }
        Context ctx = RuntimeEnvironment.getApplication();
        CameraHost.install(RuntimeEnvironment.getApplication());
        // -Dstart.installed=pkg[+action][:metaKey[=value]],pkg2...: other programs present on the
        // device (the host's part); an action after '+' is one more that its main activity answers;
        // a meta-data key given after ':' goes into that app's meta-data as the app would declare
        // it: true/false a boolean, a number an int, other text a string; no value, 1.
        String installed = System.getProperty("start.installed");
        if (installed != null && !installed.isEmpty()) {
            for (String app : installed.split(",")) {
                String[] parts = app.split(":", 2);
                String[] answers = parts[0].split("\\+", 2);
                parts[0] = answers[0];
                android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
                info.packageName = parts[0];
                info.versionCode = Integer.MAX_VALUE;
                info.versionName = "99";
                info.applicationInfo = new android.content.pm.ApplicationInfo();
                info.applicationInfo.packageName = parts[0];
                info.applicationInfo.flags = android.content.pm.ApplicationInfo.FLAG_SYSTEM;
                info.applicationInfo.metaData = new android.os.Bundle();
                if (parts.length > 1) {
                    String[] meta = parts[1].split("=", 2);
                    String value = meta.length > 1 ? meta[1] : "1";
                    if (value.equals("true") || value.equals("false")) {
                        info.applicationInfo.metaData.putBoolean(meta[0], Boolean.parseBoolean(value));
                    } else if (value.matches("-?\\d+")) {
                        info.applicationInfo.metaData.putInt(meta[0], Integer.parseInt(value));
                    } else {
                        info.applicationInfo.metaData.putString(meta[0], value);
                    }
                }
                org.robolectric.shadows.ShadowPackageManager spm = org.robolectric.Shadows.shadowOf(ctx.getPackageManager());
                spm.installPackage(info);
                // its main activity opens web and app links, as such apps do
                ComponentName main = new ComponentName(parts[0], parts[0] + ".Main");
                android.content.pm.ActivityInfo activity = new android.content.pm.ActivityInfo();
                activity.packageName = parts[0];
                activity.name = main.getClassName();
                activity.exported = true;
                activity.applicationInfo = info.applicationInfo;
                spm.addOrUpdateActivity(activity);
                android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
                filter.addCategory(Intent.CATEGORY_DEFAULT);
                for (String scheme : new String[] {"http", "https", "alipays", "weixin"}) filter.addDataScheme(scheme);
                spm.addIntentFilterForActivity(main, filter);
                if (answers.length > 1) {
                    android.content.IntentFilter own = new android.content.IntentFilter(answers[1]);
                    own.addCategory(Intent.CATEGORY_DEFAULT);
                    spm.addIntentFilterForActivity(main, own);
                }
                out.println("[start] installed " + app);
            }
        }
        // the parcel-query and scan-rule stand-ins on this machine, for codes picked or seen by the
        // camera, unless -Dpersist.*.debugUrl points the program at another server
        standin.scan.RuleServer rules = null;
        if ((cameraImage != null || pickImage != null) && System.getProperty("start.result") == null) {
            if (System.getProperty("persist.vtouch.express.debugUrl") == null) {
                standin.scan.ParcelServer parcels = new standin.scan.ParcelServer(new File(standin.scan.ParcelServer.DEFAULT_FILE));
                org.robolectric.shadows.ShadowSystemProperties.override("persist.vtouch.express.debugUrl", parcels.baseUrl());
            }
            if (System.getProperty("persist.scan.rule.debugUrl") == null) {
                rules = new standin.scan.RuleServer(new File(standin.scan.RuleServer.DEFAULT_FILE));
                org.robolectric.shadows.ShadowSystemProperties.override("persist.scan.rule.debugUrl", rules.baseUrl());
            }
        }
        Intent intent;
        if (activityClass == null || activityClass.isEmpty()) {
            intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            if (intent == null) throw new IllegalStateException("no launcher activity in the manifest");
        } else {
            intent = new Intent().setComponent(new ComponentName(ctx.getPackageName(), activityClass));
        }
        if (uri != null && !uri.isEmpty()) intent.setData(Uri.parse(uri));
        if (extras != null && !extras.isEmpty()) {
            for (String kv : extras.split(",")) {
                int eq = kv.indexOf('=');
                intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
            }
        }
        // resultpage: -Dstart.result=<code text> [-Dstart.result.format=CODE_128|NONE]: a picture of
        // that code goes through ResultLauncher; the result page is saved again once its card is shown.
        String result = System.getProperty("start.result");
        if (result != null) intent = com.vivo.resultpage.ResultPageStart.put(result, System.getProperty("start.result.format"));
        AppStarter starter = new AppStarter(pngBase, out);
        starter.cameraImage = cameraImage;
        starter.pickImage = pickImage;
        starter.run(intent);
        if (rules != null) {
            out.println("[start] scan-rule stand-in " + rules.baseUrl() + " served " + rules.queries + " rule queries, "
                    + rules.downloads + " rule-file downloads");
        }
        if (result != null) starter.save(com.vivo.resultpage.ResultPageStart.awaitCards(starter.activities), "ResultActivity-card");
        // -Dstart.hook=<test class implementing Consumer<Activity>>: feeds stand-ins and drives the
        // last screen (e.g. com.vivo.iot.sdk.SampleDiscoveryHook presses Start).
        String hook = System.getProperty("start.hook");
        if (hook != null && !hook.isEmpty() && !starter.activities.isEmpty()) {
            @SuppressWarnings("unchecked")
            java.util.function.Consumer<Activity> h =
                    (java.util.function.Consumer<Activity>) Class.forName(hook).getConstructor().newInstance();
            h.accept(starter.activities.get(starter.activities.size() - 1));
        }
        return starter;
    }

    private void run(Intent first) throws Exception {
        Activity current = launch(first);
        for (int hop = 0; hop < 10 && current != null; hop++) {
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) break;
            out.println("[start] " + current.getClass().getName() + " sent " + next.toUri(0));
            ResolveInfo info = current.getPackageManager().resolveActivity(next, 0);
            if (info == null || info.activityInfo == null) {
                out.println("[start]   no activity of this build resolves it");
                unresolved.add(next);
                break;
            }
            if (!current.getPackageName().equals(info.activityInfo.packageName)) {
                out.println("[start]   opens another program: " + info.activityInfo.packageName);
                break;
            }
            next.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            current = launch(next);
        }
    }

    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        Activity activity = c.get();
        activities.add(activity);
        out.println("[start] " + cls.getName() + " -> resumed" + (activity.isFinishing() ? " (finishing)" : ""));
        ShadowLooper.idleMainLooper();
        camera(activity);
        save(activity.getWindow().getDecorView(), cls.getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            save(dialog.getWindow().getDecorView(), cls.getSimpleName() + "-dialog");
        }
        return activity;
    }

    /** The device's part for a camera screen: the sensor picture and the gallery answer. */
    private void camera(Activity activity) throws Exception {
        if (CameraHost.cameraOf(activity) == null) {
            return;
        }
        Dialog asking = ShadowDialog.getLatestDialog();
        if (Boolean.getBoolean("start.agree") && asking instanceof android.app.AlertDialog && asking.isShowing()) {
            // the user's answer to the first-use agreement
            save(asking.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-agreement");
            ((android.app.AlertDialog) asking).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            CameraHost.settle();
            out.println("[start] agreement: Agree pressed");
        }
        if (cameraImage != null && !cameraImage.isEmpty()) {
            android.util.Size size = CameraHost.stream(activity, CameraHost.load(cameraImage), 8);
            out.println("[start] camera: " + (size == null ? "no preview running"
                    : "8 YUV frames " + size.getWidth() + "x" + size.getHeight() + " of " + cameraImage + " streamed"));
            for (int i = 0; i < 20; i++) {  // decoding runs on the scanner's thread
                CameraHost.settle();
                Thread.sleep(50);
            }
        }
        if (pickImage != null && !pickImage.isEmpty()) {
            View album = activity.findViewById(activity.getResources().getIdentifier("album", "id", activity.getPackageName()));
            if (album == null) {
                out.println("[start] pick: no album button");
                return;
            }
            album.performClick();
            boolean answered = CameraHost.answerPick(activity, new File(pickImage));
            for (int i = 0; i < 20; i++) {  // the picture loads on a background thread
                CameraHost.settle();
                Thread.sleep(50);
            }
            out.println("[start] pick: " + (answered ? "answered request 21 with " + pickImage : "no pick request was sent"));
            app.camera.touch.CameraModelPage page = (app.camera.touch.CameraModelPage) ((com.vivo.base.ui.BaseActivity) activity)
                    .getLauncherDelegate().findComponent(app.camera.touch.CameraModelPage.class);
            if (page != null && page.getCurrentModel() != null) {
                out.println("[start] pick: current mode " + page.getCurrentModel().getClass().getName() + ", album picture in the launch data: "
                        + CameraHost.albumPicture());
            }
        }
    }

    private void save(View root, String name) throws IOException {
        out.println("[start] view tree of " + name + ":");
        dump(root, "  ");
        int w = root.getWidth(), h = root.getHeight();
        Bitmap bmp = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        // Two display frames, as a screen shows them: some views settle their look in the
        // frame after their first draw (the mode list's fade-out edges). The second is saved.
        root.draw(new Canvas(bmp));
        bmp.eraseColor(0);
        root.draw(new Canvas(bmp));
        File png = new File(pngBase.getPath() + "-" + (pngs.size() + 1) + "-" + name + ".png");
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(png)) {
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)) throw new IOException("PNG compress failed");
        }
        pngs.add(png);
        out.println("[start] screenshot " + w + "x" + h + " -> " + png.getAbsolutePath());
    }

    private void dump(View v, String indent) {
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try { sb.append(" id/").append(v.getResources().getResourceEntryName(v.getId())); }
            catch (RuntimeException e) { sb.append(" id=0x").append(Integer.toHexString(v.getId())); }
        }
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
          .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (v instanceof TextView) sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
