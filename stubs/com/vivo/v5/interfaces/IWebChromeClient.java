package com.vivo.v5.interfaces;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;

/** Stand-in for the web engine SDK (outside code, served by no registry): the engine's chrome client contract, as WebChromeClientAdapter implements it. */
public interface IWebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }

    interface FileChooserParams {
        Intent createIntent();

        String[] getAcceptTypes();

        String getFilenameHint();

        int getMode();

        CharSequence getTitle();

        boolean isCaptureEnabled();
    }

    Bitmap getDefaultVideoPoster();

    View getVideoLoadingProgressView();

    void getVisitedHistory(ValueCallback callback);

    void onCloseWindow(IWebView view);

    boolean onCreateWindow(IWebView view, boolean isDialog, boolean isUserGesture, Message resultMsg);

    void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
            long estimatedDatabaseSize, long totalQuota, IWebStorage.QuotaUpdater updater);

    void onGeolocationPermissionsHidePrompt();

    void onGeolocationPermissionsShowPrompt(String origin, IGeolocationPermissions.Callback callback);

    void onHideCustomView();

    boolean onJsAlert(IWebView view, String url, String message, IJsResult result);

    boolean onJsBeforeUnload(IWebView view, String url, String message, IJsResult result);

    boolean onJsConfirm(IWebView view, String url, String message, IJsResult result);

    boolean onJsPrompt(IWebView view, String url, String message, String defaultValue, IJsPromptResult result);

    boolean onJsTimeout();

    void onPermissionRequest(IPermissionRequest request);

    void onPermissionRequestCanceled(IPermissionRequest request);

    void onProgressChanged(IWebView view, int newProgress);

    void onReachedMaxAppCacheSize(long requiredStorage, long quota, IWebStorage.QuotaUpdater quotaUpdater);

    void onReceivedIcon(IWebView view, Bitmap icon);

    void onReceivedTitle(IWebView view, String title);

    void onReceivedTouchIconUrl(IWebView view, String url, boolean precomposed);

    void onRequestFocus(IWebView view);

    void onShowCustomView(View view, CustomViewCallback callback);

    boolean onShowFileChooser(IWebView webView, ValueCallback filePathCallback, FileChooserParams params);

    void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture);

    void setupAutoFill(Message msg);

    void onConsoleMessage(String message, int lineNumber, String sourceID);

    boolean onConsoleMessage(IConsoleMessage consoleMessage);
}
