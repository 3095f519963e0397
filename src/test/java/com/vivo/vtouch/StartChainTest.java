/*
 * Checks the application start path and one install-compatibility rule. The first test reads
 * StitcherApplication's private modules list by reflection. It expects three module classes in a
 * fixed order, each bound to the running application, with the first and third also reachable
 * through their static instance accessors. The second test edits the app's package info through
 * Robolectric's package manager shadow and shows that a meta-data value can turn isInstallable off
 * and back on.
 */
package com.vivo.vtouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import app.install.compat.ApkInstallCompatUtils;

import com.vivo.vivostitcher.StitcherApplication;
import com.vivo.vivostitcher.lifecycle.ComponentApplication;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    @Test
    public void applicationStartsItsModulesInLevelOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application class named in the manifest, so this confirms the
        // test runs against VTouchApplication.
        assertTrue(app instanceof VTouchApplication);
        // getDeclaredField does not search superclasses, so it must be called on
        // StitcherApplication, the class that declares the field.
        Field field = StitcherApplication.class.getDeclaredField("modules");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<ComponentApplication> modules = (List<ComponentApplication>) field.get(app);
        String[] expected = {"com.vivo.vtouch.trace.TraceApplication",
                "com.vivo.base.common.CommonApplication", "com.vivo.base.CameraScanApplication"};
        assertEquals(expected.length, modules.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], modules.get(i).getClass().getName());
            // Every module must hold the same application instance that Robolectric created.
            assertSame(app, modules.get(i).getApplication());
        }
        assertSame(modules.get(0), com.vivo.vtouch.trace.TraceApplication.Companion.getInstance());
        assertSame(modules.get(2), com.vivo.base.CameraScanApplication.getInstance());
    }

    @Test
    public void installCheckRefusesWhenAMetaDataRuleRefuses() {
        Application app = RuntimeEnvironment.getApplication();
        // With no compatibility meta-data, the check passes.
        assertTrue(ApkInstallCompatUtils.isInstallable(app));
        // The shadow hands back its stored PackageInfo, so the meta-data set below is what later
        // isInstallable calls read.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        Bundle metaData = new Bundle();
        metaData.putString("vivo.install.compatibility.android_version", "28-");
        info.applicationInfo.metaData = metaData;
        assertFalse(ApkInstallCompatUtils.isInstallable(app));
        // The same Bundle is changed in place; the result flips back, so the rule is re-read on
        // every call rather than cached.
        metaData.putString("vivo.install.compatibility.android_version", "28+");
        assertTrue(ApkInstallCompatUtils.isInstallable(app));
    }
}
