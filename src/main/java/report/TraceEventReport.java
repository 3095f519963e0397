/*
 * Works like the single-event report, but for trace events. Besides the event's own params, its
 * pierce params are converted into the preParams field, and no duration is sent. Module details,
 * network subtype, main SIM, start time and rid are filled the same way. Ids are added only when
 * configured, and the result is UTF-8 JSON bytes, or null when serialization is empty.
 */
package report;

import android.text.TextUtils;

import com.vivo.vcode.bean.TraceEvent;
import com.vivo.vcodecommon.DeviceUtil;
import com.vivo.vcodecommon.JsonUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodecommon.net.NetworkUtils;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.net.PostEventDataDto;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import config.ConfigFiller;
import config.ParamConverter;

/**
 * <p>追踪事件上报</p>
 */
public class TraceEventReport extends BaseReport {
    private final TraceEvent traceEvent;

    public TraceEventReport(TraceEvent event) {
        this.traceEvent = event;
    }

    @Override
    protected byte[] getPostData() throws UnsupportedEncodingException {
        LogUtil.i("VCode/VisualizationReport", "upload data " + traceEvent.getModuleId());
        PostEventDataDto postEventDataDto = new PostEventDataDto();
        ConfigFiller.fillModuleInfo(postEventDataDto, traceEvent.getModuleId(), ConfigFiller.getModuleConfig(traceEvent.getModuleId()));
        List<PostEventDataDto.PostEvent> eventList = new ArrayList<>();
        Map<String, String> params = traceEvent.getParams();
        PostEventDataDto.PostEvent event = new PostEventDataDto.PostEvent();
        event.setEventId(traceEvent.getEventId());
        event.setType(ConfigFiller.getEventType(traceEvent.getEventId()));
        event.setNo(String.valueOf(NetworkUtils.getNetWorkSubType()));
        event.setMs(DeviceUtil.getMainSim(TrackerConfigImpl.getInstance().getContext()));
        event.setParams(ParamConverter.convert(params));
        // Pierce params go through the same converter as the normal params.
        event.setPreParams(ParamConverter.convert(traceEvent.getPierceParams()));
        event.setTo(String.valueOf(traceEvent.getStartTime()));
        event.setRid(traceEvent.getRid());
        // Status and reason are applied here before fillEventInfo, the reverse of
        // SingleEventReport's order, so fillEventInfo is the last step to write to this event.
        applyStatusAndReason(event);
        ConfigFiller.fillEventInfo(event, traceEvent.getModuleId(), traceEvent.getEventId());
        eventList.add(event);
        String ids = ConfigFiller.getIds();
        // An empty ids string leaves ids unset.
        if (!TextUtils.isEmpty(ids)) {
            postEventDataDto.setIds(ids);
        }
        postEventDataDto.setEvents(eventList);
        String singlePostDataList = JsonUtil.postEventDataDto2json(postEventDataDto);
        LogUtil.d("VCode/VisualizationReport", "upload single list: " + singlePostDataList);
        // Empty JSON gives null.
        if (!TextUtils.isEmpty(singlePostDataList)) {
            return singlePostDataList.getBytes("UTF-8");
        }
        return null;
    }
}
