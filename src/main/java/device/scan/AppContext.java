package device.scan;

import android.content.Context;
import android.net.Uri;

/**
 * Process-wide holder of the IoT SDK's application context and of the provider's content URIs.
 * The authority must equal the android:authorities of IotScanProvider in the manifest.
 */
public final class AppContext {
    public static Context context;

    private static final String[] TABLES = {"device_category", "products_code_info", "config_file", "found_device"};

    private AppContext() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static String getAuthority() {
        return context.getPackageName() + ".iot.scan.provider";
    }

    /** 1 device_category, 2 products_code_info, 3 config_file, 4 found_device. */
    public static Uri getContentUri(int type) {
        return Uri.parse("content://" + getAuthority() + "/" + TABLES[type - 1]);
    }
}
