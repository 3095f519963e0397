/*
 * Loads a table that maps express company keys to full names from the ExpressCpInfo.json asset and
 * answers name lookups from it. The table is read once, when the singleton is first requested, and
 * the constructor's read needs ScanSdk to already hold a context. A read or parse failure is
 * logged and leaves the table null, after which every lookup returns "OTHER".
 */
package com.vivo.scan.sdk.entry.delivery;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

import scan.ScanSdk;
import com.vivo.base.common.utils.IoUtils;
import app.scan.ScanLog;

public class ExpressCpParse {
    private final String TAG = "ExpressCpParse";

    /**
     * Holder idiom: class initialization builds INSTANCE lazily and only once, without explicit
     * locking.
     */
    private static class SingletonHolder {
        private static final ExpressCpParse INSTANCE = new ExpressCpParse();
    }

    private ExpressCpParse() {
        initCpInfos();
    }

    public static final ExpressCpParse getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 快递标识到快递全称的映射
     */
    private HashMap<String, String> mCPInfosByFullName;

    /**
     * 初始化快递id,名称配置
     */
    private void initCpInfos() {
        // A null context throws inside the try and is caught by the generic handler, leaving the
        // map null.
        Context context = ScanSdk.getInstance().getContext();
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            inputStream = context.getAssets().open("ExpressCpInfo.json");
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            reader = new BufferedReader(inputStreamReader);
            String line = null;
            // Lines are joined without separators, which still forms valid JSON text for Gson.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            ScanLog.logVerbose(TAG, "initCpInfos.string = " + sb.toString());
            Gson gson = new Gson();
            List<ExpressCpInfo> expressCpInfoList = gson.fromJson(sb.toString(),
                    new TypeToken<List<ExpressCpInfo>>() {
                    }.getType());
            if (expressCpInfoList != null) {
                // The map is created only when Gson returns a list; an empty JSON array gives an
                // empty map.
                mCPInfosByFullName = new HashMap<String, String>();
                for (ExpressCpInfo express : expressCpInfoList) {
                    ScanLog.logVerbose(TAG, "initCpInfos.key = " + express.getSkey() + ", fullName = "
                            + express.getFullname());
                    // A duplicate skey is overwritten by the later entry in the file.
                    mCPInfosByFullName.put(express.getSkey(), express.getFullname());
                }
            }
        } catch (IOException e) {
            ScanLog.logError(TAG, "initCpInfos.Read rule file failed " + e);
        } catch (JsonSyntaxException e) {
            ScanLog.logError(TAG, "initCpInfos.parse data exception = " + e);
        } catch (Exception e) {
            ScanLog.logError(TAG, "initCpInfos.exception = " + e);
        } finally {
            // Runs after both success and failure, so the asset streams are released either way.
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(inputStreamReader);
            IoUtils.closeQuietly(reader);
        }

    }

    /**
     * 获取快递名称
     *
     * @param cpCode 快递标识
     * @return 快递名称
     */
    public String getExpressFullName(String cpCode) {

        // A failed load falls back to the literal "OTHER" rather than the table.
        if (mCPInfosByFullName == null) {
            return "OTHER";
        }
        // A key mapped to an empty or null name is treated the same as an unknown key.
        if (mCPInfosByFullName.containsKey(cpCode) && !TextUtils.isEmpty(mCPInfosByFullName.get(cpCode))) {
            return mCPInfosByFullName.get(cpCode);
        }
        // The fallback is whatever name the asset maps to the "OTHER" key, which is null if the
        // asset has no such entry; for example, an unlisted cpCode gets the "OTHER" row's name.
        return mCPInfosByFullName.get("OTHER");

    }

}
