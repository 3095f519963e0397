package com.vivo.vivostitcher.lifecycle;

import android.app.Application;
import android.content.Context;

/**
 * A module's part of the application: the host {@link com.vivo.vivostitcher.StitcherApplication}
 * creates it, hands it the Application and forwards attachBaseContext and onCreate to it.
 */
public abstract class ComponentApplication {
    private Application application;

    public final void attachApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void attachBaseContext(Context baseContext) {
    }

    public void onCreate() {
    }

    /** Modules start in ascending level. */
    public int level() {
        return 0;
    }
}
