/*
 * Locates reflective adapter classes under the com.vivo.chromium package through one stored class
 * loader and turns them into the webkit interfaces that the rest of this package calls. initialize
 * must run first. It records the loader, builds the core adapters in a fixed sequence, stops at
 * the first one whose isMissing check is true, and then passes SDK version data to a report
 * setter. The getters create their adapter on first use and cache it in a static field. Those that
 * take a getInstance-style result return it directly when it already implements the wanted
 * interface, and otherwise wrap it with ObjectProxyFactory.
 */
package com.vivo.v5.webkit;

import com.vivo.v5.BuildInfo;
import com.vivo.v5.common.reflection.adapter.AdapterClass;
import com.vivo.v5.extension.ReportManagerHolder;
import com.vivo.v5.interfaces.IAdBlockManager;
import com.vivo.v5.interfaces.ICommonExtension;
import com.vivo.v5.interfaces.IGlobalSettings;
import com.vivo.v5.interfaces.IParamSetting;
import com.vivo.v5.interfaces.IReportSetting;
import com.vivo.v5.interfaces.IWebResourceResponse;
import com.vivo.v5.interfaces.IWebVideoService;
import com.vivo.v5.interfaces.extension.ICoreResources;
import com.vivo.v5.system.SystemWebResourceResponse;

import com.vivo.base.common.utils.VTouchLog;
import com.vivo.v5.proxy.ObjectProxyFactory;
import com.vivo.v5.version.SdkVersionProvider;

import java.io.InputStream;

public abstract class ChromiumAdapterLoader {
    /**
     * Every createAdapter call reads this loader. It stays null until initialize runs, and a
     * non-null value is what makes later initialize calls return early.
     */
    static ClassLoader classLoader = null;

    /**
     * The fields without private are read and filled in by other classes in this package; for
     * example, WebViewDatabase creates webViewDatabaseAdapter itself when it is still null.
     */
    static AdapterClass mimeTypeMapAdapter = null;
    static AdapterClass geolocationPermissionsAdapter = null;
    private static AdapterClass cookieSyncManagerAdapter = null;
    static AdapterClass cookieManagerAdapter;
    private static AdapterClass urlUtilAdapter;
    private static AdapterClass webViewAdapter;
    static AdapterClass webViewFactoryAdapter;
    static AdapterClass webIconDatabaseAdapter;
    static AdapterClass webViewDatabaseAdapter;
    static AdapterClass generalAdapter;
    static AdapterClass webStorageAdapter;
    private static AdapterClass webResourceResponseAdapter;
    private static AdapterClass globalSettingsAdapter;
    private static AdapterClass reportSettingAdapter;
    private static AdapterClass commonExtensionAdapter;
    private static AdapterClass adBlockManagerAdapter;
    private static AdapterClass paramSettingAdapter;
    private static AdapterClass webVideoServiceAdapter;
    private static AdapterClass webCoreResourceAdapter;

    /**
     * Creates the adapter only if initialize has not already done so, then returns the result of
     * resolve on the cached adapter rather than the cached object itself.
     */
    public static AdapterClass getWebViewAdapter() {
        if (webViewAdapter == null) {
            webViewAdapter = createAdapter("WebViewAdapter");
        }

        return webViewAdapter.resolve();
    }

    /**
     * Prefixes the package name, so "extension.ReportManagerAdapter" is looked up as
     * com.vivo.chromium.extension.ReportManagerAdapter through the loader stored by initialize.
     */
    public static AdapterClass createAdapter(String name) {
        return AdapterClass.forName("com.vivo.chromium." + name, classLoader);
    }

    /**
     * In V5 mode, builds the adapter object through its (String, String, InputStream) constructor
     * and exposes it through an IWebResourceResponse proxy; otherwise it builds a system-backed
     * response from the same three arguments.
     */
    public static IWebResourceResponse createWebResourceResponse(String mimeType,
            String encoding, InputStream data) {
        if (V5Loader.useV5()) {
            if (webResourceResponseAdapter == null) {
                webResourceResponseAdapter =
                        createAdapter("WebResourceResponseAdapter");
            }

            AdapterClass adapterClass = webResourceResponseAdapter.resolve();

            // These parameter types must match the order of the params array below, because
            // newInstance receives the values by position.
            AdapterClass adapterConstructor =
                    adapterClass.constructor(String.class, String.class, InputStream.class);

            Object[] params = {mimeType, encoding, data};

            Object result = adapterConstructor.newInstance(params);

            return (IWebResourceResponse) ObjectProxyFactory
                    .createProxy(IWebResourceResponse.class,  result);
        } else {
            return new SystemWebResourceResponse(mimeType, encoding, data);
        }
    }

    /**
     * Synchronized so that two threads cannot both pass the null check; a second call after a
     * loader is stored only logs and returns. A null argument leaves the guard unset, so a later
     * call runs the whole sequence again.
     */
    public static synchronized void initialize(ClassLoader classLoader) {
        if (ChromiumAdapterLoader.classLoader != null) {
            VTouchLog.debug("VivoChromiumDelegate", "repeate initalize!");
            return;
        }

        // Stored before any adapter is created, because createAdapter reads it.
        ChromiumAdapterLoader.classLoader = classLoader;
        // Each adapter is checked right after it is created. The first missing one throws, so the
        // adapters after it are never created and the report step never runs.
        try {
            cookieManagerAdapter =
                    createAdapter("CookieManagerAdapter");
            if (cookieManagerAdapter.isMissing()) {
                throw new Exception("V5 CookieManagerAdapter Not Found");
            }
            cookieSyncManagerAdapter =
                    createAdapter("CookieSyncManagerAdapter");
            if (cookieSyncManagerAdapter.isMissing()) {
                throw new Exception("V5 CookieSyncManagerAdapter Not Found");
            }

            geolocationPermissionsAdapter =
                    createAdapter("GeolocationPermissionsAdapter");
            if (geolocationPermissionsAdapter.isMissing()) {
                throw new Exception("V5 GeolocationPermissionsAdapter Not Found");
            }

            mimeTypeMapAdapter =
                    createAdapter("MimeTypeMapAdapter");
            if (mimeTypeMapAdapter.isMissing()) {
                throw new Exception("V5 MimeTypeMapAdapter Not Found");
            }

            urlUtilAdapter = createAdapter("URLUtil");

            if (urlUtilAdapter.isMissing()) {
                throw new Exception("V5 URLUtil Not Found");
            }

            webStorageAdapter = createAdapter("WebStorageAdapter");

            if (webStorageAdapter.isMissing()) {
                throw new Exception("V5 WebStorageAdapter Not Found");
            }

            webViewFactoryAdapter = createAdapter("extension.WebViewFactoryV5Provider");

            if (webViewFactoryAdapter.isMissing()) {
                throw new Exception("V5 WebViewV5Factory Not Found");
            }

            webViewAdapter = createAdapter("WebViewAdapter");

            if (webViewAdapter.isMissing()) {
                throw new Exception("V5 WebViewAdapter Not Found");
            }

            webViewDatabaseAdapter = createAdapter("WebViewDatabaseAdapter");

            if (webViewDatabaseAdapter.isMissing()) {
                throw new Exception("V5 WebViewDatabaseAdapter Not Found");
            }

            webIconDatabaseAdapter = createAdapter("WebIconDatabaseAdapter");
            if (webIconDatabaseAdapter.isMissing()) {
                throw new Exception("V5 WebIconDatabaseAdapter Not Found");
            }

            long sdkCode = BuildInfo.getSdkVerCode();
            String sdkVersion = BuildInfo.getSdkVerNumber();
            int curVersion = SdkVersionProvider.getVersionCode();
            // The setter is kept in ReportManagerHolder, so it is looked up only when that holder
            // has none yet. It is invoked with the SDK code, SDK version string and provider
            // version code, in the declared order long, String, int.
            if(ReportManagerHolder.reportInfoSetter == null) {
                ReportManagerHolder.reportInfoSetter = createAdapter("extension.ReportManagerAdapter")
                        .method("setSDKReportInfo", long.class, String.class, int.class);
            }
            ReportManagerHolder.reportInfoSetter.invoke(sdkCode,sdkVersion,curVersion);
        } catch (Exception e) {
            // Passing the caught exception through sneakyThrow rethrows it unchanged, so callers
            // see the original "Not Found" exception even though initialize declares no throws
            // clause.
            throw sneakyThrow(e);
        }

    }

    /**
     * Does nothing outside V5 mode. In V5 mode it goes through getWebViewAdapter, so the adapter
     * is created if initialize has not run, and then calls the no-argument method.
     */
    public static void enablePlatformNotifications() {
        if (V5Loader.useV5()) {
            AdapterClass webViewAdapterClass = getWebViewAdapter();
            webViewAdapterClass.method("enablePlatformNotifications").invoke();
        }
    }

    static AdapterClass getCookieSyncManagerAdapter() {
        if (cookieSyncManagerAdapter == null) {
            cookieSyncManagerAdapter = createAdapter("CookieSyncManagerAdapter");
        }

        return cookieSyncManagerAdapter.resolve();
    }

    public static AdapterClass getUrlUtilAdapter() {
        if (urlUtilAdapter == null) {
            urlUtilAdapter = createAdapter("URLUtil");
        }

        return urlUtilAdapter.resolve();
    }

    /**
     * Asks the adapter for getInstance. A result that already implements IGlobalSettings is
     * returned as it is; anything else goes to ObjectProxyFactory, including a null result,
     * because instanceof is false for null.
     */
    public static IGlobalSettings getGlobalSettings() {
        if (globalSettingsAdapter == null) {
            globalSettingsAdapter = ChromiumAdapterLoader.createAdapter("GlobalSettingsAdapter");
        }

        Object result = globalSettingsAdapter.method("getInstance").invoke();

        if (result != null && result instanceof IGlobalSettings) {
            return (IGlobalSettings) result;
        }
        return (IGlobalSettings) ObjectProxyFactory
                .createProxy(IGlobalSettings.class, result);
    }

    /**
     * Unlike the other getters, this one always wraps the getInstance result in a proxy, even when
     * the result already implements IReportSetting.
     */
    public static IReportSetting getReportSetting() {

        if(reportSettingAdapter == null) {
            reportSettingAdapter = ChromiumAdapterLoader.createAdapter("report.ReportSettingAdapter");
        }
        return (IReportSetting) ObjectProxyFactory
                .createProxy(IReportSetting.class, reportSettingAdapter.method("getInstance").invoke());
    }

    public static ICommonExtension getCommonExtension() {

        if (commonExtensionAdapter == null) {
            commonExtensionAdapter = ChromiumAdapterLoader
                    .createAdapter("extension.CommonExtensionAdapter");
        }

        Object result = commonExtensionAdapter.method("getInstance").invoke();

        if (result != null && result instanceof ICommonExtension) {
            return (ICommonExtension) result;
        }
        return (ICommonExtension) ObjectProxyFactory
                .createProxy(ICommonExtension.class, result);
    }

    public static IAdBlockManager getAdBlockManager() {

        if (adBlockManagerAdapter == null) {
            adBlockManagerAdapter = ChromiumAdapterLoader
                    .createAdapter("adblock.AdBlockManagerAdapter");
        }

        Object result = adBlockManagerAdapter.method("getInstance").invoke();

        if (result != null && result instanceof IAdBlockManager) {
            return (IAdBlockManager) result;
        }
        return (IAdBlockManager) ObjectProxyFactory
                .createProxy(IAdBlockManager.class, result);
    }

    public static IParamSetting getParamSetting() {

        if (paramSettingAdapter == null) {
            paramSettingAdapter = ChromiumAdapterLoader
                    .createAdapter("extension.ParamSettingAdapter");
        }

        Object result = paramSettingAdapter.method("getInstance").invoke();

        if (result != null && result instanceof IParamSetting) {
            return (IParamSetting) result;
        }
        return (IParamSetting) ObjectProxyFactory
                .createProxy(IParamSetting.class, result);
    }

    public static IWebVideoService getWebVideoService() {

        if (webVideoServiceAdapter == null) {
            webVideoServiceAdapter = ChromiumAdapterLoader
                    .createAdapter("WebVideoServiceAdapter");
        }

        Object result = webVideoServiceAdapter.method("getInstance").invoke();

        if (result != null && result instanceof IWebVideoService) {
            return (IWebVideoService) result;
        }
        return (IWebVideoService) ObjectProxyFactory
                .createProxy(IWebVideoService.class, result);
    }

    public static ICoreResources getCoreResources() {

        if (webCoreResourceAdapter == null) {
            webCoreResourceAdapter = ChromiumAdapterLoader
                    .createAdapter("extension.WebCoreResourceAdapter");
        }

        // This adapter is queried through getCoreResources instead of getInstance; the result is
        // then returned or wrapped the same way as in the other getters.
        Object result = webCoreResourceAdapter.method("getCoreResources").invoke();

        if (result != null && result instanceof ICoreResources) {
            return (ICoreResources) result;
        }
        return (ICoreResources) ObjectProxyFactory
                .createProxy(ICoreResources.class, result);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the throwable leaves here
        // untouched. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e), which the compiler treats as ending that branch.
        throw (T) thrown;
    }
}
