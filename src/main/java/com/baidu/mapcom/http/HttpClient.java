/*
 * Sends one JSON POST per postRequest call over HttpURLConnection and reports the outcome through
 * an HttpCallback. A network check through the cached context runs first. Then the body is
 * written, a 200 response is read fully as text and passed to onSuccess, and any other outcome
 * maps to an HttpStateError. Timeouts come from the setters, which must be called before
 * postRequest to take effect.
 */
package com.baidu.mapcom.http;

import android.text.TextUtils;

import com.baidu.mapcom.JNIInitializer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import auth.NetworkHelper;
import common.util.StatsReporter;

public class HttpClient {

    /**
     * These are the failure kinds passed to HttpCallback.onError; postRequest here produces only
     * NETWORK_TIMEOUT, NETWORK_ERROR and SERVER_ERROR.
     */
    public static enum HttpStateError {
        /**
         * 请求正常
         */
        NO_ERROR,
        /**
         * 网络连接超时
         */
        NETWORK_TIMEOUT,
        /**
         * 网络连接失败
         */
        NETWORK_ERROR,
        /**
         * 内部错误
         */
        INNER_ERROR,
        /**
         * 请求参数错误
         */
        REQUEST_ERROR,
        /**
         * 服务器错误
         */        
        SERVER_ERROR
    }
    
    
    public static abstract class HttpCallback {
        /**
         * 当请求成功时调用
         * @param strInfo 服务器返回的内容
         */
        public abstract void onSuccess(String strInfo);
        
        /**
         * 当请求失败时调用
         * @param error 错误号
         */
        public abstract void onError(HttpStateError error);
    }
    
    private String requestMethod;
    
    /**
     * Both timeouts are in milliseconds and stay 0 unless set; HttpURLConnection treats 0 as
     * waiting without limit.
     */
    private int connectTimeout;
    private int readTimeout;

    private HttpCallback callback;

    private String userAgent = null;
    private String referer = null;
    
    public HttpClient(String reqMethod, HttpCallback callback) {
        this.requestMethod = reqMethod;
        this.callback = callback;
    }
    
    
    protected boolean isNetworkAvailable() {
        // Relies on the context cached by JNIInitializer.setContext.
        return NetworkHelper.isNetworkAvailable(JNIInitializer.getCachedContext());
    }   

    protected void postRequest(String reqUrl, String postDataStr) {

        // Without a network the request is not attempted, and NETWORK_ERROR is reported at once.
        if (!isNetworkAvailable()) {
            callback.onError(HttpStateError.NETWORK_ERROR);
            return;
        }

        HttpURLConnection connection = null; 
        BufferedReader reader = null; 
        InputStream in = null;
        OutputStream output = null;

        try {
            URL url = new URL(reqUrl);
            // 获得连接
            connection = (HttpURLConnection) url.openConnection();
            // 需要设置请求方法:取值范围——GET、POST、HEAD、OPTIONS、PUT、DELETE、TRACE
            connection.setRequestMethod("POST");

            // 设置是否向httpURLConnection写出
            connection.setDoOutput(true);
            // 设置是否从httpUrlConnection读入，默认情况下是true
            connection.setDoInput(true);
            // Post请求不能使用缓存
            connection.setUseCaches(false);

            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);

            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("accept", "application/json");

            // A body and Content-Length are sent only for non-empty data; null or empty data sends
            // headers only.
            if ((postDataStr != null) && (!TextUtils.isEmpty(postDataStr))) {
                connection.setRequestProperty("Content-Length",
                        String.valueOf(postDataStr.getBytes().length));
                output = connection.getOutputStream();
                output.write(postDataStr.getBytes());
                output.flush();
                output.close();
            }

            // 判断执行成功
            if (connection.getResponseCode() == 200) {
                StatsReporter.report("HttpClient", "responseCode =  " + connection.getResponseCode());
                    // 开始读取返回结果
                    in = connection.getInputStream();
                    StatsReporter.report("HttpClient", "getInputStream end");
                    InputStreamReader streamReader = new InputStreamReader(in);
                    StatsReporter.report("HttpClient", "new InputStreamReader end");
                    reader = new BufferedReader(streamReader);
                    StatsReporter.report("HttpClient", "new BufferedReader end");

                    StringBuffer sb = new StringBuffer();

                    // The whole response is read in 3072-char chunks until read returns -1, so the
                    // result is the full body text.
                    char[] buf = new char[3 * 1024];
                    while(true)   {
                        int slen = reader.read(buf, 0, buf.length);
                        if (slen == -1) {
                            break;
                        }

                        sb.append(buf, 0, slen);
                    }
                    
                    // The result goes to onSuccess inside the try, so an exception thrown by that
                    // callback also reaches the catches below and onError.
                    String retResult = sb.toString();
                    StatsReporter.report("HttpClient", "read  end");
                    // 结束read
                    callback.onSuccess(retResult);

            } else {
                callback.onError(HttpStateError.SERVER_ERROR);
            }

        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is an IOException, so it has to be caught before the general
            // Exception handler to map to NETWORK_TIMEOUT.
            callback.onError(HttpStateError.NETWORK_TIMEOUT);
            e.printStackTrace();
        } catch (Exception e) {
            // Any other failure, such as a malformed URL or a refused connection, maps to
            // NETWORK_ERROR.
            callback.onError(HttpStateError.NETWORK_ERROR);
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the wrapped stream, so the stream is closed directly
            // only when no reader was built.
            if(reader != null) {
              try {
                reader.close();
              } catch (IOException e) {
                e.printStackTrace();
              }
            } else if (in != null) {
              try {
                in.close();
              } catch (IOException e) {
                e.printStackTrace();
              }
            }
            // output was already closed after writing; this covers a failure between opening the
            // stream and that close.
            if (output != null) {
              try {
                output.close();
              } catch (IOException e) {
                e.printStackTrace();
              }
            }
            if (connection != null) {
              connection.disconnect();
            }
        }
    }
    
    public void setConnectTimeout(int time) {
        this.connectTimeout = time;
    }
    
    public void setReadTimeout(int time) {
        this.readTimeout = time;
    }
    
}
