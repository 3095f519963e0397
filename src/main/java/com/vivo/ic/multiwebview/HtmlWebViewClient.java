/*
 * Hooks a custom WebView's page events to push the system night-mode setting into the page, to
 * serve substituted or local resources, and to send non-web links to Android activities.
 * Subclasses supply device, account and app values through abstract getters, and
 * buildRequestParams gathers them into one map. sendReport writes that map as cookies on the
 * page's origin before each navigation that is not a report URL. The constructor builds the
 * JsBridge through the overridable createBridge and binds it to the context, web view and
 * UrlHandler; invokeBridgeMethod later calls bridge methods by name.
 */
package com.vivo.ic.multiwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.ic.webkit.CookieManager;
import com.vivo.ic.webkit.CookieSyncManager;
import com.vivo.ic.webkit.WebResourceRequest;
import com.vivo.ic.webkit.WebResourceResponse;
import com.vivo.ic.webkit.WebView;
import com.vivo.ic.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class HtmlWebViewClient extends WebViewClient {
   /**
    * Static, so every instance shares this one scheme-to-package map; getPackageForScheme reads it
    * only through getSchemePackages, which a subclass can override to use its own map.
    */
   protected static HashMap schemePackages = new HashMap() {
      {
         this.put("space", "com.vivo.space");
         this.put("vivospace", "com.vivo.space");
         this.put("vivomarket", "com.bbk.appstore");
         this.put("vivogame", "com.vivo.game");
      }
   };
   /**
    * Set together with urlKeyword by setLocalResource and read on every intercepted request; the
    * file is served only when both are non-null and the file exists.
    */
   public String filePath = null;
   protected CommonWebView webView;
   protected Context context;
   public String urlKeyword = null;
   protected UrlHandler urlHandler;
   protected JsBridge jsBridge;
   /**
    * Case-insensitive: http, https and file need "://", while inline, data, about and javascript
    * need only ":". A URL that matches is left for the WebView to load itself, and anything else
    * is treated as an external link.
    */
   public static Pattern urlPattern = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:inline|data|about|javascript):)(.*)");
   /**
    * Cache for getPackageInfo2; it stays null until a lookup succeeds.
    */
   private PackageInfo packageInfo;

   public HtmlWebViewClient(Context context, UrlHandler urlHandler, CommonWebView webView) {
      this.context = context;
      this.urlHandler = urlHandler;
      // createBridge runs before this.webView is assigned, so an override must not read that
      // field; the bridge gets the constructor's webView argument directly.
      this.jsBridge = this.createBridge();
      this.jsBridge.init(context, webView);
      this.jsBridge.setUrlHandler(urlHandler);
      this.webView = webView;
   }

   /**
    * Null or empty input gives "". If encoding throws, the input comes back unchanged. For
    * example, "a b&c" becomes "a+b%26c".
    */
   public static String urlEncode(String str) {
      if (TextUtils.isEmpty(str)) {
         return "";
      } else {
         try {
            str = URLEncoder.encode(str, "UTF-8");
         } catch (Exception e) {
            e.printStackTrace();
         }

         return str;
      }
   }

   /**
    * The value is sent as a decimal string, and both callbacks only log what the page reports
    * back.
    */
   private void pushThemeMode(String key, int value) {
      this.webView.setTheme(key, new ThemeCallback() {
         @Override
         public void onThemeChange(String index, String event, String data) {
            Logger.i("themeCallBack", "data：" + index + " " + event + " " + data);
         }

         @Override
         public void onThemeUpdate(String index, String data) {
            Logger.i("themeCallBack", "data：" + index + " " + data + " ");
         }
      }, value + "");
   }

   // 16 and 32 are the "night mode off" and "night mode on" values of the uiMode night mask
   private void applyUiMode(int mode) {
      switch (mode) {
         case 16:
            this.pushThemeMode("themeMode", 0);
            break;
         case 32:
            this.pushThemeMode("themeMode", 1);
      }

   }

   /**
    * Used by compressBitmap for substituted images, while getImageMimeType supplies the MIME type
    * on its own, so an override of one should match the other.
    */
   protected Bitmap.CompressFormat getImageFormat(String url) {
      return Bitmap.CompressFormat.JPEG;
   }

   /**
    * In the default bridge, login and share only log an error.
    */
   protected JsBridge createBridge() {
      return new JsBridge() {
         @Override
         public void exit(String action, String param) {
            super.exit(action, param);
         }

         @Override
         public void login(String action, String param) {
            Logger.e("HtmlWebViewClient", "login not impl");
         }

         @Override
         public void share(String action, String param) {
            Logger.e("HtmlWebViewClient", "share not impl");
         }
      };
   }

   public boolean isUrlLoadingAllowed(WebView view) {
      return true;
   }

   protected Bitmap getOverrideBitmap(String url, String method, Map headers) {
      return null;
   }

   /**
    * Finds a public method with a (String, String) signature, inherited ones included, and calls
    * it with action and a param that is never null. Any failure, such as a missing method or an
    * exception thrown inside it, sends a failure callback carrying the exception message and
    * returns null.
    */
   protected Object invokeBridgeMethod(String methodName, String action, String param) {
      if (this.jsBridge == null) {
         return null;
      } else {
         try {
            if (TextUtils.isEmpty(param)) {
               param = "";
            }

            Method method = this.jsBridge.getClass().getMethod(methodName, new Class[]{String.class, String.class});
            return method.invoke(this.jsBridge, new Object[]{action, param});
         } catch (Exception e) {
            e.printStackTrace();
            this.jsBridge.sendCallback(false, e.getMessage(), (Object)null);
            return null;
         }
      }
   }

   public abstract String getAaid();

   /**
    * Most values are URL-encoded, but vvc_u, the three ad IDs, vvc_encode and vvc_locale are
    * stored raw. A null raw value later becomes the text "null" in sendReport's cookie string.
    */
   protected HashMap buildRequestParams() {
      HashMap hash = new HashMap();
      String imei = this.getImei();
      String model = this.getModel();
      PackageInfo pkg = this.getPackageInfo2();
      String timestamp = this.getTimestamp();
      if (TextUtils.isEmpty(timestamp)) {
         // Fallback timestamp: milliseconds since boot.
         timestamp = String.valueOf(SystemClock.elapsedRealtime());
      }

      hash.put("vvc_model", urlEncode(model));
      hash.put("vvc_elapsedtime", urlEncode(timestamp));
      hash.put("vvc_imei", urlEncode(imei));
      hash.put("vvc_u", this.getUserId());
      hash.put("vvc_openid", urlEncode(this.getOpenId()));
      hash.put("vvc_r", urlEncode(this.getRegion()));
      int osVersion = Build.VERSION.SDK_INT;
      // The ad identifiers are added only on API 29 and above.
      if (osVersion > 28) {
         hash.put("vvc_oaid", this.getOaid());
         hash.put("vvc_aaid", this.getAaid());
         hash.put("vvc_vaid", this.getVaid());
      }

      // getSignature sees only the keys put above this line, so moving a put across it changes
      // what the signature covers.
      hash.put("vvc_s", this.getSignature(hash));
      hash.put("vvc_app_version", pkg == null ? "" : String.valueOf(pkg.versionCode));
      hash.put("vvc_pn", this.context == null ? "" : urlEncode(this.context.getPackageName()));
      hash.put("vvc_an", urlEncode(Build.VERSION.RELEASE));
      hash.put("vvc_ac", pkg == null ? "" : String.valueOf(pkg.versionCode));
      hash.put("vvc_app_name", pkg == null ? "" : String.valueOf(pkg.versionName));
      hash.put("vvc_av", String.valueOf(osVersion));
      hash.put("vvc_p", urlEncode(this.getPlatform()));
      hash.put("vvc_status", String.valueOf(this.isActive() ? 1 : 0));
      hash.put("vvc_cc", urlEncode(this.getCountryCode()));
      hash.put("vvc_has", String.valueOf(this.hasFeature() ? 1 : 0));
      hash.put("vvc_q", urlEncode(this.getQualifier()));
      hash.put("vvc_n", urlEncode(this.getNetworkName()));
      hash.put("vvc_encode", this.getEncodeType());
      hash.put("vvc_locale", this.getLocale());
      // Added last, so extra params can overwrite any key, vvc_s included.
      hash.putAll(this.getExtraParams());
      return hash;
   }

   public String getEncodeType() {
      return "";
   }

   public String getCountryCode() {
      return "";
   }

   public String getNetworkName() {
      return "";
   }

   public abstract String getTimestamp();

   protected String getEncoding(String url, String method, Map headers) {
      return "utf-8";
   }

   protected Map getExtraParams() {
      return Collections.emptyMap();
   }

   public abstract String getImei();

   public String getLocale() {
      return "";
   }

   protected String getImageMimeType(String url, String method, Map headers) {
      return "image/*";
   }

   public String getModel() {
      return Build.MODEL;
   }

   public abstract String getOaid();

   public abstract String getOpenId();

   /**
    * Caches the first successful lookup. If the context is null or the lookup throws, it returns
    * null and tries again on the next call.
    */
   public PackageInfo getPackageInfo2() {
      if (this.packageInfo == null && this.context != null) {
         try {
            PackageManager packageManager = this.context.getPackageManager();
            this.packageInfo = packageManager.getPackageInfo(this.context.getPackageName(), PackageManager.GET_ACTIVITIES);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return this.packageInfo;
   }

   protected HashMap getSchemePackages() {
      return schemePackages;
   }

   public abstract String getRegion();

   public String getQualifier() {
      return "";
   }

   public abstract String getUserId();

   public abstract String getPlatform();

   public abstract String getVaid();

   public abstract String getSignature(HashMap params);

   public boolean hasFeature() {
      return false;
   }

   public abstract boolean isActive();

   @Override
   public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      this.applyThemeFromConfig();
   }

   /**
    * Runs after every page load. The mask 48 keeps only the night bits: a uiMode of 33 gives 33 &
    * 48 = 32, which pushes themeMode 1, and an undefined value of 0 pushes nothing.
    */
   public void applyThemeFromConfig() {
      int uiMode = this.webView.getResources().getConfiguration().uiMode;
      this.applyUiMode(uiMode & 48);
   }

   @Override
   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
   }

   /**
    * The lookup is case-sensitive on the scheme as parsed. A URL with no scheme, or with an
    * unmapped one, returns null.
    */
   protected String getPackageForScheme(String url) {
      try {
         Uri uri = Uri.parse(url);
         String scheme = uri.getScheme();
         HashMap schema = this.getSchemePackages();
         if (schema.containsKey(scheme)) {
            return (String)schema.get(scheme);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return null;
   }

   // Stores every request parameter as a cookie for the page's origin
   public void sendReport(String url) {
      // Does nothing unless the web view is attached and a context exists.
      if (this.webView != null && this.webView.isAttached()) {
         if (this.context == null) {
            return;
         }

         try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
               url = scheme + "://" + Uri.parse(url).getHost();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         if (TextUtils.isEmpty(url)) {
            return;
         }

         CookieSyncManager.createInstance(this.context);
         CookieManager cookieManager = CookieManager.getInstance();
         HashMap params = this.buildRequestParams();
         Iterator iterator = params.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            // Each parameter becomes its own cookie of the form key=value, with no attributes.
            cookieManager.setCookie(url, entry.getKey() + "=" + (String)entry.getValue());
         }

         // Persists the cookies now rather than waiting for a later sync.
         cookieManager.flush();
      }

   }

   @Override
   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      Logger.e("HtmlWebViewClient", "onReceivedError, errorCode = " + errorCode);
      super.onReceivedError(view, errorCode, description, failingUrl);
   }

   public void setLocalResource(String url, String res) {
      this.urlKeyword = url;
      this.filePath = res;
   }

   public void setHandler(WebEventListener handler) {
   }

   protected boolean shouldStartActivity(Intent intent) {
      return true;
   }

   @Override
   public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      if (request != null && request.getUrl() != null) {
         // The substitute bitmap takes priority over the local-file rule below.
         Bitmap retImgStream = this.getOverrideBitmap(request.getUrl().toString(), request.getMethod(), request.getRequestHeaders());
         if (retImgStream != null) {
            String bitmap = this.getImageMimeType(request.getUrl().toString(), request.getMethod(), request.getRequestHeaders());
            String input = this.getEncoding(request.getUrl().toString(), request.getMethod(), request.getRequestHeaders());
            // Quality 100, so the whole image is re-encoded in memory for each matching request.
            InputStream retFontStream = this.compressBitmap(retImgStream, 100, request.getUrl().toString());
            return new WebResourceResponse(bitmap, input, retFontStream);
         }

         // The keyword "os_font_param" matches every request, so while it is set, every request
         // without a substitute bitmap gets the local file.
         if (this.urlKeyword != null && this.filePath != null && (request.getUrl().toString().contains(this.urlKeyword) || this.urlKeyword.equals("os_font_param")) && new File(this.filePath).exists()) {
            try {
               File file = new File(this.filePath);

               try {
                  FileInputStream stream = new FileInputStream(file);
                  this.webView.post(new Runnable() {
                     public void run() {
                     }
                  });
                  // The open stream is handed to the response, and the WebView reads it from
                  // there.
                  return new WebResourceResponse("application/octet-stream", "UTF8", stream);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

      // Falls back to normal loading when no override applies or the file cannot be opened.
      return super.shouldInterceptRequest(view, request);
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Logger.d("HtmlWebViewClient", "commonWebView shouldOverrideUrlLoading " + url);
      // Report URLs, as recognised by ReportClient, are decoded and passed to the UrlHandler
      // instead of being loaded. A malformed escape passes the raw URL on, and other decode
      // failures leave it null so normal handling follows.
      if (this.urlHandler != null && ReportClient.isReportUrl(url) && this.isUrlLoadingAllowed(view)) {
         String decoded = null;

         try {
            decoded = URLDecoder.decode(url, "utf-8");
         } catch (IllegalArgumentException e) {
            e.printStackTrace();
            decoded = url;
         } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
         } catch (Exception e) {
            e.printStackTrace();
         }

         if (!TextUtils.isEmpty(decoded)) {
            this.urlHandler.handle(decoded);
            this.urlHandler.complete();
            return true;
         }
      }

      // Runs for every URL that reaches this point, including plain web links, before any routing
      // decision.
      this.sendReport(url);

      Intent intent;
      try {
         intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
         // Clearing the component and selector means only the intent's action, data and categories
         // choose the target, not an explicit class named in the link.
         intent.setComponent(null);
         intent.setSelector(null);
      } catch (Exception e) {
         Logger.e("HtmlWebViewClient", "Bad URI " + url + ": " + e.getMessage());
         // An unparsable URI is left for the WebView to load.
         return false;
      }

      Matcher matcher = urlPattern.matcher(url);
      if (matcher.matches()) {
         return false;
      } else if (this.context == null) {
         return false;
      } else {
         PackageManager pm = this.context.getPackageManager();
         ResolveInfo info = pm.resolveActivity(intent, 0);
         // No activity can handle the link, so true swallows the navigation without loading
         // anything.
         if (info == null) {
            return true;
         } else {
            try {
               String packageName = this.getPackageForScheme(url);
               // A mapped scheme pins the intent to that package. A new task is added only when
               // the target package is not this app's own package.
               if (!TextUtils.isEmpty(packageName)) {
                  if (!packageName.equals(this.context.getPackageName())) {
                     intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  }

                  intent.setPackage(packageName);
               } else if (!this.context.getPackageName().equals(info.activityInfo.packageName)) {
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               }

               this.onBeforeStartActivity(url, intent);
               // When shouldStartActivity refuses, control falls through to return false, so the
               // WebView tries to load the URL itself.
               if (this.shouldStartActivity(intent)) {
                  Activity activity = this.webView != null ? this.webView.getActivity() : null;
                  // Without an activity nothing starts, yet true is still returned, so the link is
                  // consumed.
                  if (activity != null) {
                     activity.startActivity(intent);
                  }

                  return true;
               }
            } catch (Exception e) {
               // Launch failures also end in false, so the WebView tries to load the URL itself.
               Logger.i("HtmlWebViewClient", "cannot start activity");
            }

            return false;
         }
      }
   }

   protected void onBeforeStartActivity(String url, Intent intent) {
   }

   /**
    * Compresses the whole bitmap into memory and returns a stream over that byte copy.
    */
   protected InputStream compressBitmap(Bitmap bitmap, int quality, String url) {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      bitmap.compress(this.getImageFormat(url), quality, bos);
      ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bos.toByteArray());

      try {
         bos.close();
      } catch (IOException e) {
         e.printStackTrace();
      }

      return byteArrayInputStream;
   }
}
