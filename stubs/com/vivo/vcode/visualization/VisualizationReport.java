package com.vivo.vcode.visualization;

import com.vivo.vcodecommon.logcat.LogUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the analytics SDK's upload base (outside code, no registry serves it). A report
 * (report/*) builds its body in getPostData; doRequest POSTs that body to the analytics endpoint.
 * The endpoint is the system property {@value #URL_PROPERTY} (the SDK gives no address here); with
 * no address set the body is only logged.
 */
public abstract class VisualizationReport {
    public static final String URL_PROPERTY = "vcode.collector.url";
    private static final String TAG = "VCode/VisualizationReport";

    protected abstract byte[] getPostData() throws UnsupportedEncodingException;

    protected abstract void closeQuietly(AutoCloseable closeable);

    public abstract boolean isLogSensitiveTestMode();

    protected void doRequest() {
        byte[] body;
        try {
            body = getPostData();
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(TAG, "build post data failed", e);
            return;
        }
        String url = System.getProperty(URL_PROPERTY);
        if (body == null || url == null || url.isEmpty()) {
            LogUtil.w(TAG, body == null ? "no post data" : "no " + URL_PROPERTY + " set, not posted");
            return;
        }
        HttpURLConnection connection = null;
        OutputStream out = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            out = connection.getOutputStream();
            out.write(body);
            out.flush();
            int code = connection.getResponseCode();
            in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            LogUtil.i(TAG, "posted " + body.length + " bytes to " + url + ": " + code);
        } catch (Exception e) {
            LogUtil.e(TAG, "post to " + url + " failed", e);
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
