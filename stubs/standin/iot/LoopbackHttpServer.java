// Part of the IoT stand-ins (LanDevicePeer, ConfigServer): a one-request-per-connection HTTP/1.1
// responder bound to 127.0.0.1 on a free port. Not product code; started by tests or the start command.
package standin.iot;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

abstract class LoopbackHttpServer implements Closeable {
    /** One answer: status, extra header lines (each ending in \r\n) and body. */
    static final class Reply {
        final int status;
        final String headers;
        final String body;

        Reply(int status, String headers, String body) {
            this.status = status;
            this.headers = headers;
            this.body = body;
        }
    }

    private final ServerSocket server;

    LoopbackHttpServer(String name) throws IOException {
        server = new ServerSocket(0, 16, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::serve, name);
        t.setDaemon(true);
        t.start();
    }

    /** path is the request target, query included. */
    abstract Reply answer(String method, String path);

    public int port() {
        return server.getLocalPort();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                String[] line = String.valueOf(in.readLine()).split(" ");
                for (String h = in.readLine(); h != null && !h.isEmpty(); h = in.readLine()) {
                    // headers are not needed
                }
                Reply r = line.length > 1 ? answer(line[0], line[1]) : new Reply(400, "", "");
                byte[] body = r.body.getBytes(StandardCharsets.UTF_8);
                OutputStream out = s.getOutputStream();
                out.write(("HTTP/1.1 " + r.status + " X\r\n" + r.headers + "Content-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(body);
                out.flush();
            } catch (IOException e) {
                // closed, or a client gave up: serve the next one
            }
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
