// Stand-in for the map vendor's key-authorisation server (PermissionAuth's "getmpk" POST), which
// can't be had. Listens on 127.0.0.1 only and ALWAYS refuses: every request gets HTTP 403.
// Point the app at it with the system property persist.map.auth.debugUrl = url().
package standin.map;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;

public final class MapAuthServer {
    public static final String PATH = "/client/infopass/infopass/mecpmpk";
    private final HttpServer server;
    /** Each request's body, in arrival order. */
    public final LinkedBlockingQueue<String> bodies = new LinkedBlockingQueue<>();

    public MapAuthServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, ex -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] buf = new byte[4096];
                for (int n = in.read(buf); n > 0; n = in.read(buf)) {
                    body.write(buf, 0, n);
                }
            }
            bodies.add(ex.getRequestMethod() + " " + body.toString(StandardCharsets.UTF_8.name()));
            ex.sendResponseHeaders(403, -1);
            ex.close();
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }
}
