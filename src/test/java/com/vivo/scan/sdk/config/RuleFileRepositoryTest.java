/*
 * Checks how RuleFileRepository chooses and refreshes the scan rule. A rule file in the files dir
 * replaces the bundled asset only when its version is higher. updateRuleFile asks the server named
 * by persist.scan.rule.debugUrl and replaces the saved file on success, but keeps it when the
 * download returns an HTTP error. setUp re-initialises the SDK before each test.
 */
package com.vivo.scan.sdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.scan.HeavyWorker;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import scan.ScanTestSupport;
import standin.scan.RuleServer;

@RunWith(RobolectricTestRunner.class)
public class RuleFileRepositoryTest {
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = ScanTestSupport.initSdk("");
    }

    private void writeFilesDirRule(int version) throws Exception {
        try (FileOutputStream out = app.openFileOutput(RuleFileRepository.RULE_FILE_NAME, 0)) {
            // With version 7, for example, this writes {"version":7,"rule":{"ofo":["files-dir"]}}.
            // The single ofo entry shows which source was loaded.
            out.write(("{\"version\":" + version + ",\"rule\":{\"ofo\":[\"files-dir\"]}}").getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void assetRuleHoldsEveryListTheHandlersRead() {
        ScanRule rule = RuleFileRepository.getInstance(app).getRule();
        // The bundled asset carries version 3; the files-dir tests below choose their versions on
        // either side of it.
        assertEquals(3, (int) rule.getVersion());
        ScanRule.Rule r = rule.getRule();
        assertTrue(r.getExpress().size() > 0 && r.getAlipayHealth() != null && r.getWechatHealth() != null
                && r.getWechatPayment() != null && r.getProjection() != null && r.getDeeplink() != null);
    }

    @Test
    public void newerFileInFilesDirWins() throws Exception {
        writeFilesDirRule(7);
        ScanRule rule = RuleFileRepository.getInstance(app).getRule();
        assertEquals(7, (int) rule.getVersion());
        assertEquals("files-dir", rule.getRule().getOfo().get(0));
    }

    @Test
    public void olderFileInFilesDirLosesToTheAsset() throws Exception {
        // Version 1 is lower than the asset's 3, so the asset is kept.
        writeFilesDirRule(1);
        assertEquals(3, (int) RuleFileRepository.getInstance(app).getRule().getVersion());
    }

    /** The 3-day update, against the rule-server stand-in named by persist.scan.rule.debugUrl. */
    @Test
    public void updateDownloadsTheServersRuleFile() throws Exception {
        RuleServer server = new RuleServer(new File(RuleServer.DEFAULT_FILE));
        try {
            ShadowSystemProperties.override("persist.scan.rule.debugUrl", server.baseUrl());
            RuleFileRepository repo = RuleFileRepository.getInstance(app);
            repo.updateRuleFile();
            // as ScanModel does at once: engine set-up must not cancel the queued update
            new scan.ScanQrHandler(app, 0xFFFFF);
            File file = new File(app.getFilesDir(), RuleFileRepository.RULE_FILE_NAME);
            // Both conditions are needed, because the file can exist before the rule held in
            // memory has moved to version 4.
            ScanTestSupport.await(() -> file.exists() && repo.getRule().getVersion() == 4);
            // Exactly one query shows the update ran once, even with the engine set up in between.
            assertEquals(1, server.queries);
            assertEquals(4, (int) repo.getRule().getVersion());
            assertEquals(2, repo.getRule().getRule().getProjection().size());
        } finally {
            server.stop();
        }
    }

    /** A download that the server answers with an error page leaves the saved rule as it was. */
    @Test
    public void failedDownloadKeepsTheSavedRule() throws Exception {
        writeFilesDirRule(7);
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The query answers code 0 with one resource whose file URL points at the failing /busy
        // path on this same server.
        server.createContext("/application/scanRule/resource/queries/query", ex -> RuleServer.send(ex, 200,
                ("{\"code\":0,\"data\":{\"resources\":[{\"file\":{\"fileUrl\":\"" + base + "/busy\"}}]}}")
                        .getBytes(StandardCharsets.UTF_8)));
        server.createContext("/busy", ex -> RuleServer.send(ex, 500, "<html>busy</html>".getBytes(StandardCharsets.UTF_8)));
        server.start();
        try {
            ShadowSystemProperties.override("persist.scan.rule.debugUrl", base);
            RuleFileRepository repo = RuleFileRepository.getInstance(app);
            repo.updateRuleFile();
            // the update runs on HeavyWorker after 500 ms; this marker runs after it
            AtomicBoolean updated = new AtomicBoolean();
            HeavyWorker.getInstance().postDelayed(() -> updated.set(true), 600);
            ScanTestSupport.await(updated::get);
            // The version-7 file written at the start must survive the 500 error page.
            assertEquals(7, (int) repo.getRule().getVersion());
        } finally {
            server.stop(0);
        }
    }
}
