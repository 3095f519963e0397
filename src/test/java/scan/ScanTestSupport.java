/*
 * Shared set-up for the scan tests. initSdk rebuilds ScanSdk and its config for one launch source,
 * and install registers fake apps with Robolectric's package manager, with meta and filter
 * building their parts. dispatch feeds a hand-made decode result to a handler, codeBitmap draws a
 * code with zxing's writer, and await lets main-looper and worker-thread work finish. Tests call
 * initSdk before building a ScanQrHandler; each call replaces the config on the ScanSdk singleton.
 */
package scan;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.alipay.ma.decode.DecodeResult;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.vivo.scan.sdk.config.RuleFileRepository;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Test helper: SDK set-up as CommonApplication does it, installed apps, code pictures. */
public final class ScanTestSupport {
    private ScanTestSupport() {
    }

    /** ScanSdk + config as after the user agreed; rules read afresh from assets/files dir. */
    public static Context initSdk(String sourceId) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new ScanSdk.Builder().setContext(app).setUserId("camera_scan").build();
        ScanConfig config = new ScanConfig();
        // A config marked initialized with the caller's source id: the browser tests pass a scene
        // name here, and ScanDecodeTest passes an empty string.
        config.setInitialized(true);
        config.setSourceId(sourceId);
        ScanSdk.getInstance().setConfig(config);
        // Clears RuleFileRepository's static sInstance by reflection, so an instance left by an
        // earlier test is dropped. A renamed field makes getDeclaredField throw
        // NoSuchFieldException, and the test then fails.
        Field f = RuleFileRepository.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
        return app;
    }

    /** "Installs" another app; with a filter, it also gets an exported activity that the filter reaches. */
    public static void install(String pkg, int versionCode, IntentFilter filter, Bundle metaData) {
        ShadowPackageManager spm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.metaData = metaData;
        // Every fake app is flagged as a system app.
        info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        spm.installPackage(info);
        if (filter != null) {
            ActivityInfo activity = new ActivityInfo();
            activity.packageName = pkg;
            // The activity name pkg + ".Main" must match the ComponentName given with the filter
            // below, which ties the filter to this activity.
            activity.name = pkg + ".Main";
            activity.exported = true;
            activity.applicationInfo = info.applicationInfo;
            spm.addOrUpdateActivity(activity);
            spm.addIntentFilterForActivity(new ComponentName(pkg, pkg + ".Main"), filter);
        }
    }

    public static Bundle meta(String key, Object value) {
        Bundle b = new Bundle();
        // Integer values go in as int and anything else is cast to Boolean, so a String throws
        // ClassCastException and a null throws NullPointerException when unboxed.
        if (value instanceof Integer) {
            b.putInt(key, (Integer) value);
        } else {
            b.putBoolean(key, (Boolean) value);
        }
        return b;
    }

    public static IntentFilter filter(String action, String scheme) {
        IntentFilter f = new IntentFilter(action);
        // DEFAULT is the category that implicit activity intents carry, so startActivity can reach
        // an activity through this filter. With no scheme, the filter matches only intents that
        // have no data.
        f.addCategory("android.intent.category.DEFAULT");
        if (scheme != null) {
            f.addDataScheme(scheme);
        }
        return f;
    }

    public static ScanResult2 dispatch(ScanQrHandler handler, String code, int type) {
        // A decode result filled by hand the way the decoder fills one (type, UTF-8 bytes,
        // strCode), so a test can drive dispatchResult with any text and raw type without decoding
        // a picture.
        DecodeResult d = new DecodeResult(type, 512, code.getBytes(StandardCharsets.UTF_8));
        d.strCode = code;
        ScanResult2 r = new ScanResult2();
        r.setDecodeResult(d);
        r.setDecodedCode(code);
        r.setRawType(type);
        return handler.dispatchResult(r);
    }

    public static Bitmap codeBitmap(String text, BarcodeFormat format, int width, int height) throws Exception {
        // The matrix can be larger than requested, so every size below is taken from the matrix,
        // not from width and height.
        BitMatrix m = new MultiFormatWriter().encode(text, format, width, height);
        int[] px = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                // Set bits become opaque black and the rest opaque white; the row-major index y *
                // width + x matches the stride of width given to setPixels.
                px[y * m.getWidth() + x] = m.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bm = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        bm.setPixels(px, 0, m.getWidth(), 0, 0, m.getWidth(), m.getHeight());
        return bm;
    }

    /** Runs the main looper until done or 10 s (real time) passed (work happens on the scan threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time. On timeout the method returns normally, and the
        // caller's own assertions report the failure.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // also moves the test clock on, which delayed posts on the worker thread wait for
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // The real sleep gives the scan threads time to run between looper rounds.
            Thread.sleep(10);
        }
        // Runs any main-looper tasks still queued once the loop ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
