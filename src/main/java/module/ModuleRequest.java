/*
 * Builds the HTTP request that fetches ids for one module. The URL is used as given. The body is
 * JSON made from a RequestConfigDto that ConfigFiller fills. The response goes to a
 * ModuleResponseParser bound to the same moduleId. A body is built only when ModuleConfigManager
 * knows the module; otherwise the body is null.
 */
package module;

import http.BaseRequest;
import http.HttpRequestConfig;
import http.RequestCallback;
import http.ResponseParser;

import android.text.TextUtils;

import app.worker.IdPayload;

import com.vivo.vcode.bean.ModuleInfo;
import com.vivo.vcode.tests.TestUtil;
import com.vivo.vcodecommon.JsonUtil;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.config.NetConfig;
import com.vivo.vcodeimpl.core.ModuleConfigManager;
import com.vivo.vcodeimpl.net.RequestConfigDto;

import config.ConfigFiller;

import java.io.UnsupportedEncodingException;

public class ModuleRequest extends BaseRequest {

    private static final String TAG = RuleUtil.genTag(ModuleRequest.class);

    public ModuleRequest(String url, RequestCallback callback) {
        super(url, null, callback);
    }

    @Override
    protected ResponseParser createParser() {
        // The parser gets the moduleId this request was made for, so ids and status updates land
        // on the same module.
        return new ModuleResponseParser(moduleId);
    }

    @Override
    protected String buildUrl(final String baseUrl, IdPayload idPayload) {
        // The idPayload is ignored and the base URL is returned unchanged.
        return baseUrl;
    }

    @Override
    protected HttpRequestConfig createConfig() {
        // The body is plain JSON over UTF-8, gzip follows NetConfig, and encryption and retry are
        // both disabled.
        return new HttpRequestConfig.Builder()
                .setContentType("application/json;charset=utf-8")
                .setGzipEnabled(NetConfig.isGzipEnabled())
                .setEncryptEnabled(false)
                .setRetryEnabled(false)
                .build();
    }

    @Override
    protected byte[] getBody() throws UnsupportedEncodingException {
        String requestParams = buildRequestBody();
        // Empty or null text, as when the module is unknown, gives a null body rather than zero
        // bytes.
        if (!TextUtils.isEmpty(requestParams)) {
            return requestParams.getBytes("UTF-8");
        }
        return null;
    }

    @Override
    protected int getMethod() {
        return 4;
    }

    private String buildRequestBody() {
        // The lookup only gates and logs; the body carries no field taken from moduleInfo.
        ModuleInfo moduleInfo = ModuleConfigManager.getModuleInfo(moduleId);
        LogUtil.i(TAG, "request module " + moduleInfo);
        if (moduleInfo == null) {
            LogUtil.e(TAG, "get post string error");
            return null;
        }

        RequestConfigDto requestConfigDto = new RequestConfigDto();
        ConfigFiller.fill(requestConfigDto);
        String requestParams = JsonUtil.requestConfigDto2json(requestConfigDto);
        // The full parameters are logged only in the sensitive-log test mode.
        if (TestUtil.isLogSensitiveTestMode()) {
            LogUtil.i(TAG, "moduleId = " + moduleInfo.getModuleId() + " requestParams = " + requestParams);
        }
        return requestParams;
    }
}
