/*
 * Base class for tracking points that keeps an event ID, a label and a thread-safe map of string
 * values; subclasses must supply reset, and getName returns the event ID.
 */
package app.event.point;

import android.util.Log;

import app.log.AnalysisLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * description:  基础的埋点父类事件，保存埋点数据
 *
 */
public abstract class BasePoint implements Point2 {

    /**
     * 事件ID，同时作为事件名称返回
     */
    protected String eventId = "";


    protected String label = "";

    /**
     * 单条事件的上报数据，字符串键值对形式
     */
    protected Map values = new ConcurrentHashMap<>();


    /**
     * When true, every putValue and removeValue first logs the key, the new and previous value,
     * and the current stack trace.
     */
    protected boolean logEnabled = false;

    private static String TAG = "PointBase";

    // 打印数据变更及调用栈
    private void logChange(String key, String value, String beforeValue) {
        AnalysisLogger.d(TAG, "EventId = " + eventId + ", key = " + key + ", value = " + value + ", beforeValue = " + beforeValue);
        AnalysisLogger.d(TAG, Log.getStackTraceString(new Throwable()));
    }

    public String getValue(String key) {
        return (String)values.get(key);
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so a null here throws NullPointerException.
     */
    public void putValue(String key, String value) {
        if (logEnabled) {
            logChange(key, value, getValue(key));
        }

        values.put(key, value);
    }

    public String removeValue(String key) {
        if (logEnabled) {
            logChange(key, "", getValue(key));
        }

        return (String)values.remove(key);
    }


    @Override
    public String getName() {
        return eventId;
    }
}
