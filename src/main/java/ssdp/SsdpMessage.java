package ssdp;

/**
 * An SSDP M-SEARCH request. The search group and port come from the settings
 * iot.ssdp.address / iot.ssdp.port (default 239.255.255.250:1900), the local reply port from
 * iot.ssdp.localPort (default 1900; 0 picks a free port).
 */
public class SsdpMessage {
    private final String host;
    private final int port;
    private final int mx;
    private final String st;
    private final String userAgent;

    public SsdpMessage(String host, int port, int mx, String st, String userAgent) {
        this.host = host;
        this.port = port;
        this.mx = mx;
        this.st = st;
        this.userAgent = userAgent;
    }

    public static String groupAddress() {
        return System.getProperty("iot.ssdp.address", "239.255.255.250");
    }

    public static int groupPort() {
        return Integer.getInteger("iot.ssdp.port", 1900);
    }

    public static int localPort() {
        return Integer.getInteger("iot.ssdp.localPort", 1900);
    }

    @Override
    public String toString() {
        return "M-SEARCH * HTTP/1.1\r\n"
                + "HOST: " + host + ":" + port + "\r\n"
                + "MAN: \"ssdp:discover\"\r\n"
                + "MX: " + mx + "\r\n"
                + "ST: " + st + "\r\n"
                + (userAgent != null ? "USER-AGENT: " + userAgent + "\r\n" : "")
                + "\r\n";
    }
}
