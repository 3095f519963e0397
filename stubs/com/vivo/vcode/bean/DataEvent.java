package com.vivo.vcode.bean;

import com.vivo.vcodeimpl.TrackerConfigImpl;

import java.util.Map;
import java.util.UUID;

/** Stand-in for the analytics SDK's data-event bean (outside code). */
public class DataEvent {
    private final String moduleId;
    private final String eventId;
    private final long startTime = System.currentTimeMillis();
    private final String rid = UUID.randomUUID().toString();
    private final Map<String, String> params;

    public DataEvent(String eventId, Map<String, String> params) {
        this.moduleId = TrackerConfigImpl.getInstance().getModuleId();
        this.eventId = eventId;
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

    public String getRid() {
        return rid;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
