// Stands in for a LAN device on the user's network (a set-top box that speaks SSDP/UPnP and answers
// GET /connect on its HTTP port), which this machine does not have. Loopback only: it answers
// M-SEARCH datagrams sent to its UDP port on 127.0.0.1 (it does not hold port 1900) and serves HTTP
// on another free loopback port. useAsLanSettings() points the scanner's settings at it.
package standin.iot;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class LanDevicePeer extends LoopbackHttpServer {
    private static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    private final DatagramSocket udp;
    private final String uuid;
    private final String vendorCode;
    private volatile int searches;

    public LanDevicePeer(String uuid, String vendorCode) throws IOException {
        super("lan-device-peer-http");
        this.uuid = uuid;
        this.vendorCode = vendorCode;
        udp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread t = new Thread(this::answerSearches, "lan-device-peer-ssdp");
        t.setDaemon(true);
        t.start();
    }

    /** Sets the scanner's SSDP and probe settings (system properties) to this peer. */
    public void useAsLanSettings() {
        System.setProperty("iot.ssdp.address", "127.0.0.1");
        System.setProperty("iot.ssdp.port", String.valueOf(udp.getLocalPort()));
        System.setProperty("iot.ssdp.localPort", "0");
        System.setProperty("iot.stb.port", String.valueOf(port()));
    }

    /** M-SEARCH requests received so far. */
    public int searches() {
        return searches;
    }

    @Override
    Reply answer(String method, String path) {
        return "GET".equals(method) && path.startsWith("/connect") ? new Reply(200, "", "OK") : new Reply(404, "", "");
    }

    private void answerSearches() {
        byte[] buf = new byte[2048];
        while (!udp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                String text = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
                if (!text.startsWith("M-SEARCH")) {
                    continue;
                }
                searches++;
                String reply;
                if (text.contains("\r\nST: iot:rootdevice\r\n")) {
                    reply = "HTTP/1.1 200 OK\r\nST: iot:rootdevice\r\nIOT: uuid:" + uuid
                            + "::type:STB::name:box::manufacture:" + vendorCode + "\r\n\r\n";
                } else if (text.contains("\r\nST: " + AV_TRANSPORT + "\r\n")) {
                    reply = "HTTP/1.1 200 OK\r\nST: " + AV_TRANSPORT + "\r\nUSN: uuid:" + uuid + "::" + AV_TRANSPORT
                            + "\r\nLOCATION: http://127.0.0.1:" + port() + "/description.xml\r\n\r\n";
                } else {
                    continue;
                }
                byte[] out = reply.getBytes(StandardCharsets.UTF_8);
                udp.send(new DatagramPacket(out, out.length, p.getSocketAddress()));
            } catch (IOException e) {
                // socket closed
            }
        }
    }

    @Override
    public void close() throws IOException {
        udp.close();
        super.close();
    }
}
