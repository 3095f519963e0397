/*
 * Exposes one process-wide WebViewDatabase whose methods forward to a backing IWebViewDatabase
 * chosen when the instance is built. In V5 mode the backing object is the adapter's
 * getInstance(Context) result, used directly or through a proxy; otherwise it is the system
 * implementation. Each method does nothing or returns false when no backing object is set.
 */
package com.vivo.v5.webkit;

import android.content.Context;

import androidx.annotation.Keep;

import com.vivo.v5.interfaces.IWebViewDatabase;
import com.vivo.v5.system.SystemWebViewDatabase;

import com.vivo.v5.proxy.ObjectProxyFactory;

@Keep
public class WebViewDatabase {
    private static WebViewDatabase sWebViewDatabase = null;
    private static IWebViewDatabase sVivoWebViewDatabase = null;

    /**
     * The context is used only on the first call; later calls return the cached instance whatever
     * context they pass.
     */
    public static WebViewDatabase getInstance(Context context) {
        if (sWebViewDatabase == null) {
            sWebViewDatabase = new WebViewDatabase(context);
        }

        return sWebViewDatabase;
    }

    private WebViewDatabase(Context context) {
        if (V5Loader.useV5()) {
            // Reuses the adapter that initialize may already have stored in ChromiumAdapterLoader,
            // creating it here only if that has not happened.
            if (ChromiumAdapterLoader.webViewDatabaseAdapter == null) {
                ChromiumAdapterLoader.webViewDatabaseAdapter =
                        ChromiumAdapterLoader.createAdapter("WebViewDatabaseAdapter");
            }

            Object result = ChromiumAdapterLoader.webViewDatabaseAdapter
                    .method("getInstance", Context.class).invoke(context);

            // A null result fails instanceof and is passed to createProxy like any other object
            // that does not match.
            if (result != null && result instanceof IWebViewDatabase) {
                sVivoWebViewDatabase = (IWebViewDatabase) result;
            } else {
                sVivoWebViewDatabase =
                        (IWebViewDatabase) ObjectProxyFactory.createProxy(IWebViewDatabase.class, result);
            }
        } else {
            sVivoWebViewDatabase = SystemWebViewDatabase.getInstance(context);
        }
    }

    public void clearFormData() {
        if (sVivoWebViewDatabase != null) {
            sVivoWebViewDatabase.clearFormData();
        }
    }

    public void clearHttpAuthUsernamePassword() {
        if (sVivoWebViewDatabase != null) {
            sVivoWebViewDatabase.clearHttpAuthUsernamePassword();
        }
    }

    public void clearUsernamePassword() {
        if (sVivoWebViewDatabase != null) {
            sVivoWebViewDatabase.clearUsernamePassword();
        }
    }

    public boolean hasFormData() {
        if (sVivoWebViewDatabase != null) {
            return sVivoWebViewDatabase.hasFormData();
        }
        return false;
    }

    public boolean hasHttpAuthUsernamePassword() {
        if (sVivoWebViewDatabase != null) {
            return sVivoWebViewDatabase.hasHttpAuthUsernamePassword();
        }
        return false;
    }

    public boolean hasUsernamePassword() {
        if (sVivoWebViewDatabase != null) {
            return sVivoWebViewDatabase.hasUsernamePassword();
        }
        return false;
    }
}
