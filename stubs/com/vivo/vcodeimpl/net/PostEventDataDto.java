package com.vivo.vcodeimpl.net;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's upload body (outside code): module fields, ids and events.
 * JsonUtil writes it; fields never set are left out.
 */
public class PostEventDataDto {
    public String moduleId;
    public String packageName;
    public String versionName;
    public String ids;
    public String mid;
    public List<PostEvent> events;

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setEvents(List<PostEvent> events) {
        this.events = events;
    }

    /** One event in the body. */
    public static class PostEvent {
        public String eventId;
        public Integer type;
        public String no;
        public String ms;
        public Map<String, String> params;
        public Map<String, String> preParams;
        public String to;
        public String rid;
        public Long duration;
        public String status;
        public String reason;

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setMs(String ms) {
            this.ms = ms;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }

        public void setPreParams(Map<String, String> preParams) {
            this.preParams = preParams;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
