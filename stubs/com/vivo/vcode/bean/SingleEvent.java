package com.vivo.vcode.bean;

import java.util.Map;

/** Stand-in for the analytics SDK's single-event bean (outside code): one timed event. */
public class SingleEvent {
    private final String eventId;
    private final long startTime;
    private final long duration;
    private final Map<String, String> params;

    public SingleEvent(String eventId, long startTime, long duration, Map<String, String> params) {
        this.eventId = eventId;
        this.startTime = startTime;
        this.duration = duration;
        this.params = params;
    }

    public String getEventId() {
        return eventId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "SingleEvent{" + eventId + ", start=" + startTime + ", duration=" + duration + ", " + params + "}";
    }
}
