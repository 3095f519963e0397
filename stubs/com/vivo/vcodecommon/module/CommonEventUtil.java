package com.vivo.vcodecommon.module;

/** Stand-in for the analytics SDK's common event ids (outside code): the account event id of a module. */
public final class CommonEventUtil {
    private CommonEventUtil() {
    }

    public static String getAccountEventId(String moduleId) {
        return moduleId + "|account";
    }
}
