package device.scan;

import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.iot.sdk.IotScanManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.devicescan.ScanRuleManager;
import common.Md5Utils;
import iot.scan.store.ConfigFileInfo;
import iot.scan.store.DbUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Talks to the scan-config server whose base URL is the setting iot.config.url (no server set: no
 * request, the scan config callback gets -1 at once).
 * GET {base}/scan/config?appKey=K answers the scan config status; GET
 * {base}/config/update?type=T&amp;version=V answers 200 with a newer rule file as body (its version
 * in header X-Config-Version) or 204 when V is current.
 */
public final class ScanRequests {
    private static final String TAG = "ScanRequests";
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build();

    private ScanRequests() {
    }

    public interface ScanCallback2 {
        void onResult(int httpStatus);
    }

    private static HttpUrl baseUrl() {
        String base = System.getProperty("iot.config.url");
        return TextUtils.isEmpty(base) ? null : HttpUrl.parse(base);
    }

    /** The callback always fires once: with the HTTP status, or -1 without a server or on failure. */
    public static void requestScanConfig(final ScanCallback2 callback) {
        HttpUrl base = baseUrl();
        if (base == null) {
            callback.onResult(-1);
            return;
        }
        HttpUrl url = base.newBuilder().addPathSegments("scan/config")
                .addQueryParameter("appKey", String.valueOf(IotScanManager.getInstance().getAppKey())).build();
        CLIENT.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.warn(TAG, "[requestScanConfig] " + e);
                callback.onResult(-1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                response.close();
                callback.onResult(code);
            }
        });
    }

    /**
     * Runs on the caller's (pool) thread. A newer file is saved under files/iot_config/, recorded in
     * config_file, and the rules are loaded again.
     */
    public static void requestConfigUpdate(int version, String type) {
        HttpUrl base = baseUrl();
        if (base == null) {
            Logger.info(TAG, "[requestConfigUpdate] no config server, type:" + type);
            return;
        }
        HttpUrl url = base.newBuilder().addPathSegments("config/update").addQueryParameter("type", type)
                .addQueryParameter("version", String.valueOf(version)).build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).get().build()).execute()) {
            if (response.code() != 200 || response.body() == null) {
                Logger.info(TAG, "[requestConfigUpdate] " + type + " up to date, status:" + response.code());
                return;
            }
            File dir = new File(AppContext.context.getFilesDir(), "iot_config");
            dir.mkdirs();
            File file = new File(dir, type);
            byte[] body = response.body().bytes();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(body);
            }
            ConfigFileInfo info = new ConfigFileInfo();
            info.setType(type);
            info.setMd5(Md5Utils.getFileMd5(file));
            info.setVersion(Integer.parseInt(response.header("X-Config-Version", String.valueOf(version))));
            info.setFileName(file.getAbsolutePath());
            info.setDownloadUrl(url.toString());
            info.setUpdateTime(SystemClock.elapsedRealtime());
            DbUtils.updateConfigFileInfo(info);
            ScanRuleManager.getInstance().loadAll();
        } catch (IOException | RuntimeException e) {
            Logger.warn(TAG, "[requestConfigUpdate] " + type + ": " + e);
        }
    }
}
