package com.vivo.v5.interfaces;

/** Stand-in for the web engine SDK (outside code, served by no registry): the engine's web view type. */
public interface IWebView {
    /** The engine's transport for a new window's view. */
    class WebViewTransport {
    }
}
