/*
 * Reads platform system properties through reflection and sorts the display refresh rate into
 * standard rates; each call queries the system afresh.
 */
package app.device;

import android.content.Context;
import android.view.WindowManager;

import com.vivo.base.common.utils.VTouchLog;

public abstract class DeviceUtils {
    public static String getSystemProperty(String key, String defaultValue) {
        String system = defaultValue;
        try {
            Class classType = Class.forName("android.os.SystemProperties");
            // SystemProperties.get is static, so the receiver passed to invoke is ignored. Any
            // failure, such as the class being hidden, falls back to defaultValue.
            system = (String) classType.getMethod("get", new Class[]{String.class, String.class}).invoke(classType, new Object[]{key, defaultValue});
            return system;
        } catch (Exception e) {
            return system;
        }
    }

    // Snaps the display refresh rate to the nearest common rate bucket
    public static int getRefreshRate(Context context) {
        // "window" is the window service name, and the default display's rate is a float such as
        // 59.94.
        float rate = ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRefreshRate();
        VTouchLog.debug("getRefreshRate", "rate=" + rate);
        if (rate >= 20.0f && rate < 59.0f) {
            return 30;
        }
        if (rate >= 59.0f && rate < 65.0f) {
            return 60;
        }
        if (rate >= 65.0f && rate < 90.0f) {
            return 72;
        }
        // The bucket bounds are half-open, so 59.94 maps to 60 but 119.9 maps to 90, not 120.
        if (rate >= 90.0f && rate < 120.0f) {
            return 90;
        }
        if (rate >= 120.0f && rate < 140.0f) {
            return 120;
        }
        if (rate >= 140.0f && rate < 150.0f) {
            return 144;
        }
        // Rates below 20 or at 150 and above are truncated, e.g. 165.0 gives 165.
        return (int) rate;
    }
}
