package com.vivo.ic.multiwebview;

/** Stand-in for the web-container SDK (outside code, served by no registry): the handler of bridge/report URLs. */
public interface UrlHandler {
    void handle(String url);

    void complete();
}
