package device.scan;

/**
 * elapsedRealtime of the last successful scan-config fetch. Kept in memory only, because an
 * elapsedRealtime from before a reboot means nothing after it.
 */
public final class ScanTimeStore {
    private static long lastScanTime = Long.MIN_VALUE / 2;

    private ScanTimeStore() {
    }

    public static long getLastScanTime() {
        return lastScanTime;
    }

    public static void saveScanTime(long time) {
        lastScanTime = time;
    }
}
