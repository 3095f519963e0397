package com.vivo.vcode.bean;

/** Stand-in for the analytics SDK's module description (outside code). */
public class ModuleInfo {
    private final String moduleId;
    private final String versionName;

    public ModuleInfo(String moduleId, String versionName) {
        this.moduleId = moduleId;
        this.versionName = versionName;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getVersionName() {
        return versionName;
    }

    @Override
    public String toString() {
        return "ModuleInfo{" + moduleId + ", " + versionName + "}";
    }
}
