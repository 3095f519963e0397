package app.scan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

public abstract class IntentUtils {
    /**
     * True when the intent resolves to an activity of a system app or of an app signed with this
     * app's certificate.
     */
    public static boolean resolveIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        ResolveInfo info = pm.resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            return false;
        }
        ApplicationInfo app = info.activityInfo.applicationInfo;
        if (app != null && (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            return true;
        }
        return pm.checkSignatures(context.getPackageName(), info.activityInfo.packageName)
                == PackageManager.SIGNATURE_MATCH;
    }
}
