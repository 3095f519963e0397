package com.vivo.v5.webkit;

import com.vivo.v5.interfaces.IJsResult;

/** Stand-in for the web engine SDK (outside code, served by no registry): the dialog result the app receives, over the engine's. */
public class JsResult {
    final IJsResult result;

    public JsResult(IJsResult result) {
        this.result = result;
    }
}
