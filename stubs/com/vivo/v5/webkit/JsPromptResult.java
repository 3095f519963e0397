package com.vivo.v5.webkit;

import com.vivo.v5.interfaces.IJsPromptResult;

/** Stand-in for the web engine SDK (outside code, served by no registry): the prompt result the app receives, over the engine's. */
public class JsPromptResult extends JsResult {
    public JsPromptResult(IJsPromptResult result) {
        super(result);
    }
}
