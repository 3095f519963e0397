package com.vivo.v5.interfaces.extension;

/** Stand-in for the web engine SDK (outside code, served by no registry): engine resources type; no member is called here. */
public interface ICoreResources {
}
