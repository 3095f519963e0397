/*
 * Turns one custom data event into a request body. Module details come from ConfigFiller, and a
 * single PostEvent is filled from the event and the device. The status and reason from the base
 * class are attached, and the DTO is serialized to JSON and returned as UTF-8 bytes. Unlike the
 * single and trace reports, it adds no ids and no per-event config.
 */
package report;

import android.text.TextUtils;

import com.vivo.vcode.bean.DataEvent;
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
 * <p>自定义数据事件上报</p>
 */
public class DataEventReport extends BaseReport {
    private final DataEvent dataEvent;

    public DataEventReport(DataEvent dataEvent) {
        this.dataEvent = dataEvent;
    }

    @Override
    protected byte[] getPostData() throws UnsupportedEncodingException {
        LogUtil.i("VCode/VisualizationReport", "upload data " + dataEvent.getModuleId());
        PostEventDataDto postEventDataDto = new PostEventDataDto();
        ConfigFiller.fillModuleInfo(postEventDataDto, dataEvent.getModuleId(), ConfigFiller.getModuleConfig(dataEvent.getModuleId()));
        List<PostEventDataDto.PostEvent> eventList = new ArrayList<>();
        Map<String, String> params = dataEvent.getParams();
        // This local has the same name as the field and hides it, so the lines below reach the
        // source event through this.dataEvent.
        PostEventDataDto.PostEvent dataEvent = new PostEventDataDto.PostEvent();
        // The current network subtype, written as a decimal string.
        dataEvent.setNo(String.valueOf(NetworkUtils.getNetWorkSubType()));
        dataEvent.setEventId(this.dataEvent.getEventId());
        dataEvent.setMs(DeviceUtil.getMainSim(TrackerConfigImpl.getInstance().getContext()));
        dataEvent.setType(ConfigFiller.getEventType(this.dataEvent.getEventId()));
        dataEvent.setParams(ParamConverter.convert(params));
        // The start time is sent as its decimal string.
        dataEvent.setTo(String.valueOf(this.dataEvent.getStartTime()));
        dataEvent.setRid(this.dataEvent.getRid());
        // Status and reason are written after every other field of the event.
        applyStatusAndReason(dataEvent);
        eventList.add(dataEvent);
        postEventDataDto.setEvents(eventList);
        String postDataList = JsonUtil.postEventDataDto2json(postEventDataDto);
        LogUtil.d("VCode/VisualizationReport", "upload data list: " + postDataList);
        // An empty serialization yields null instead of an empty body.
        if (!TextUtils.isEmpty(postDataList)) {
            return postDataList.getBytes("UTF-8");
        }
        return null;
    }

}
