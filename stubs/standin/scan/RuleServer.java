package standin.scan;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the scan-rule resource server (RuleFileRepository's 3-day update), which can't be
 * had. Listens on 127.0.0.1 only. GET /application/scanRule/resource/queries/query?version=&app=
 * answers {"data":{"resources":[{"file":{"fileUrl":"<this server>/files/ScanSdkRule.json"}}]}}
 * and that URL serves its own rule file (default stubs/standin/scan/ScanSdkRule.json).
 * Point the app at it with the system property persist.scan.rule.debugUrl = baseUrl().
 */
public final class RuleServer {
    public static final String DEFAULT_FILE = "stubs/standin/scan/ScanSdkRule.json";
    private final HttpServer server;
    private final byte[] rules;
    public volatile int queries;
    public volatile int downloads;

    public RuleServer(File ruleFile) throws IOException {
        rules = Files.readAllBytes(ruleFile.toPath());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/application/scanRule/resource/queries/query", ex -> {
            queries++;
            String json = "{\"code\":0,\"data\":{\"resources\":[{\"file\":{\"fileUrl\":\""
                    + baseUrl() + "/files/ScanSdkRule.json\"}}]}}";
            send(ex, 200, json.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/files/ScanSdkRule.json", ex -> {
            downloads++;
            send(ex, 200, rules);
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
