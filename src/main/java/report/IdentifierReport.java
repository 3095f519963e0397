/*
 * Builds a body that carries only the configured ids and the given mid, serialized to JSON and
 * returned as UTF-8 bytes; it holds no events.
 */
package report;

import android.text.TextUtils;

import com.vivo.vcodecommon.JsonUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.net.PostEventDataDto;

import java.io.UnsupportedEncodingException;

import config.ConfigFiller;

/**
 * <p>标识上报</p>
 */
public class IdentifierReport extends BaseReport {
    private final String mid;

    public IdentifierReport(String mid) {
        this.mid = mid;
    }

    @Override
    protected byte[] getPostData() throws UnsupportedEncodingException {
        PostEventDataDto postEventDataDto = new PostEventDataDto();
        String ids = ConfigFiller.getIds();
        // Without ids no body is built: null is returned and mid is never serialized.
        if (TextUtils.isEmpty(ids)) {
            return null;
        } else {
            postEventDataDto.setIds(ids);
        }
        postEventDataDto.setMid(mid);
        String identifierJson = JsonUtil.postEventDataDto2json(postEventDataDto);
        LogUtil.d("VCode/VisualizationReport", "upload identifierJson list: " + identifierJson);
        // Empty JSON also gives null.
        if (!TextUtils.isEmpty(identifierJson)) {
            return identifierJson.getBytes("UTF-8");
        }
        return null;
    }

}
