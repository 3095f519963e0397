package com.vivo.ic.multiwebview;

/**
 * Stand-in for the web-container SDK (outside code, served by no registry): its report-URL check. The SDK's rule is not
 * known here, so no URL counts as a report URL.
 */
public final class ReportClient {
    private ReportClient() {
    }

    public static boolean isReportUrl(String url) {
        return false;
    }
}
