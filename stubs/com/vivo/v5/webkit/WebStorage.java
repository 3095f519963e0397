package com.vivo.v5.webkit;

/** Stand-in for the web engine SDK (outside code, served by no registry): the quota callback the app receives. */
public class WebStorage {
    public interface QuotaUpdater {
        void updateQuota(long newQuota);
    }
}
