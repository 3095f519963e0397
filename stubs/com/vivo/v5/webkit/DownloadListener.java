package com.vivo.v5.webkit;

/** Stand-in for the web engine SDK (outside code, served by no registry): the app's download callback (shape of android.webkit.DownloadListener). */
public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength);
}
