package com.vivo.v5.webkit;

import com.vivo.v5.interfaces.IConsoleMessage;

/** Stand-in for the web engine SDK (outside code, served by no registry): the console message the app receives, over the engine's. */
public class ConsoleMessage {
    final IConsoleMessage message;

    public ConsoleMessage(IConsoleMessage message) {
        this.message = message;
    }
}
