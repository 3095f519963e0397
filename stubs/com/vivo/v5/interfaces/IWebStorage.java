package com.vivo.v5.interfaces;

/** Stand-in for the web engine SDK (outside code, served by no registry): the engine's storage quota callback. */
public interface IWebStorage {
    interface QuotaUpdater {
        void updateQuota(long newQuota);
    }
}
