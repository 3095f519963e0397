package com.vivo.v5.system;

import android.webkit.WebResourceResponse;

import com.vivo.v5.interfaces.IWebResourceResponse;

import java.io.InputStream;

/** Stand-in for the web engine SDK (outside code, served by no registry): its system-WebView response, a plain android.webkit.WebResourceResponse. */
public class SystemWebResourceResponse extends WebResourceResponse implements IWebResourceResponse {
    public SystemWebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
