package com.vivo.v5.interfaces;

import java.util.Map;

/** Stand-in for the web engine SDK (outside code, served by no registry): the engine's download callback. */
public interface IDownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength, String filename, String sourceUrl, String suggestedName, Map headers);
}
