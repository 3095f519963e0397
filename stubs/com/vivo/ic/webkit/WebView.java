package com.vivo.ic.webkit;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the web-container SDK (outside code, served by no registry): its web view type; no member is called here. */
public class WebView extends FrameLayout {
    public WebView(Context context) {
        super(context);
    }
}
