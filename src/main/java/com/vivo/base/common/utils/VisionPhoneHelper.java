/*
 * Singleton that reads a string resource into a static field at class initialization and maps
 * integer codes to port numbers.
 */
package com.vivo.base.common.utils;

import com.vivo.base.common.R;

public final class VisionPhoneHelper {
    public static final VisionPhoneHelper INSTANCE = new VisionPhoneHelper();
    private static String phoneNumber = "";

    static {
        phoneNumber = ResourceUtils.INSTANCE.getString(R.string.vision_phone_number);
    }

    private VisionPhoneHelper() {
    }

    public final int mapCodeToPort(int phoneNumber) {
        // 34 gives 6000, 35 gives 2003, and any other code gives -1.
        switch (phoneNumber) {
            case 34:
                return 6000;
            case 35:
                return 2003;
            default:
                return -1;
        }
    }
}
