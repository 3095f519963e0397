package com.vivo.v5.webkit;

import android.content.Context;
import android.os.Message;
import android.widget.FrameLayout;

import com.vivo.v5.interfaces.IWebView;

/** Stand-in for the web engine SDK (outside code, served by no registry): the app-facing web view, a container of the engine's or the system's view. */
public class WebView extends FrameLayout {
    public WebView(Context context) {
        super(context);
    }

    /** Carries the new window's view back to the engine. */
    public static class WebViewTransport {
        private final IWebView.WebViewTransport transport;
        private Message message;

        public WebViewTransport(IWebView.WebViewTransport transport) {
            this.transport = transport;
        }

        public void setWebViewV5Message(Message message) {
            this.message = message;
        }
    }
}
