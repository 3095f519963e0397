package com.vivo.vcode.bean;

import java.util.Map;

/** Stand-in for the analytics SDK's trace-event bean (outside code): one event with its params. */
public class TraceEvent {
    private final String eventId;
    private final Map<String, String> params;

    public TraceEvent(String eventId, Map<String, String> params) {
        this.eventId = eventId;
        this.params = params;
    }

    public String getEventId() {
        return eventId;
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "TraceEvent{" + eventId + ", " + params + "}";
    }
}
