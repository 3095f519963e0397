package com.vivo.ic.webkit;

import android.net.Uri;

import java.util.Map;

/** Stand-in for the web-container SDK (outside code, served by no registry): a request seen by the client (shape of android.webkit.WebResourceRequest). */
public interface WebResourceRequest {
    Uri getUrl();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
