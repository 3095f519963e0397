/*
 * Checks that the launch source passed to initSdk decides how a dispatched code is handled. Each
 * scene re-initialises the SDK and builds a new handler, then feeds made-up results of raw type 1
 * through ScanTestSupport.dispatch and inspects the returned intent, package, code and type.
 */
package scan.handler.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static scan.ScanTestSupport.dispatch;

import android.app.SearchManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import scan.ScanQrHandler;
import scan.ScanResult2;
import scan.ScanTestSupport;

/** Browser scenes: the launch source (ScanConfig.sourceId) picks the browser handlers. */
@RunWith(RobolectricTestRunner.class)
public class BrowserSceneHandlersTest {
    private static ScanQrHandler scene(String sourceId) throws Exception {
        // initSdk must run first, because it installs the config with this source id that the new
        // handler is tested against.
        return new ScanQrHandler(ScanTestSupport.initSdk(sourceId), 0xFFFFF);
    }

    @Test
    public void browserOpensPagesAndSearchesText() throws Exception {
        ScanQrHandler h = scene("browser");
        ScanResult2 page = dispatch(h, "https://example.org/a", 1);
        assertEquals(200, page.getCode());
        assertEquals(8012, page.getType());
        assertEquals(Intent.ACTION_VIEW, page.getIntent().getAction());
        assertEquals("https://example.org/a", page.getIntent().getDataString());
        ScanResult2 text = dispatch(h, "hello scanner", 1);
        // Text that is not a URL is expected to become a web search, with the text in the query
        // extra.
        assertEquals(Intent.ACTION_WEB_SEARCH, text.getIntent().getAction());
        assertEquals("hello scanner", text.getIntent().getStringExtra(SearchManager.QUERY));
    }

    @Test
    public void miniBrowserOpensTheCodeInTheBrowserItHas() throws Exception {
        ScanResult2 r = dispatch(scene("browser_mini"), "wxp://f2f0AbC", 1);
        assertEquals(200, r.getCode());
        assertEquals(8012, r.getType());
        assertEquals("com.android.browser", r.getPackageName());
    }

    @Test
    public void pluginSearchesWithItsSource() throws Exception {
        ScanResult2 pendant = dispatch(scene("browser_plugin"), "a&b", 1);
        // The '&' in the code is expected to be URL-encoded as %26 so that it cannot split the
        // query; the search_from value differs by source id.
        assertTrue(pendant.getIntent().getDataString().endsWith("query=a%26b&search_from=pendant_widget_scan"));
        ScanResult2 icon = dispatch(scene("browser_plugin_icon"), "a&b", 1);
        assertTrue(icon.getIntent().getDataString().endsWith("&search_from=launcher_widget_scan"));
    }
}
