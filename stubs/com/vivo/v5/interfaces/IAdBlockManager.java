package com.vivo.v5.interfaces;

/** Stand-in for the web engine SDK (outside code, served by no registry): engine service type; no member is called here. */
public interface IAdBlockManager {
}
