package com.vivo.ic.multiwebview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the vendor web-container SDK's CommonWebView (com.vivo.ic.multiwebview, served by no
 * registry): a container view holding the web view that actually scrolls. Only what
 * scroll.ScrollUtils reads is here: getWebView(), the first child; and what HtmlWebViewClient calls:
 * setTheme (the SDK hands it to the page; here nothing receives it), isAttached, getActivity.
 */
public class CommonWebView extends FrameLayout {
    public CommonWebView(Context context) {
        super(context);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getWebView() {
        return getChildAt(0);
    }

    public void setTheme(String key, ThemeCallback callback, String value) {
    }

    public boolean isAttached() {
        return isAttachedToWindow();
    }

    public Activity getActivity() {
        return getContext() instanceof Activity ? (Activity) getContext() : null;
    }
}
