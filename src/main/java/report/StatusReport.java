/*
 * Sends only a status for a given rid. The constructor stores the status and reason in the base
 * class, and the body holds one event with just rid, status and reason. No module details or ids
 * are added.
 */
package report;

import android.text.TextUtils;

import com.vivo.vcodecommon.JsonUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.net.PostEventDataDto;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>上报状态信息</p>
 */
public class StatusReport extends BaseReport {
    private final String rid;

    /**
     * Status and reason are set once here, so getPostData needs no other input.
     */
    public StatusReport(String rid, int status, String reason) {
        this.rid = rid;
        setStatus(status);
        setReason(reason);
    }

    @Override
    protected byte[] getPostData() throws UnsupportedEncodingException {
        LogUtil.i("VCode/VisualizationReport", "upload status " + rid);
        PostEventDataDto postEventDataDto = new PostEventDataDto();
        List<PostEventDataDto.PostEvent> eventList = new ArrayList<>();
        // All other event fields are left unset; only rid, status and reason are written.
        PostEventDataDto.PostEvent dataEvent = new PostEventDataDto.PostEvent();
        dataEvent.setRid(rid);
        applyStatusAndReason(dataEvent);
        eventList.add(dataEvent);
        postEventDataDto.setEvents(eventList);
        String postDataList = JsonUtil.postEventDataDto2json(postEventDataDto);
        LogUtil.d("VCode/VisualizationReport", "upload status list: " + postDataList);
        // Empty JSON gives null instead of an empty body.
        if (!TextUtils.isEmpty(postDataList)) {
            return postDataList.getBytes("UTF-8");
        }
        return null;
    }

}
