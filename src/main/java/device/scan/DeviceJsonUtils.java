package device.scan;

import com.google.gson.Gson;
import com.vivo.iot.sdk.db.DeviceInfo;

/** JSON form of a DeviceInfo handed to the home-IoT app: its fields under their own names. */
public final class DeviceJsonUtils {
    private DeviceJsonUtils() {
    }

    public static String toJson(DeviceInfo deviceInfo) {
        return new Gson().toJson(deviceInfo);
    }
}
