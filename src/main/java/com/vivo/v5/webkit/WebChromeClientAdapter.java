/*
 * Bridges IWebChromeClient callbacks onto a WebChromeClient of this package. Each IWebView
 * argument is replaced with the stored webView, so the client only ever sees this package's
 * WebView. Each callback, result or request object is wrapped in a package type whose methods call
 * back into the original. Every method first checks chromeClient: when it is null, void methods do
 * nothing and the others return null or false.
 */
package com.vivo.v5.webkit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;

import com.vivo.v5.interfaces.IConsoleMessage;
import com.vivo.v5.interfaces.IGeolocationPermissions;
import com.vivo.v5.interfaces.IJsPromptResult;
import com.vivo.v5.interfaces.IJsResult;
import com.vivo.v5.interfaces.IPermissionRequest;
import com.vivo.v5.interfaces.IWebChromeClient;
import com.vivo.v5.interfaces.IWebStorage;
import com.vivo.v5.interfaces.IWebView;

final class WebChromeClientAdapter implements IWebChromeClient {
    WebChromeClient chromeClient = null;
    WebView webView = null;
    /**
     * Only onCreateWindow uses this, to build the message it hands to the client, so it must be
     * non-null whenever chromeClient is.
     */
    Handler handler = null;

    protected WebChromeClientAdapter(WebChromeClient client, WebView webView, Handler handler) {
        this.chromeClient = client;
        this.webView = webView;
        this.handler = handler;
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        if (chromeClient != null) {
            return chromeClient.getDefaultVideoPoster();
        }
        return null;
    }

    @Override
    public final View getVideoLoadingProgressView() {
        if (chromeClient != null) {
            return chromeClient.getVideoLoadingProgressView();
        }
        return null;
    }

    @Override
    public final void getVisitedHistory(final ValueCallback callback) {
        if (chromeClient != null) {
            // The wrapper casts the value to String[] before passing it on, so any other type
            // throws ClassCastException; when the original callback is null, the value is dropped.
            ValueCallback valueCallback = new ValueCallback() {
                @Override
                public final void onReceiveValue(Object value) {
                    String[] result = (String[]) value;
                    if (callback != null) {
                        callback.onReceiveValue(result);
                    }
                }
            };
            chromeClient.getVisitedHistory(valueCallback);
        }
    }

    @Override
    public final void onCloseWindow(IWebView view) {
        if (chromeClient != null) {
            chromeClient.onCloseWindow(webView);
        }
    }

    @Override
    public final boolean onCreateWindow(IWebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        if (chromeClient != null) {
            // resultMsg.obj must hold an IWebView.WebViewTransport, or the cast throws. The
            // wrapped transport keeps the original message and travels as obj of a new handler
            // message tagged 100, so whatever the client does with msg reaches handler, which must
            // recognise that tag and the stored original message.
            WebView.WebViewTransport transport = new WebView.WebViewTransport(
                    (IWebView.WebViewTransport) resultMsg.obj);
            transport.setWebViewV5Message(resultMsg);
            Message msg = handler.obtainMessage(100, transport);
            return chromeClient.onCreateWindow(webView, isDialog, isUserGesture, msg);
        }
        return false;
    }

    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize,
            long totalQuota, final IWebStorage.QuotaUpdater updater) {
        if (chromeClient != null) {
            // The original updater is captured without a null check, so it must be non-null if the
            // client ever calls updateQuota.
            WebStorage.QuotaUpdater quotaUpdater = new WebStorage.QuotaUpdater() {
                @Override
                public final void updateQuota(long newQuota) {
                    updater.updateQuota(newQuota);
                }
            };
            this.chromeClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        }
    }

    @Override
    public final void onGeolocationPermissionsHidePrompt() {
        if (chromeClient != null) {
            chromeClient.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, final IGeolocationPermissions.Callback callback) {
        if (chromeClient != null) {
            // Forwards the origin and the allow and retain flags unchanged; like the quota
            // updater, it assumes the original callback is non-null.
            GeolocationPermissions.Callback geoCallback = new GeolocationPermissions.Callback() {
                @Override
                public final void invoke(String geoOrigin, boolean allow, boolean retain) {
                    callback.invoke(geoOrigin, allow, retain);
                }
            };
            chromeClient.onGeolocationPermissionsShowPrompt(origin, geoCallback);
        }
    }

    @Override
    public final void onHideCustomView() {
        if (chromeClient != null) {
            chromeClient.onHideCustomView();
        }
    }

    @Override
    public final boolean onJsAlert(IWebView view, String url, String message, IJsResult result) {
        if (chromeClient != null) {
            // The original result goes into a new JsResult on every call, and the client's boolean
            // is returned as it is; the beforeunload, confirm and prompt variants below follow the
            // same pattern.
            return chromeClient.onJsAlert(webView, url, message, new JsResult(result));
        }
        return false;
    }

    @Override
    public final boolean onJsBeforeUnload(IWebView view, String url, String message, IJsResult result) {
        if (chromeClient != null) {
            return chromeClient.onJsBeforeUnload(webView, url, message, new JsResult(result));
        }
        return false;
    }

    @Override
    public final boolean onJsConfirm(IWebView view, String url, String message, IJsResult result) {
        if (chromeClient != null) {
            return chromeClient.onJsConfirm(webView, url, message, new JsResult(result));
        }
        return false;
    }

    @Override
    public final boolean onJsPrompt(IWebView view, String url, String message, String defaultValue, IJsPromptResult result) {
        if (chromeClient != null) {
            return chromeClient.onJsPrompt(webView, url, message, defaultValue, new JsPromptResult(result));
        }
        return false;
    }

    @Override
    public final boolean onJsTimeout() {
        if (chromeClient != null) {
            return chromeClient.onJsTimeout();
        }
        return false;
    }

    @Override
    public final void onPermissionRequest(
            final IPermissionRequest permissionRequest) {
        if (this.chromeClient != null) {
            {
                // deny and grant read chromeClient again at the moment they are called, so they
                // forward only while the adapter still holds a client. getOrigin and getResources
                // instead guard against a null request and then return null.
                PermissionRequest request = new PermissionRequest() {
                    @Override
                    public void deny() {
                        if (WebChromeClientAdapter.this.chromeClient != null) {
                            permissionRequest.deny();
                        }
                    }

                    @Override
                    public Uri getOrigin() {
                        Uri result = null;
                        if (permissionRequest != null) {
                            result = permissionRequest.getOrigin();
                        }
                        return result;
                    }

                    @Override
                    public String[] getResources() {
                        String[] result = null;
                        if (permissionRequest != null) {
                            result = permissionRequest.getResources();
                        }
                        return result;
                    }

                    @Override
                    public void grant(String[] strings) {
                        if (WebChromeClientAdapter.this.chromeClient != null) {
                            permissionRequest.grant(strings);
                        }
                    }
                };
                this.chromeClient.onPermissionRequest(request);
            }
        }
    }

    @Override
    public final void onPermissionRequestCanceled(
            final IPermissionRequest permissionRequest) {
        if (this.chromeClient != null) {
            // Built the same way as in onPermissionRequest, but handed to the client's cancel
            // callback.
            PermissionRequest request = new PermissionRequest() {
                @Override
                public void deny() {
                    if (WebChromeClientAdapter.this.chromeClient != null) {
                        permissionRequest.deny();
                    }
                }

                @Override
                public Uri getOrigin() {
                    Uri result = null;
                    if (permissionRequest != null) {
                        result = permissionRequest.getOrigin();
                    }
                    return result;
                }

                @Override
                public String[] getResources() {
                    String[] result = null;
                    if (permissionRequest != null) {
                        result = permissionRequest.getResources();
                    }
                    return result;
                }

                @Override
                public void grant(String[] strings) {
                    if (WebChromeClientAdapter.this.chromeClient != null) {
                        permissionRequest.grant(strings);
                    }
                }
            };
            this.chromeClient.onPermissionRequestCanceled(request);
        }
    }

    @Override
    public final void onProgressChanged(IWebView view, int newProgress) {
        if (chromeClient != null) {
            chromeClient.onProgressChanged(webView, newProgress);
        }
    }

    @Override
    public final void onReachedMaxAppCacheSize(
            long requiredStorage, long quota, final IWebStorage.QuotaUpdater quotaUpdater) {
        if (this.chromeClient != null) {
            // Same wrapping as onExceededDatabaseQuota; the new quota passes through unchanged.
            WebStorage.QuotaUpdater updater = new WebStorage.QuotaUpdater() {
                @Override
                public final void updateQuota(long newQuota) {
                    quotaUpdater.updateQuota(newQuota);
                }
            };
            this.chromeClient.onReachedMaxAppCacheSize(requiredStorage, quota, updater);
        }
    }

    @Override
    public final void onReceivedIcon(IWebView view, Bitmap icon) {
        if (chromeClient != null) {
            chromeClient.onReceivedIcon(webView, icon);
        }
    }

    @Override
    public final void onReceivedTitle(IWebView view, String title) {
        if (chromeClient != null) {
            chromeClient.onReceivedTitle(webView, title);
        }
    }

    @Override
    public final void onReceivedTouchIconUrl(IWebView view, String url, boolean precomposed) {
        if (chromeClient != null) {
            chromeClient.onReceivedTouchIconUrl(webView, url, precomposed);
        }
    }

    @Override
    public final void onRequestFocus(IWebView view) {
        if (chromeClient != null) {
            chromeClient.onRequestFocus(webView);
        }
    }

    @Override
    public final void onShowCustomView(View view, final IWebChromeClient.CustomViewCallback callback) {
        if (chromeClient != null) {
            // When the original callback is null, onCustomViewHidden becomes a no-op.
            WebChromeClient.CustomViewCallback viewCallback = new WebChromeClient.CustomViewCallback() {
                @Override
                public final void onCustomViewHidden() {
                    if (callback != null) {
                        callback.onCustomViewHidden();
                    }
                }
            };
            chromeClient.onShowCustomView(view, viewCallback);
        }
    }

    @Override
    public final boolean onShowFileChooser(
            IWebView webView, final ValueCallback filePathCallback,
            final IWebChromeClient.FileChooserParams params) {
        // The webView parameter shadows the field, so the client is given this.webView explicitly.
        if (this.chromeClient != null) {
            ValueCallback callback = new ValueCallback() {
                @Override
                public final void onReceiveValue(Object o) {
                    // The chosen files are cast to Uri[] on the way back, so any other type throws
                    // ClassCastException.
                    Uri[] result = (Uri[]) o;
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(result);
                    }
                }
            };

            // When params is null, each getter falls back to a default: null for the intent,
            // accept types, filename hint and title, 0 for the mode and false for capture. For
            // example, getMode on a missing params returns 0.
            WebChromeClient.FileChooserParams fileChooserParams = new WebChromeClient.FileChooserParams() {
                @Override
                public Intent createIntent() {
                    Intent result = null;
                    if (params != null) {
                        result = params.createIntent();
                    }

                    return result;
                }

                @Override
                public String[] getAcceptTypes() {
                    String[] ret = null;
                    if (params != null) {
                        ret = params.getAcceptTypes();
                    }

                    return ret;
                }

                @Override
                public String getFilenameHint() {
                    String ret = null;
                    if (params != null) {
                        ret = params.getFilenameHint();
                    }

                    return ret;
                }

                @Override
                public int getMode() {
                    int ret = 0;
                    if (params != null) {
                        ret = params.getMode();
                    }

                    return ret;
                }

                @Override
                public CharSequence getTitle() {
                    CharSequence ret = null;
                    if (params != null) {
                        ret = params.getTitle();
                    }

                    return ret;
                }

                @Override
                public boolean isCaptureEnabled() {
                    boolean ret = false;
                    if (params != null) {
                        ret = params.isCaptureEnabled();
                    }

                    return ret;
                }
            };
            return this.chromeClient.onShowFileChooser(this.webView, callback, fileChooserParams);
        }
        return false;
    }

    @Override
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
    }

    @Override
    public final void setupAutoFill(Message msg) {
        // The message is passed on untouched, unlike in onCreateWindow, which builds a new one.
        if (chromeClient != null) {
            chromeClient.setupAutoFill(msg);
        }
    }

    @Override
    public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
        if (chromeClient != null) {
            chromeClient.onConsoleMessage(message, lineNumber, sourceID);
        }
    }

    /**
     * The structured overload wraps the IConsoleMessage in a ConsoleMessage and returns the
     * client's answer, or false when there is no client.
     */
    @Override
    public final boolean onConsoleMessage(IConsoleMessage consoleMessage) {
        if (chromeClient != null) {
            return chromeClient.onConsoleMessage(new ConsoleMessage(consoleMessage));
        }
        return false;
    }
}
