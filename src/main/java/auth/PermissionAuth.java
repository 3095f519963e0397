/*
 * Requests an access key for the running app from a remote service and keeps the outcome in shared
 * static state. requestAuth sends the app's signing-certificate SHA-1 and package name
 * asynchronously. The reply is decrypted and parsed into a status code and, on success, the
 * returned mpk, and then any registered listener receives the status. logAuthStatus logs the
 * current status and starts a new request when there has been no request yet or the last one ended
 * in a network or server error. getStatusMessage turns a status into a diagnostic banner.
 */
package auth;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapcom.http.HttpClient;
import com.baidu.mapcom.util.common.MessageUtil;

import com.baidu.mapcom.JNIInitializer;
import com.baidu.mapcom.http.HttpExecutor;
import common.util.StatsReporter;
import app.net.param.ParamBuilder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 鉴权类
 */
public abstract class PermissionAuth {
    /**
     * Holds the key from the last successful response. It is null until then, and later failures
     * do not clear it.
     */
    private static String mpk;
    /**
     * One shared executor sends every request.
     */
    private static HttpExecutor httpClient = new HttpExecutor();
    /**
     * Status codes: 0 means success, negative values are failures, 601 means no request has been
     * made and 602 means a request is in flight. The codes 2, 5 and 6 are written as literals
     * further down.
     */
    private static final int AUTH_STATUS_FAILED = -1;
    private static final int AUTH_STATUS_NET_ERROR = -2;
    private static final int AUTH_STATUS_INTERNAL_ERROR = -3;
    private static final int AUTH_STATUS_AUTHORIZATION_DENIED = 3;

    private static ArrayList listeners;
    private static final int AUTH_STATUS_UNPERMITTED = 601;
    private static final int AUTH_STATUS_AUTHORIZING = 602;
    /**
     * Starts at 601, which retryIfNeeded treats as retriable, so the first logAuthStatus call
     * triggers a request.
     */
    private static int authStatus = AUTH_STATUS_UNPERMITTED;

    private static void retryIfNeeded() {
        // Only the never-requested, network-error and server-error states are retried. A status of
        // -1, a denial, or the other server codes stays as it is until requestAuth is called
        // directly.
        if (authStatus == AUTH_STATUS_UNPERMITTED || authStatus == AUTH_STATUS_NET_ERROR
                || authStatus == AUTH_STATUS_INTERNAL_ERROR) {
            Log.i("MapCom", "鉴权重试");
            // Uses the cached context. If that context is null, requestAuth records -1, and -1 is
            // not retried.
            requestAuth(JNIInitializer.getCachedContext());
        }
    }

    private static void updateStatusFromError(HttpClient.HttpStateError error) {
        // Switches on the error's string form. Server and inner errors map to -3 and network
        // errors and timeouts map to -2, both of which are retried; anything else gives -1.
        switch (error.toString()) {
            case "SERVER_ERROR":
            case "INNER_ERROR":
                authStatus = AUTH_STATUS_INTERNAL_ERROR;
                break;
            case "NETWORK_ERROR":
            case "NETWORK_TIMEOUT":
                authStatus = AUTH_STATUS_NET_ERROR;
                break;
            default:
                authStatus = AUTH_STATUS_FAILED;
                break;
        }
    }

    private static void parseAuthResponse(String response) {
        // An empty or null text, for example when decryption produced nothing, counts as a plain
        // failure.
        if (TextUtils.isEmpty(response)) {
            authStatus = AUTH_STATUS_FAILED;
            Log.i("MapCom", "requestPermissionCheckResult：服务端验证失败");
            return;
        }

        try {
            JSONObject resData = new JSONObject(response);
            int flag = resData.optInt("flag");

            // A flag of 0 takes the success branch; any other flag is mapped through msgcode
            // below.
            if (flag == 0) {
                StatsReporter.report("requestPermissionCheckResult", " flag:  " + flag);
                JSONObject responseJson = resData.optJSONObject("response");
                if (responseJson == null) {
                    authStatus = AUTH_STATUS_INTERNAL_ERROR;
                    Log.i("MapCom", "requestPermissionCheckResult：response is null");
                    return;
                }
                mpk = responseJson.optString("mpk");
                if (mpk == null) {
                    authStatus = AUTH_STATUS_INTERNAL_ERROR;
                    Log.i("MapCom", "requestPermissionCheckResult：mpk is null");
                    return;
                }
                Log.i("MapCom", "鉴权成功");
                // 0 is the value that getStatusMessage and logAuthStatus report as success.
                authStatus = 0;
                return;
            }

            int msgcode = resData.optInt("msgcode");
            // Maps server codes to statuses: 10001 to -3 (retried), 10002 to 2, 10003 to 3 and
            // 10008 to 5. Any unknown code gives -1.
            switch (msgcode) {
                case 10001:
                    authStatus = AUTH_STATUS_INTERNAL_ERROR;
                    Log.i("MapCom", "requestPermissionCheckResult：上游服务器错误");
                    break;
                case 10002:
                    authStatus = 2;
                    Log.i("MapCom", "requestPermissionCheckResult：参数错误");
                    break;
                case 10003:
                    authStatus = AUTH_STATUS_AUTHORIZATION_DENIED;
                    Log.i("MapCom", "requestPermissionCheckResult：无接口访问权限");
                    break;
                case 10008:
                    authStatus = 5;
                    Log.i("MapCom", "requestPermissionCheckResult：用户签名错误，没找到mpk");
                    break;
                default:
                    Log.i("MapCom", "requestPermissionCheckResult：未知错误 " + msgcode);
                    authStatus = AUTH_STATUS_FAILED;
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            authStatus = AUTH_STATUS_FAILED;
        }
    }

    private static void notifyListeners() {
        if (listeners != null) {
            // The status is read once, so every listener in this pass gets the same value even if
            // another thread changes it meanwhile.
            int status = authStatus;
            for (Object listenerObj : listeners) {
                // Each entry is cast to AuthListener; an entry of any other type throws
                // ClassCastException and ends the loop.
                AuthListener listener = (AuthListener) listenerObj;
                listener.onAuthResult(status);
            }
        }
    }

    /**
     * Synchronized on the class, like logAuthStatus, so a call that comes from logAuthStatus
     * re-enters the same lock.
     */
    public synchronized static void requestAuth(Context context) {
        // 602 is set before anything else, so a reader sees a request in progress until the reply
        // replaces it.
        authStatus = AUTH_STATUS_AUTHORIZING;

        // A null context fails at once and still notifies listeners, so they are not left waiting
        // for a reply.
        if (context == null) {
            authStatus = AUTH_STATUS_FAILED;
            Log.i("MapCom", "context is null");
            notifyListeners();
            return;
        }

        // The request body carries the certificate SHA-1 as colon-separated hex (empty if it could
        // not be read), the package name and the method name getmpk.
        ParamBuilder paramBuilder = new ParamBuilder();
        paramBuilder.addParam("sha1", SignatureUtil.getSignatureSha1(context, context.getPackageName()));
        paramBuilder.addParam("packageName", context.getPackageName());
        paramBuilder.setMethod("getmpk");

        Log.i("MapCom", "开始鉴权");
        // The address can be pointed elsewhere (a test server) through persist.map.auth.debugUrl.
        httpClient.postAsync(app.scan.SystemPropertyReader.getSystemProperty("persist.map.auth.debugUrl", "https://newclient.map.baidu.com/client/infopass/infopass/mecpmpk"), paramBuilder.buildBody(), new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    Log.i("MapCom", "requestPermissionCheckResult onSuccess");
                    // If decryption throws, parsing never runs, the exception is caught, and the
                    // status stays at the 602 set in requestAuth, so listeners are notified with
                    // 602.
                    String jsonStr = MessageUtil.decrypt(response);
                    parseAuthResponse(jsonStr);
                    StatsReporter.report("requestPermissionCheckResult", " onSuccess:  " + jsonStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on every path through onSuccess, so listeners hear exactly once for each
                // reply.
                notifyListeners();
            }

            @Override
            public void onError(HttpClient.HttpStateError error) {
                authStatus = AUTH_STATUS_FAILED;
                updateStatusFromError(error);
                Log.i("MapCom", "requestPermissionCheckResult onFailure: error = " + error);
                notifyListeners();
            }
        });
    }

    /**
     * Returns the key from the most recent successful response, or null if no response has
     * succeeded.
     */
    public static String getMpk() {
        return mpk;
    }

    /**
     * Builds a multi-line banner that holds the app's signature and package, the current mpk and
     * the text for the given status. A status with no text of its own is shown with its number.
     */
    public static String getStatusMessage(int status) {
        String result;
        switch (status) {
            case 2:
                result = "参数错误";
                break;
            case AUTH_STATUS_AUTHORIZATION_DENIED:
                result = "无接口访问权限";
                break;
            case 5:
                result = "用户签名错误，没找到mpk";
                break;
            case 6:
                result = "已达到mpk限额";
                break;
            case AUTH_STATUS_UNPERMITTED:
                result = "未鉴权";
                break;
            case AUTH_STATUS_AUTHORIZING:
                result = "鉴权中";
                break;
            case AUTH_STATUS_FAILED:
                result = "鉴权失败";
                break;
            case 0:
                result = "鉴权成功";
                break;
            case AUTH_STATUS_INTERNAL_ERROR:
                result = "服务器错误";
                break;
            case AUTH_STATUS_NET_ERROR:
                result = "网络错误";
                break;
            default:
                result = "未知鉴权状态：" + status;
                break;
        }
        // If the signature lookup fails, this stays empty and the banner is still produced.
        String signatureAndPackage = "";
        try {
            signatureAndPackage = SignatureUtil.getSignatureAndPackage(JNIInitializer.getCachedContext());
        } catch (Exception e) {
            // 获取签名失败时留空
        }
        // A null mpk prints as "null", because String.format renders null arguments that way.
        return String.format("=============================================\n----------------- 鉴权错误信息 ------------\nsha1;package:%s\nmpk:%s\nresult: %s\n请仔细核查 SHA1、package与mpk是否对应，mpk是否删除，平台是否匹配\n=============================================\n",
                signatureAndPackage, mpk, result);
    }

    /**
     * Logs the current status and may then restart authorization. The returned value is read after
     * that call, so after a retry it reflects the new request: 602 while the request is pending,
     * or -1 if the cached context is null. It is not the status that was just logged.
     */
    public synchronized static int logAuthStatus() {
        switch (authStatus) {
            case 2:
                Log.i("MapCom", "参数错误");
                break;
            case AUTH_STATUS_AUTHORIZATION_DENIED:
                Log.i("MapCom", "鉴权失败，无接口访问权限");
                break;
            case 5:
                Log.i("MapCom", "用户签名错误,没找到mpk");
                break;
            case 6:
                Log.i("MapCom", "鉴权失败，已达到mpk限额");
                break;
            case AUTH_STATUS_UNPERMITTED:
                Log.i("MapCom", "未鉴权");
                break;
            case AUTH_STATUS_AUTHORIZING:
                Log.i("MapCom", "正在鉴权中");
                break;
            case 0:
                Log.i("MapCom", "鉴权成功");
                break;
            case AUTH_STATUS_INTERNAL_ERROR:
                Log.i("MapCom", "鉴权失败，服务器错误");
                break;

            case AUTH_STATUS_NET_ERROR:
                Log.i("MapCom", "鉴权失败，网络错误");
                break;

            default:
                Log.i("MapCom", "鉴权失败" + authStatus);
                break;
        }
        retryIfNeeded();
        return authStatus;
    }

    /**
     * Receives the status code after each authorization attempt ends, including the immediate
     * failure for a null context.
     */
    public interface AuthListener {
        void onAuthResult(int status);
    }
}
