package event;

import com.vivo.iot.sdk.db.DeviceInfo;

/**
 * Posted on RxBus by the scanners. source: 0 Wi-Fi, 1 BLE, 2 LAN. state: 0 device found (device
 * set), 1 timeout, 2 stopped (device null).
 */
public class DeviceFoundEvent {
    private final DeviceInfo device;
    private final int source;
    private final int state;

    public DeviceFoundEvent(DeviceInfo device, int source, int state) {
        this.device = device;
        this.source = source;
        this.state = state;
    }

    public DeviceInfo getDevice() {
        return device;
    }

    public int getSource() {
        return source;
    }

    public int getState() {
        return state;
    }
}
