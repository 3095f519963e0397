package standin.scan;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the parcel-query server (HttpUtils.buildDeliveryRequest), which can't be had.
 * Listens on 127.0.0.1 only. POST /api/v1/nlp/common with function=queryExpress&expressCode=N
 * answers from its own data file (default stubs/standin/scan/parcels.json: number -> courier,
 * status, timeline) in the shape DeliveryEntry.dataParse reads:
 * {"code":0,"msg":"success","totalStat":{},"data":{...,"retcode":0,"logisticsStatus":[...]}}.
 * An unknown number answers 404 {"code":404,"msg":"no such parcel"}; another function 400.
 * Point the app at it with the system property persist.vtouch.express.debugUrl = baseUrl().
 */
public final class ParcelServer {
    public static final String DEFAULT_FILE = "stubs/standin/scan/parcels.json";
    private final HttpServer server;
    private final JSONObject parcels;
    public volatile String lastForm;

    public ParcelServer(File dataFile) throws IOException, JSONException {
        parcels = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/v1/nlp/common", ex -> {
            String form = read(ex.getRequestBody());
            lastForm = form;
            String function = param(form, "function");
            String number = param(form, "expressCode");
            int status;
            String body;
            try {
                if (!"POST".equals(ex.getRequestMethod()) || !"queryExpress".equals(function)) {
                    status = 400;
                    body = new JSONObject().put("code", 400).put("msg", "bad request").toString();
                } else if (number == null || !parcels.has(number)) {
                    status = 404;
                    body = new JSONObject().put("code", 404).put("msg", "no such parcel").toString();
                } else {
                    JSONObject p = parcels.getJSONObject(number);
                    JSONArray timeline = p.getJSONArray("timeline");
                    JSONObject data = new JSONObject()
                            .put("typeId", "1").put("cpCode", p.getString("cpCode"))
                            .put("expressNo", number).put("courier", p.getString("courier"))
                            .put("detailToH5", "").put("detailToApp", "").put("detailToFastApplication", "")
                            .put("packageName", "").put("showJovi", "0")
                            .put("statusId", p.getString("status")).put("retcode", 0)
                            .put("logisticsStatus", timeline);
                    status = 200;
                    body = new JSONObject().put("code", 0).put("msg", "success")
                            .put("totalStat", new JSONObject().put("count", timeline.length()))
                            .put("data", data).toString();
                }
            } catch (JSONException e) {
                status = 500;
                body = "{\"code\":500,\"msg\":\"bad data file\"}";
            }
            RuleServer.send(ex, status, body.getBytes(StandardCharsets.UTF_8));
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static String param(String form, String key) {
        for (String kv : form.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0 && kv.substring(0, eq).equals(key)) {
                return URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
