package com.vivo.ic.multiwebview;

/** Stand-in for the web-container SDK (outside code, served by no registry): page event listener type; no member is called here. */
public interface WebEventListener {
}
