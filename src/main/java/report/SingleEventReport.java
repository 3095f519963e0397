/*
 * Turns one custom single-point event into a request body. Module details come from ConfigFiller,
 * and one PostEvent is filled from the event, including its duration, and from the device.
 * fillEventInfo then adds per-event config, and the base status and reason are applied after that.
 * Ids are attached only when configured, and the DTO is returned as UTF-8 JSON bytes, or null when
 * serialization is empty.
 */
package report;

import android.text.TextUtils;

import com.vivo.vcode.bean.SingleEvent;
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
 * <p>自定义单点事件上报</p>
 */
public class SingleEventReport extends BaseReport {
    private final SingleEvent singleEvent;

    public SingleEventReport(SingleEvent singleEvent) {
        this.singleEvent = singleEvent;
    }

    @Override
    protected byte[] getPostData() throws UnsupportedEncodingException {
        LogUtil.i("VCode/VisualizationReport", "upload single " + singleEvent.getModuleId());
        PostEventDataDto postEventDataDto = new PostEventDataDto();
        ConfigFiller.fillModuleInfo(postEventDataDto, singleEvent.getModuleId(), ConfigFiller.getModuleConfig(singleEvent.getModuleId()));
        List<PostEventDataDto.PostEvent> singleList = new ArrayList<>();
        Map<String, String> params = singleEvent.getParams();
        // Holds all the per-event fields; it is the only entry in the events list.
        PostEventDataDto.PostEvent single = new PostEventDataDto.PostEvent();
        single.setNo(String.valueOf(NetworkUtils.getNetWorkSubType()));
        single.setEventId(singleEvent.getEventId());
        single.setDuration(singleEvent.getDuration());
        single.setMs(DeviceUtil.getMainSim(TrackerConfigImpl.getInstance().getContext()));
        single.setType(ConfigFiller.getEventType(singleEvent.getEventId()));
        single.setParams(ParamConverter.convert(params));
        single.setTo(String.valueOf(singleEvent.getStartTime()));
        single.setRid(singleEvent.getRid());
        // Runs after the field setters above and before status and reason are applied, so
        // applyStatusAndReason is the last step to write to this event.
        ConfigFiller.fillEventInfo(single, singleEvent.getModuleId(), singleEvent.getEventId());
        applyStatusAndReason(single);
        singleList.add(single);
        String ids = ConfigFiller.getIds();
        // An empty ids string leaves ids unset on the DTO.
        if (!TextUtils.isEmpty(ids)) {
            postEventDataDto.setIds(ids);
        }
        postEventDataDto.setEvents(singleList);
        String singlePostDataList = JsonUtil.postEventDataDto2json(postEventDataDto);
        LogUtil.d("VCode/VisualizationReport", "upload single list: " + singlePostDataList);
        // Empty JSON gives null instead of an empty byte array.
        if (!TextUtils.isEmpty(singlePostDataList)) {
            return singlePostDataList.getBytes("UTF-8");
        }
        return null;
    }
}
