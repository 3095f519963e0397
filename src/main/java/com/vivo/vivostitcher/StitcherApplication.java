/*
 * Builds each module application named in MODULES by reflection, hands it the host and sorts the
 * modules by level. It then forwards the base context and onCreate to them in that sorted order.
 * The modules list is filled in attachBaseContext and read in onCreate, so onCreate relies on
 * Android calling attachBaseContext first.
 */
package com.vivo.vivostitcher;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.vivo.vivostitcher.lifecycle.ComponentApplication;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Host application that stitches the module applications together: it creates each module,
 * orders them by {@link ComponentApplication#level()} and forwards its own lifecycle to them.
 */
public class StitcherApplication extends Application {
    /**
     * Each name must be a ComponentApplication subclass with a no-argument constructor; otherwise
     * attachBaseContext throws and start-up stops.
     */
    private static final String[] MODULES = {
            "com.vivo.vtouch.trace.TraceApplication",
            "com.vivo.base.common.CommonApplication",
            "com.vivo.base.CameraScanApplication",
    };
    private final List<ComponentApplication> modules = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        for (String name : MODULES) {
            try {
                // Modules are created and given the host in MODULES order; their attachBaseContext
                // calls follow only after all of them exist and are sorted.
                ComponentApplication module = (ComponentApplication) Class.forName(name)
                        .getDeclaredConstructor().newInstance();
                module.attachApplication(this);
                modules.add(module);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create module " + name, e);
            }
        }
        // List.sort is stable, so modules of equal level keep the order they have in MODULES.
        modules.sort(Comparator.comparingInt(ComponentApplication::level));
        for (ComponentApplication module : modules) {
            module.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        for (ComponentApplication module : modules) {
            module.onCreate();
        }
    }

    public String getCurrentProcessName() {
        // Application.getProcessName exists from API 28 on; below it the package name is returned.
        return Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : getPackageName();
    }
}
