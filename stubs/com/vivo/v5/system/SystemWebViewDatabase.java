package com.vivo.v5.system;

import android.content.Context;
import android.webkit.WebViewDatabase;

import com.vivo.v5.interfaces.IWebViewDatabase;

/** Stand-in for the web engine SDK (outside code, served by no registry): its system-WebView database, handing each call to android.webkit.WebViewDatabase. */
public final class SystemWebViewDatabase implements IWebViewDatabase {
    private final WebViewDatabase database;

    private SystemWebViewDatabase(WebViewDatabase database) {
        this.database = database;
    }

    public static IWebViewDatabase getInstance(Context context) {
        return new SystemWebViewDatabase(WebViewDatabase.getInstance(context));
    }

    @Override
    public void clearFormData() {
        database.clearFormData();
    }

    @Override
    public void clearHttpAuthUsernamePassword() {
        database.clearHttpAuthUsernamePassword();
    }

    @Override
    public void clearUsernamePassword() {
        database.clearUsernamePassword();
    }

    @Override
    public boolean hasFormData() {
        return database.hasFormData();
    }

    @Override
    public boolean hasHttpAuthUsernamePassword() {
        return database.hasHttpAuthUsernamePassword();
    }

    @Override
    public boolean hasUsernamePassword() {
        return database.hasUsernamePassword();
    }
}
