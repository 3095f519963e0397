package com.vivo.vcode;

import android.util.Log;

import com.vivo.vcode.bean.SingleEvent;
import com.vivo.vcode.bean.TraceEvent;
import com.vivo.vcodeimpl.TrackerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the analytics SDK's tracker (outside code, no registry serves it): it keeps and
 * logs every event it is handed, then hands it to TrackerImpl, which uploads report/'s payload.
 */
public final class Tracker {
    private static final String TAG = "Tracker";
    private static final List<Object> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private Tracker() {
    }

    public static boolean onSingleEvent(SingleEvent event) {
        EVENTS.add(event);
        Log.i(TAG, "onSingleEvent " + event);
        return TrackerImpl.getInstance().onSingleEvent(event);
    }

    public static boolean onTraceEvent(TraceEvent event) {
        EVENTS.add(event);
        Log.i(TAG, "onTraceEvent " + event);
        return TrackerImpl.getInstance().onTraceEvent(event);
    }

    /** The events handed over in this process, oldest first. */
    public static List<Object> events() {
        return new ArrayList<>(EVENTS);
    }
}
