// Stand-in for the map SDK's engine start-up (its native libraries and engine), which no registry
// serves. Called by com.baidu.mapcom.JNIInitializer.setContext; does nothing here.
package sdk;

import android.app.Application;

public final class SdkBootstrap {
    private SdkBootstrap() {
    }

    public static void init(Application application) {
    }
}
