// Stands in for the IoT SDK's scan-config server (not reachable from here). Loopback only, on a
// free port; useAsConfigSettings() points the setting iot.config.url at it. GET /scan/config
// answers 200; GET /config/update?type=T&version=V answers 200 with the file given for T (header
// X-Config-Version) when V is older than this server's version, else 204.
package standin.iot;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class ConfigServer extends LoopbackHttpServer {
    private final Map<String, String> files;
    private final int version;

    public ConfigServer(Map<String, String> files, int version) throws IOException {
        super("config-server");
        this.files = new HashMap<>(files);
        this.version = version;
    }

    public void useAsConfigSettings() {
        System.setProperty("iot.config.url", "http://127.0.0.1:" + port());
    }

    @Override
    Reply answer(String method, String path) {
        if (path.startsWith("/scan/config")) {
            return new Reply(200, "", "{}");
        }
        if (path.startsWith("/config/update?")) {
            Map<String, String> q = new HashMap<>();
            for (String kv : path.substring(path.indexOf('?') + 1).split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    q.put(kv.substring(0, eq), kv.substring(eq + 1));
                }
            }
            String file = files.get(q.get("type"));
            int asked = q.containsKey("version") ? Integer.parseInt(q.get("version")) : 0;
            return file != null && asked < version
                    ? new Reply(200, "X-Config-Version: " + version + "\r\n", file) : new Reply(204, "", "");
        }
        return new Reply(404, "", "");
    }
}
