/*
 * Builds and sends a form-encoded POST that queries delivery status for a tracking number, and
 * also offers a plain GET helper. buildDeliveryRequest gathers device and app fields through
 * HttpParamsUtils and the SDK config, and returns null if any step throws. postDeliveryRequest
 * runs the request synchronously and hands back the raw response. The enqueue variants run it
 * asynchronously and report a build failure straight to the callback. All calls share one lazily
 * created OkHttpClient with 5-second timeouts and the header-adding interceptor.
 */
package net.jalrenix;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import scan.ScanSdk;

import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

import app.scan.ProductVersion;
import app.scan.ScanLog;
import app.scan.SystemPropertyReader;

public abstract class HttpUtils {

    /**
     * Shared by every request and built lazily in getClient.
     */
    private static OkHttpClient client = null;

    // Adds a "Connection: close" header to every request and logs its URL.
    private static class RetryInterceptor implements Interceptor {
        public RetryInterceptor() {
        }

        @Override
        public Response intercept(final Interceptor.Chain chain) throws IOException {
            // The header is added before the call proceeds. The URL is logged only after a
            // response comes back, so a call that throws in proceed is not logged here.
            final Request request = chain.request().newBuilder().addHeader("Connection", "close").build();
            final Response response = chain.proceed(request);
            ScanLog.logDebug("HttpUtils", "RetryInterceptor.intercept.request.url = " + request.url());
            return response;
        }
    }

    /**
     * 生成请求物流信息的request
     *
     * @param expressCode 快递单号
     * @return request
     */
    public static Request buildDeliveryRequest(final String expressCode, final String phoneNum, final Context context) {
        Request request = null;
        try {
            HttpParamsUtils.initOaidSupport(context);

            final String imei = ScanSdk.getInstance().getConfig().imei;

            final String productVersion = ProductVersion.getProductVersion();
            final String em = ScanSdk.getInstance().getConfig().em;
            // Any exception while reading the config or adding fields is caught below and turns
            // the result into null.
            final FormBody.Builder formBuilder = new FormBody.Builder()
                    .add("expressCode", expressCode)//快递单号
                    .add("function", "queryExpress")//功能名。
                    .add("latitude", "unknown")//纬度
                    .add("longitude", "unknown") // 经度
                    .add("fromApp", "unknown")
                    .add("appVersion", HttpParamsUtils.getAppVersionCode(context))//清单文件中定义的版本号
                    .add("appPkgName", HttpParamsUtils.getPackageName(context))//调用者包名
                    .add("imei", imei)//设备号
                    .add("model", HttpParamsUtils.getDeviceModel())//设备型号
                    .add("userId", "unknown")
                    .add("sysVer", productVersion)
                    .add("em", em)
                    .add("elapsedtime", HttpParamsUtils.getElapsedRealtime())//开机时间，毫秒数,
                    .add("av", HttpParamsUtils.getSdkVersion()) //android  sdk版本号，跟设备关联，跟APP shared sdk 版本无关
                    .add("an",HttpParamsUtils.getReleaseVersion())//android 版本号，Build.VERSION.RELEASE
                    .add("screensize", HttpParamsUtils.getScreenSize(context))//屏幕大小
                    .add("netType", HttpParamsUtils.getNetworkType(context))//获取网络类型: WIFI：2，移动网络：1，无网络：0. type: 0, 1, 2
                    .add("appstoreVersion", HttpParamsUtils.getAppStoreVersion(context))//应用商店的版本号
                    .add("vaid", ScanSdk.getInstance().getConfig().vaid)
                    .add("requestId", "unknown");
            // The phone number field is added only when it is non-empty. enqueueDeliveryRequest
            // passes null, so its form never carries the field.
            if (!TextUtils.isEmpty(phoneNum)) {
                formBuilder.add("phoneNum", phoneNum);
            }

            final FormBody requestBody = formBuilder.build();
            // A system property can replace the base address and the API path is always appended,
            // so a property value ending in "/" would produce a double slash.
            final String requestUrl = SystemPropertyReader.getSystemProperty("persist.vtouch.express.debugUrl", "https://content-aware.examplevendor.example")
                    + "/api/v1/nlp/common";
            request = new Request.Builder()
                    .url(requestUrl)
                    .post(requestBody)
                    .build();
            ScanLog.logDebug("HttpUtils", "buildDeliveryRequest.request = " + request.toString());
        }
        catch (Exception e)
        {
            ScanLog.logError("HttpUtils", "buildDeliveryRequest:" + e.getMessage());
            request = null;
        }
        return request;
    }

    public static OkHttpClient getClient() {
        // Double-checked creation: only the first caller builds the client, and later calls return
        // the same instance.
        if (client == null) {
            synchronized (HttpUtils.class) {
                if (client == null) {
                    // Connect, read and write each time out after 5000 ms, so a stalled server
                    // fails within about five seconds for each phase.
                    client = new OkHttpClient.Builder().connectTimeout(5000L, TimeUnit.MILLISECONDS)
                          .readTimeout(5000L, TimeUnit.MILLISECONDS)
                          .writeTimeout(5000L, TimeUnit.MILLISECONDS)
                          .addInterceptor(new RetryInterceptor())
                            .build();
                }
            }
        }
        return client;
    }

    public static Response postDeliveryRequest(final String number, final String phoneNum, final Context context) {
        // Stays null when the request cannot be built or the call throws; otherwise the caller
        // receives an open response and must close it.
        Response response = null;
        final OkHttpClient client = HttpUtils.getClient();
        final Request request = buildDeliveryRequest(number, phoneNum, context);
        if (request != null) {
            try {
                // Blocks the calling thread until the response arrives, so it must not run on
                // Android's main thread.
                response = client.newCall(request).execute();
            } catch (Exception e) {
                ScanLog.logError("HttpUtils", "postDeliveryRequest.exception = " + e);
            }
        } else {
            ScanLog.logError("HttpUtils", "request is null");
        }
        return response;
    }

    public static void enqueueDeliveryRequest(final String number, final Context context, final Callback callback) {
        // Delegates with a null phone number, which the builder treats as absent.
        enqueueDeliveryRequestWithPhone(number, null, context, callback);
    }

    public static void enqueueDeliveryRequestWithPhone(final String number, final String phoneNum, final Context context, final Callback callback) {
        final OkHttpClient client = HttpUtils.getClient();
        final Request request = buildDeliveryRequest(number, phoneNum, context);
        if (request != null) {
            try {
                // OkHttp reports both success and network failure to the callback on its
                // dispatcher thread.
                client.newCall(request).enqueue(callback);
            } catch (Exception e) {
                ScanLog.logError("HttpUtils", "postDeliveryRequest.exception = " + e);
            }
        }
        else
        {
            // A build failure is reported synchronously on the caller's thread with a null Call,
            // so the callback must accept a null first argument.
            callback.onFailure(null, new IOException("postDeliveryRequest:request is null"));
            ScanLog.logError("HttpUtils", "postDeliveryRequest:request is null");
        }
    }

    /**
     * 开放给其他调用者调用的接口
     */
    public static String sendRequest(final String url) {
        final OkHttpClient client = getClient();
        // A GET with no headers other than the one the interceptor adds.
        final Request request = new Request.Builder()
                .url(url)
                .build();

        Response response = null;
        // Stays "" when the call throws or response.isSuccessful() is false. The finally block closes any
        // response it got.
        String result = "";
        try {
            response = client.newCall(request).execute();
            if ((null != response) && response.isSuccessful()) {
                // The whole body is read into memory as one string.
                result = response.body().string();
            }
        } catch (final IOException e) {
            ScanLog.logError("HttpUtils", "sendRequest.IOException = " + e);
        } catch (final Exception e) {
            ScanLog.logError("HttpUtils", "sendRequest.Exception = " + e);
        } finally {
            if (response != null) {
                response.close();
            }
        }
        return result;
    }
}
