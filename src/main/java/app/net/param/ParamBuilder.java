/*
 * Builds an encrypted JSON request body. The constructor fills commonParams with device and SDK
 * fields, and addParam appends more. setMethod then nests a "serverid" object with the method and
 * puts commonParams under "param" in body. buildBody serializes and encrypts body, so setMethod
 * must run first or the result holds no method or params.
 */
package app.net.param;

import android.os.Build;

import com.baidu.mapcom.util.common.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

import auth.DeviceIdProvider;
import auth.PermissionAuth;
import common.util.StatsReporter;

public class ParamBuilder {
    JSONObject commonParams;
    JSONObject body;

    public ParamBuilder() {
        commonParams = new JSONObject();
        body = new JSONObject();
        // Both catch blocks only print, so a failing lookup such as getCuid leaves the fields
        // before it in place and the rest missing.
        try {
            commonParams.put("oem", "vivo");
            commonParams.put("mb", Build.PRODUCT);
            commonParams.put("os", "android" + Build.VERSION.RELEASE);
            commonParams.put("cuid", DeviceIdProvider.getCuid());
            commonParams.put("sdkVer", "4.1.12");
            commonParams.put("mpk", PermissionAuth.getMpk());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String buildBody() {
        if (body == null) {
            return null;
        }
        try {
            // Both the plain body and its encrypted form are sent to StatsReporter before the body
            // is encrypted again for the return value.
            StatsReporter.report("BaseParamBuilder", " body string : " + body.toString());
            StatsReporter.report("BaseParamBuilder", "加密：" + MessageUtil.encrypt(body.toString()));
            return MessageUtil.encrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any encryption or reporting failure yields null instead of throwing.
        return null;
    }

    /**
     * Returns this so calls can be chained; a duplicate key overwrites the earlier value.
     */
    public ParamBuilder addParam(String key, Object value) {
        try {
            if (commonParams == null) {
                commonParams = new JSONObject();
            }
            commonParams.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public void setMethod(String method) {
        try {
            // Each call builds a fresh serverid object, so calling again replaces the method.
            JSONObject serverid = new JSONObject();
            serverid.put("method", method);
            body.put("serverid", serverid);
            body.put("param", commonParams);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
