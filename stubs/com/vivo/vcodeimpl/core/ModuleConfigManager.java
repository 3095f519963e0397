package com.vivo.vcodeimpl.core;

import android.content.Context;
import android.content.pm.PackageManager;

import com.vivo.vcode.bean.ModuleInfo;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodecommon.logcat.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the analytics SDK's module core (outside code; the first commit calls it under the
 * decompiled name com.vivo.vcodeimpl.core.f_2: c = getModuleInfo, a = putIdBatch, s =
 * onIdsUpdated). The only module known is the app's own; id batches from the module config are
 * kept in memory.
 */
public final class ModuleConfigManager {
    private static final Map<String, String> ID_BATCHES = new ConcurrentHashMap<>();

    private ModuleConfigManager() {
    }

    public static ModuleInfo getModuleInfo(String moduleId) {
        Context context = TrackerConfigImpl.getInstance().getContext();
        if (moduleId == null || !moduleId.equals(TrackerConfigImpl.getInstance().getModuleId())) {
            return null;
        }
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new ModuleInfo(moduleId, versionName);
    }

    /** Keeps each id with the first id of its page. */
    public static void putIdBatch(Map<String, String> idToBatch) {
        ID_BATCHES.putAll(idToBatch);
    }

    public static void onIdsUpdated() {
        LogUtil.i("VCode/ModuleConfigManager", "module ids now " + ID_BATCHES.size());
    }
}
