package com.vivo.base.common.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.vivo.base.common.utils.VTouchLog;

/**
 * Watches the system keys that close dialogs: the home key is event 0, the recent-apps key
 * event 1. Each is handed to the listener until {@link #release()}.
 */
public class KeyEventManager {
    public static final int EVENT_HOME = 0;
    public static final int EVENT_RECENT_APPS = 1;

    public interface OnKeyEventListener {
        boolean onKeyEvent(int event);
    }

    private final Context context;
    private OnKeyEventListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            int event = "homekey".equals(reason) ? EVENT_HOME
                    : "recentapps".equals(reason) ? EVENT_RECENT_APPS : -1;
            OnKeyEventListener current = listener;
            if (event >= 0 && current != null) {
                VTouchLog.debug("KeyEventManager", "system key " + reason);
                current.onKeyEvent(event);
            }
        }
    };

    /** @param handler where the listener is called; null for the main thread */
    public KeyEventManager(Context context, OnKeyEventListener listener, Handler handler) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS),
                null, handler, Context.RECEIVER_EXPORTED);
    }

    public void release() {
        listener = null;
        context.unregisterReceiver(receiver);
    }
}
