/*
 * Keeps a scan rule parsed from JSON and refreshes it from a remote service. getRule parses it
 * lazily from the bundled asset and from a downloaded copy in the private files directory,
 * choosing by version, with an embedded JSON text as the last resort. updateRuleFile checks a
 * stored timestamp and whether the copy exists, then posts a delayed task that asks the service
 * for a file URL, downloads that file, stamps the time and reloads the cached rule. Both paths
 * share the cached rule in mScanRule and the timestamp in default shared preferences.
 */
package com.vivo.scan.sdk.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import net.jalrenix.HttpUtils;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.scan.HeavyWorker;
import com.vivo.base.common.utils.IoUtils;
import app.scan.ScanLog;
import app.scan.SystemPropertyReader;

import scan.ScanSdk;

/**
 * <p>功能描述：文件存储相关操作封装
 */
@SuppressLint("all")
public class RuleFileRepository {
    private static final String TAG = "RuleFileRepository";
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile RuleFileRepository sInstance;

    /**
     * System property whose value, when set, replaces the formal base URL in getBaseUrl.
     */
    private static final String RULE_KEY = "persist.scan.rule.debugUrl";
    private static final String RULE_FORMAL_URL = "https://resource-api.rules.example";
    private static final String RULE_BASE_URL = "/application/scanRule/resource/queries/query";
    /**
     * Shared preferences key for the time, in milliseconds, of the last successful download.
     */
    private static final String LAST_UPDATE_RULE_TIME = "last_update_rule_time";
    public static final String RULE_FILE_NAME = "ScanSdkRule.json";

    /**
     * Three days in milliseconds: 1000*60*60*24*3 = 259,200,000, which still fits in an int before
     * it widens to long.
     */
    private static final long THREE_DAYS = 1000 * 60 * 60 * 24 * 3;
    private Context mContext;
    /**
     * Cached result of getRulesFromFile; null until the first read, and replaced after each
     * successful download.
     */
    private ScanRule mScanRule = null;


    private RuleFileRepository(Context context) {
        // Only the application context is kept, so the singleton holds no activity.
        mContext = context.getApplicationContext();
    }

    /**
     * 获取单实例对象
     * @param context   参数上下文
     * @return  单实例对象
     */
    public static RuleFileRepository getInstance(Context context) {
        // The first caller's context builds the instance; contexts passed in later calls are
        // ignored.
        if (sInstance == null) {
            synchronized (RuleFileRepository.class) {
                if (sInstance == null) {
                    sInstance = new RuleFileRepository(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取规则bean
     * @return 返回规则bean
     */
    public ScanRule getRule() {
        if (mScanRule != null) {
            return mScanRule;
        }
        // Reads and caches on the first call; because getRulesFromFile falls back to the embedded
        // rule, this is null only if that text also fails to parse.
        return mScanRule = getRulesFromFile();
    }

    /**
     * 更新规则文件
     */
    public void updateRuleFile() {
        // Skipped unless three days have passed or no downloaded file exists.
        if (!isNeedUpdate()) {
            return;
        }

        // The network work runs in a task posted to HeavyWorker 500 ms later, so this method
        // returns at once and reports no result.
        HeavyWorker.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateRuleFileFromNetwork();
            }
        }, 500L);
    }

    private void updateRuleFileFromNetwork() {
        String ruleStr = null;
        try {
            String mustCloseUrl = buildUrl();
            // HttpUtils returns the reply as text; an empty reply is logged as a failure and
            // nothing else happens.
            ruleStr = HttpUtils.sendRequest(mustCloseUrl);
            if (!TextUtils.isEmpty(ruleStr)) {
                JSONObject jsonObj = new JSONObject(ruleStr);
                JSONObject dataObj = jsonObj.optJSONObject("data");
                if (dataObj != null) {
                    JSONArray resourceArr = dataObj.optJSONArray("resources");
                    if (resourceArr != null) {
                        // Only the first resource is used; a missing data, resources, file or
                        // fileUrl at any level ends the update without a log of the cause.
                        JSONObject obj0 = resourceArr.optJSONObject(0);
                        if (obj0 != null) {
                            JSONObject downObj = obj0.optJSONObject("file");
                            if (downObj != null) {
                                String url =downObj.optString("fileUrl");
                                ScanLog.logDebug(TAG, " updateRuleFileFromNetwork url = " + url);
                                if (!TextUtils.isEmpty(url)) {
                                    downloadRuleFile(url);
                                    ScanLog.logInfo(TAG, "updateRuleFileFromNetwork finish");
                                }
                            }
                        }
                    }
                }
            } else {
                ScanLog.logError(TAG, "updateRuleFileFromNetwork.obtain rule failure ... ");
            }
        } catch (JSONException e) {
            ScanLog.logInfo(TAG, "updateRuleFileFromNetwork.JSONException = " + e);
        } catch (Exception e) {
            ScanLog.logError(TAG, "updateRuleFileFromNetwork.exception = " + e);
        }
    }

    private String buildUrl() {
        ScanRule rule = getRule();
        // Sends the cached rule's version, or 1 when its version is 1 or less; e.g. version 5
        // gives version=5, version 0 gives version=1.
        int version = (rule != null && rule.getVersion() > 1) ? rule.getVersion() : 1;
        // Yields base URL plus path, then ?version=N&app=user id; Locale.ENGLISH keeps %d in ASCII
        // digits whatever the device locale.
        String urlStr = String.format(Locale.ENGLISH,
                "%s?version=%d&app=%s",
                getBaseUrl(),
                version,
                ScanSdk.getInstance().getUserId());
        ScanLog.logDebug(TAG, "buildUrl.urlStr = " + urlStr);
        return urlStr;
    }

    private void downloadRuleFile(String url) {
        // Same path that isRuleFileExist checks and openFileInput reads, so the download replaces
        // the copy that getRulesFromFile considers.
        File file = new File(mContext.getFilesDir() + File.separator + RULE_FILE_NAME);
        FileOutputStream fos = null;
        Response response = null;
        Call call = HttpUtils.getClient().newCall(new Request.Builder().url(url).build());
        try {
            response = call.execute();
            // A non-successful status or an empty body leaves the file, the timestamp and the
            // cached rule untouched, so the next updateRuleFile call tries again.
            if (response != null && response.isSuccessful()) {
                ResponseBody resBody = response.body();
                if (resBody != null) {
                    // The whole body is read before the saved file is opened, so a download that
                    // breaks off leaves the saved rule as it was.
                    byte[] body = resBody.bytes();
                    fos = new FileOutputStream(file);
                    fos.write(body);
                    fos.flush();
                    // Stamped only after the write; the reload then applies version selection, so
                    // a downloaded rule with a lower version than the asset is not used.
                    setUpdateRuleTime(System.currentTimeMillis());
                    mScanRule = getRulesFromFile();
                }
            }
        } catch (IOException e) {
            ScanLog.logInfo(TAG, "downloadRuleFile.IOException = " + e);
        } catch (Exception e) {
            ScanLog.logInfo(TAG, "downloadRuleFile.exception = " + e);
        } finally {
            IoUtils.closeQuietly(fos);
            // Closing the response releases its connection whether or not the body was read.
            if (response != null) {
                response.close();
            }
        }
    }

    private boolean isNeedUpdate() {
        long lastUpdateRuleTime = getLastUpdateRuleTime();
        long currentTime = System.currentTimeMillis();
        // Math.abs makes a clock set backwards count too; a never-stamped time of 0 gives a gap
        // far above three days, so the first run updates.
        boolean needUpdate = (Math.abs(currentTime - lastUpdateRuleTime) >= THREE_DAYS
                || !isRuleFileExist());

        ScanLog.logDebug(TAG, "updateRuleFile "
                + currentTime
                + "  " + lastUpdateRuleTime
                + ", needUpdate: " + needUpdate);
        return needUpdate;
    }

    private boolean isRuleFileExist() {
        String path = mContext.getFilesDir() + File.separator + RULE_FILE_NAME;
        File file = new File(path);
        return file.exists();
    }

    private void setUpdateRuleTime(long time) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong(LAST_UPDATE_RULE_TIME, time);
        // apply writes to disk in the background, while getLastUpdateRuleTime sees the new value
        // in memory at once.
        editor.apply();
    }

    private long getLastUpdateRuleTime() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Defaults to 0 when nothing was stored yet.
        return sharedPref.getLong(LAST_UPDATE_RULE_TIME, 0L);
    }

    private ScanRule getRulesFromFile() {
        ScanRule ret = null;
        // If the asset can't be opened, the exception also skips the downloaded file, and the
        // embedded default is used.
        try {
            //asset 中的规则
            ScanRule assetRule = getRulesFromFile(mContext.getAssets().open(RULE_FILE_NAME));

            //应用私有目录中的规则
            ScanRule dataRule = null;
            // openFileInput reads from the same files directory that downloadRuleFile writes to.
            if (isRuleFileExist()) {
                dataRule = getRulesFromFile(mContext.openFileInput(RULE_FILE_NAME));
            }

            if (assetRule != null && dataRule != null) {
                //都不为空时，版本高者的规则优先，版本相同取私有目录中的规则
                Integer dataVersion = dataRule.getVersion();
                Integer assetVersion = assetRule.getVersion();
                if (dataVersion != null && assetVersion != null) {
                    // Ties go to the downloaded copy: data 3 against asset 3 picks data, data 3
                    // against asset 4 picks the asset.
                    ret = dataVersion >= assetVersion ? dataRule : assetRule;
                    ScanLog.logInfo(TAG, "getRulesFromFile.assetRule.version = "
                            + assetRule.getVersion()
                            + ", dataRule.version = "
                            + dataRule.getVersion());
                } else {
                    // With either version null, ret stays null and the embedded default is used
                    // below.
                    ScanLog.logError(TAG, "dataVersion or assetVersion is null. "
                            + "dataVersion= " + dataVersion
                            + ", assetVersion=" + assetVersion);
                }
            } else if (assetRule != null) {
                ScanLog.logInfo(TAG, "getRulesFromFile.assetRule.version = "
                        + assetRule.getVersion());
                ret = assetRule;
            } else if (dataRule != null) {
                ScanLog.logInfo(TAG, "getRulesFromFile.dataRule.version = " + dataRule.getVersion());
                ret = dataRule;
            } else {
                ScanLog.logInfo(TAG, "getRulesFromFile.no null");
            }
        } catch (Exception e) {
            ScanLog.logError(TAG, "getRulesFromFile.exception = " + e);
        }

        // Covers both sources missing or unreadable, a null version, and any exception above.
        if (ret == null) {
            ret = initDefaultScanRule();
            ScanLog.logError(TAG, "ret is null, use default");
        }

        return ret;
    }

    private ScanRule getRulesFromFile(InputStream is) {
        StringBuilder sb = new StringBuilder();
        InputStreamReader streamReader = null;
        BufferedReader reader = null;
        ScanRule ret = null;
        try {
            // Uses the platform default charset; lines are joined without their line breaks, which
            // JSON tolerates between tokens.
            streamReader = new InputStreamReader(is);
            reader = new BufferedReader(streamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            ScanLog.logVerbose(TAG, "getRulesFromFile.string = " + sb.toString());
            // For an empty text Gson returns null, so the getClass call below throws, the general
            // catch logs it, and null is returned.
            ret = new Gson().fromJson(sb.toString(), ScanRule.class);
            ScanLog.logVerbose(TAG, "getRulesFromFile.bean.name = " + ret.getClass().getName()
                    + ", bean = " + ret);
        } catch (IOException e) {
            ScanLog.logError(TAG, "getRulesFromFile.Read rule file failed " + e);
        } catch (JsonSyntaxException e) {
            ScanLog.logError(TAG, "getRulesFromFile.parse data exception = " + e);
        } catch (Exception e) {
            ScanLog.logError(TAG, "getRulesFromFile.exception = " + e);
        } finally {
            // The stream passed in is owned and closed here, along with both readers that wrap it,
            // whatever happened above.
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(streamReader);
            IoUtils.closeQuietly(reader);
        }
        return ret;
    }

    private ScanRule initDefaultScanRule() {
        ScanRule scanRule = null;
        try {
            // Embedded rule used when neither file yields one; its version field is written as the
            // JSON string "2".
            String text =
                    "{\"version\":\"2\",\"rule\":{\"mobike\":[\"www.mobike.com/download/app.html?b=\"]," +
                    "\"ofo\":[\"ofo.so/plate/\"],\"alipay\":[\"qr.alipay.com/\",\"http://c3x.me/\"]," +
                    "\"alipayment\":[\"^(28)[0-9]{16}$\"],\"fcbox\":[\"edms.fcbox.com\"],\"polymerCode\":" +
                    "[\"spay3.swiftpass.cn/spay/\",\"m.lehuipay.com/q\",\"i.55tuan.com/rq\",\"o2.qfpay.com/qr\"," +
                    "\"qr.shouqianba.com\",\"b.cmfspay.com\",\"yzg.zhongmakj.com\",\"order.duolabao.cn\"," +
                    "\"syb.allinpay.com\",\"epaysm.ebankunion.com\",\"qrcode.meituan.com/pay/\",\"https://qr.95516.com/\"]," +
                    "\"inside\":[\"d.alipay.com\"],\"wechat\":[\"wxp://f2f\",\"https://u.wechat.com\",\"https://weixin.qq.com/\"," +
                    "\"http://weixin.qq.com/\",\"https://pay.qcloud.com/cpay/\",\"https://payapp.weixin.qq.com\",\"weixin\"," +
                    "\"wx.tenpay.com\"],\"vchat\":[\"http://chat.example/g/\",\"http://common.scanner.example/\"," +
                    "\"http://chat.example/pc/\",\"http://bpm.chat-test.example/l/\"],\"deeplink\":[]," +
                    "\"didibike\":[\"https://dc.tt/htw?id=\",\"https://z.didi.cn/htw?id=\"],\"browser\":[\"download\",\"appdl\"," +
                    "\"apk\",\"a.app.qq.com\",\"android\",\"xiazai\",\"down\"]},\"download\":{\"vchat\":\"https://chat-test" +
                    ".example:8443/app/down/down.html\"}}";
            scanRule = new Gson().fromJson(text, ScanRule.class);
        } catch (Exception e) {
            // A parse failure returns null, which getRule caches as null and so retries on its
            // next call.
            ScanLog.logDebug(TAG, "initDefaultScanRule , " + e.getMessage());
        }
        return scanRule;
    }

    private String getBaseUrl() {
        // The system property, if set, replaces the formal base URL; the query path is appended in
        // either case.
        return SystemPropertyReader.getSystemProperty(RULE_KEY, RULE_FORMAL_URL) + RULE_BASE_URL;
    }

}
