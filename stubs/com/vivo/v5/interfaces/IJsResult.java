package com.vivo.v5.interfaces;

/** Stand-in for the web engine SDK (outside code, served by no registry): the engine's dialog result type; no member is called here. */
public interface IJsResult {
}
