package com.vivo.ic.webkit;

import java.io.InputStream;

/** Stand-in for the web-container SDK (outside code, served by no registry): a response the client supplies, a plain android.webkit.WebResourceResponse. */
public class WebResourceResponse extends android.webkit.WebResourceResponse {
    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
