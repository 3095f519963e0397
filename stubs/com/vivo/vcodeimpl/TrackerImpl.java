package com.vivo.vcodeimpl;

import com.vivo.vcode.bean.SingleEvent;
import com.vivo.vcode.bean.TraceEvent;

import report.SingleEventReport;
import report.TraceEventReport;

/**
 * Stand-in for the analytics SDK's tracker core (outside code): each event is handed to the
 * project's report/ payload for it, which uploads it off the main thread.
 */
public final class TrackerImpl {
    private static final TrackerImpl INSTANCE = new TrackerImpl();

    private TrackerImpl() {
    }

    public static TrackerImpl getInstance() {
        return INSTANCE;
    }

    public boolean onSingleEvent(SingleEvent event) {
        new SingleEventReport(event).upload();
        return true;
    }

    public boolean onTraceEvent(TraceEvent event) {
        new TraceEventReport(event).upload();
        return true;
    }
}
