/*
 * Passes download-start events from IDownloadListener on to a DownloadListener, keeping only the
 * url, user agent, content disposition, MIME type and length; the other four arguments are
 * dropped.
 */
package com.vivo.v5.webkit;

import com.vivo.v5.interfaces.IDownloadListener;

import java.util.Map;

final class DownloadListenerAdapter implements IDownloadListener {
    DownloadListener listener = null;

    protected DownloadListenerAdapter(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength,
            String filename, String sourceUrl, String suggestedName,Map headers) {
        // With a null listener, the event is ignored.
        if (listener != null) {
            listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        }
    }


}
