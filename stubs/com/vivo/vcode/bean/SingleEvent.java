package com.vivo.vcode.bean;

import com.vivo.vcodeimpl.TrackerConfigImpl;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the analytics SDK's single-event bean (outside code): one timed event of a module
 * (the app's module when none is given), with its own report id.
 */
public class SingleEvent {
    private final String moduleId;
    private final String eventId;
    private final long startTime;
    private final long duration;
    private final Map<String, String> params;
    private final String rid = UUID.randomUUID().toString();

    public SingleEvent(String eventId, long startTime, long duration, Map<String, String> params) {
        this(TrackerConfigImpl.getInstance().getModuleId(), eventId, startTime, duration, params);
    }

    public SingleEvent(String moduleId, String eventId, long startTime, long duration, Map<String, String> params) {
        this.moduleId = moduleId;
        this.eventId = eventId;
        this.startTime = startTime;
        this.duration = duration;
        this.params = params;
    }

    public String getModuleId() {
        return moduleId;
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

    public String getRid() {
        return rid;
    }

    @Override
    public String toString() {
        return "SingleEvent{" + eventId + ", start=" + startTime + ", duration=" + duration + ", " + params + "}";
    }
}
