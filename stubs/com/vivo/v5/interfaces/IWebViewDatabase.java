package com.vivo.v5.interfaces;

/** Stand-in for the web engine SDK (outside code, served by no registry): the web view database contract. */
public interface IWebViewDatabase {
    void clearFormData();

    void clearHttpAuthUsernamePassword();

    void clearUsernamePassword();

    boolean hasFormData();

    boolean hasHttpAuthUsernamePassword();

    boolean hasUsernamePassword();
}
