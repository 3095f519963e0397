package com.vivo.vcode.bean;

import com.vivo.vcodeimpl.TrackerConfigImpl;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the analytics SDK's trace-event bean (outside code): one event with its params, of
 * the app's module, stamped when made, with its own report id and no pierce params.
 */
public class TraceEvent {
    private final String moduleId = TrackerConfigImpl.getInstance().getModuleId();
    private final String eventId;
    private final Map<String, String> params;
    private final long startTime = System.currentTimeMillis();
    private final String rid = UUID.randomUUID().toString();

    public TraceEvent(String eventId, Map<String, String> params) {
        this.eventId = eventId;
        this.params = params;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getEventId() {
        return eventId;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getPierceParams() {
        return null;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getRid() {
        return rid;
    }

    @Override
    public String toString() {
        return "TraceEvent{" + eventId + ", " + params + "}";
    }
}
