package device.scan;

/** Byte helpers of the IoT SDK. */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** Upper-case hex text, two digits a byte: {0x0a, 0x1B} gives "0A1B". */
    public static String bytesToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
