package com.vivo.vcode.collector;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics collector server (outside service): a tiny HTTP server on 127.0.0.1
 * that keeps every body POSTed to it and answers {"code":0}. start() points the SDK stand-in at it
 * by setting the system property vcode.collector.url (VisualizationReport.URL_PROPERTY).
 */
public final class Collector {
    public static final String URL_PROPERTY = "vcode.collector.url";
    private static final List<String> RECEIVED = new ArrayList<>();
    private static HttpServer server;
    private static String url;

    private Collector() {
    }

    /** Starts the server once (later calls return the same URL) and sets vcode.collector.url. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", exchange -> {
                String body;
                try (InputStream in = exchange.getRequestBody()) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    for (int n; (n = in.read(chunk)) > 0; ) {
                        buffer.write(chunk, 0, n);
                    }
                    body = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
                }
                synchronized (RECEIVED) {
                    RECEIVED.add(body);
                    RECEIVED.notifyAll();
                }
                byte[] reply = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, reply.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply);
                }
            });
            s.start();
            server = s;
            url = "http://127.0.0.1:" + s.getAddress().getPort() + "/upload";
        }
        System.setProperty(URL_PROPERTY, url);
        return url;
    }

    /** Stops the server and clears vcode.collector.url; what was received is kept. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            if (url.equals(System.getProperty(URL_PROPERTY))) {
                System.clearProperty(URL_PROPERTY);
            }
            url = null;
        }
    }

    /** The bodies received so far, oldest first. */
    public static List<String> received() {
        synchronized (RECEIVED) {
            return new ArrayList<>(RECEIVED);
        }
    }

    /** Waits until at least count bodies have arrived or the timeout passes; returns what arrived. */
    public static List<String> awaitReceived(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (RECEIVED) {
            for (long left = timeoutMillis; RECEIVED.size() < count && left > 0; left = end - System.currentTimeMillis()) {
                RECEIVED.wait(left);
            }
            return new ArrayList<>(RECEIVED);
        }
    }

    public static void clear() {
        synchronized (RECEIVED) {
            RECEIVED.clear();
        }
    }

    /** Prints each received body on its own line. */
    public static void print(PrintStream out) {
        List<String> bodies = received();
        out.println("collector received " + bodies.size() + " upload(s)");
        for (String body : bodies) {
            out.println("  " + body);
        }
    }
}
