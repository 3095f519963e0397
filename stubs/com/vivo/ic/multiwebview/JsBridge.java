package com.vivo.ic.multiwebview;

import android.content.Context;

/** Stand-in for the web-container SDK (outside code, served by no registry): the page-to-app bridge; bridge methods take (String action, String param). */
public abstract class JsBridge {
    protected Context context;
    protected CommonWebView webView;
    protected UrlHandler urlHandler;

    public void init(Context context, CommonWebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public void setUrlHandler(UrlHandler urlHandler) {
        this.urlHandler = urlHandler;
    }

    public void exit(String action, String param) {
    }

    public abstract void login(String action, String param);

    public abstract void share(String action, String param);

    public void sendCallback(boolean success, String message, Object data) {
    }
}
