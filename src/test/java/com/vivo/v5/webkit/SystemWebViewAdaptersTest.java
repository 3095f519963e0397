/*
 * Tests the route from a platform WebView to the app-facing WebChromeClient and DownloadListener
 * through WebChromeClientAdapter and DownloadListenerAdapter. Each chrome test calls
 * bridgeChromeClient to install a platform client on systemView. That client forwards each
 * callback to an engine-side IWebChromeClient, passing engineView as the view. The adapter then
 * calls the app client with the wrapper WebView in that place. Robolectric's shadow returns the
 * installed platform client, so each test calls its callbacks directly. Downloads take the same
 * route, but the adapter accepts extra arguments that the app listener does not receive.
 */
package com.vivo.v5.webkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;

import com.vivo.v5.interfaces.IJsResult;
import com.vivo.v5.interfaces.IWebChromeClient;
import com.vivo.v5.interfaces.IWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The system WebView path: an android.webkit.WebView reports to the engine-side adapters (as the
 * SDK's system web view does), and the adapters hand the calls on to the app's v5 client/listener.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemWebViewAdaptersTest {
    /**
     * An empty IWebView passed as the view to the engine client; the tests check that the app side
     * receives wrapper rather than this object.
     */
    private final IWebView engineView = new IWebView() {
    };
    private Context context;
    private android.webkit.WebView systemView;
    private WebView wrapper;

    /**
     * Creates a fresh context, platform view and wrapper for each test, so a client installed by
     * one test is not seen by the next.
     */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        systemView = new android.webkit.WebView(context);
        wrapper = new WebView(context);
    }

    /** The system client an engine-less SDK sets on the android.webkit.WebView. */
    private void bridgeChromeClient(final IWebChromeClient engineClient) {
        // Only progress, title, alert and file-chooser callbacks are bridged; any other callback
        // keeps the platform default.
        systemView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                engineClient.onProgressChanged(engineView, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                engineClient.onReceivedTitle(engineView, title);
            }

            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message,
                    android.webkit.JsResult result) {
                // The platform JsResult is not passed on; the engine client receives an empty
                // IJsResult instead.
                return engineClient.onJsAlert(engineView, url, message, new IJsResult() {
                });
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, ValueCallback<Uri[]> callback,
                    final FileChooserParams params) {
                // The platform callback is passed on unchanged, so whatever the app delivers
                // reaches it directly. The params are wrapped so that each getter reads from the
                // platform params whenever it is called.
                return engineClient.onShowFileChooser(engineView, callback,
                        new IWebChromeClient.FileChooserParams() {
                            public Intent createIntent() {
                                return params.createIntent();
                            }

                            public String[] getAcceptTypes() {
                                return params.getAcceptTypes();
                            }

                            public String getFilenameHint() {
                                return params.getFilenameHint();
                            }

                            public int getMode() {
                                return params.getMode();
                            }

                            public CharSequence getTitle() {
                                return params.getTitle();
                            }

                            public boolean isCaptureEnabled() {
                                return params.isCaptureEnabled();
                            }
                        });
            }
        });
    }

    @Test
    public void progressAndTitleReachTheAppClientWithTheWrapperAsView() {
        final List<Object> seen = new ArrayList<>();
        WebChromeClient app = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                seen.add(view);
                seen.add(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                seen.add(view);
                seen.add(title);
            }
        };
        // The assertions follow the two calls below without idling the main looper, so both values
        // must already be recorded when the calls return.
        bridgeChromeClient(new WebChromeClientAdapter(app, wrapper, new Handler(Looper.getMainLooper())));

        android.webkit.WebChromeClient system = shadowOf(systemView).getWebChromeClient();
        system.onProgressChanged(systemView, 70);
        system.onReceivedTitle(systemView, "Help");

        // Four entries: the view and then the value for each callback, in call order.
        assertEquals(4, seen.size());
        assertSame(wrapper, seen.get(0));
        assertEquals(70, seen.get(1));
        assertSame(wrapper, seen.get(2));
        assertEquals("Help", seen.get(3));
    }

    @Test
    public void fileChooserResultGoesBackToTheSystemCallback() {
        WebChromeClient app = new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback callback, FileChooserParams params) {
                callback.onReceiveValue(new Uri[]{Uri.parse("file:///sdcard/a.png")});
                // Returns true only for mode 0. The test's params report MODE_OPEN, which is 0 in
                // the platform API, so handled comes back true.
                return params.getMode() == 0;
            }
        };
        // No handler is given; the file-chooser path is exercised without one.
        bridgeChromeClient(new WebChromeClientAdapter(app, wrapper, null));
        // A one-slot array lets the anonymous callback write its result back to the test.
        final Uri[][] received = new Uri[1][];
        ValueCallback<Uri[]> systemCallback = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                received[0] = value;
            }
        };
        android.webkit.WebChromeClient.FileChooserParams params =
                new android.webkit.WebChromeClient.FileChooserParams() {
                    public int getMode() {
                        return MODE_OPEN;
                    }

                    public String[] getAcceptTypes() {
                        return new String[]{"image/*"};
                    }

                    public boolean isCaptureEnabled() {
                        return false;
                    }

                    public CharSequence getTitle() {
                        return null;
                    }

                    public String getFilenameHint() {
                        return null;
                    }

                    public Intent createIntent() {
                        return null;
                    }
                };

        // The call passes through the platform client, the adapter and the app client. The URI the
        // app delivers returns through the unchanged platform callback.
        boolean handled = shadowOf(systemView).getWebChromeClient()
                .onShowFileChooser(systemView, systemCallback, params);

        assertTrue(handled);
        assertArrayEquals(new Uri[]{Uri.parse("file:///sdcard/a.png")}, received[0]);
    }

    @Test
    public void withoutAppClientAnAlertIsLeftToTheSystem() {
        // With a null app client, the adapter must return false from onJsAlert, which leaves the
        // dialog to the platform WebView.
        bridgeChromeClient(new WebChromeClientAdapter(null, wrapper, null));

        // A null JsResult is acceptable here because the bridge does not pass it on.
        assertFalse(shadowOf(systemView).getWebChromeClient()
                .onJsAlert(systemView, "https://example.com/", "hi", null));
    }

    @Test
    public void downloadReachesTheAppListenerWithItsFirstFiveArguments() {
        final List<Object> seen = new ArrayList<>();
        final DownloadListenerAdapter adapter = new DownloadListenerAdapter(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                    String mimetype, long contentLength) {
                seen.add(url);
                seen.add(userAgent);
                seen.add(contentDisposition);
                seen.add(mimetype);
                seen.add(contentLength);
            }
        });
        systemView.setDownloadListener(new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                    String mimetype, long contentLength) {
                // The adapter's onDownloadStart takes four values beyond the platform's five; they
                // are filled with arbitrary values to show that they do not reach the app
                // listener.
                adapter.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength,
                        "a.apk", "https://example.com/page", "b.apk", null);
            }
        });

        shadowOf(systemView).getDownloadListener().onDownloadStart("https://example.com/a.apk", "UA",
                "attachment; filename=a.apk", "application/vnd.android.package-archive", 1024L);

        // Exactly five values must be recorded, each equal to the platform argument in the same
        // position.
        assertEquals(5, seen.size());
        assertEquals("https://example.com/a.apk", seen.get(0));
        assertEquals("UA", seen.get(1));
        assertEquals("attachment; filename=a.apk", seen.get(2));
        assertEquals("application/vnd.android.package-archive", seen.get(3));
        assertEquals(1024L, seen.get(4));
    }

    @Test
    public void downloadWithoutAppListenerDoesNothing() {
        // Has no assertion: the test passes as long as a null listener throws nothing, even when
        // the optional arguments are null too.
        new DownloadListenerAdapter(null).onDownloadStart("https://example.com/a.apk", "UA", null,
                "text/plain", 1L, null, null, null, null);
    }
}
