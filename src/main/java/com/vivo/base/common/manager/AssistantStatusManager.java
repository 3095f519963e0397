/*
 * Tracks whether the assistant behind a remote service is enabled, using one lazily created shared
 * instance. bindAssistantService binds to the service by package and action. The connection
 * callback keeps the returned interface in a field, queries it once and logs the answer.
 * isAssistantEnable reads that field and answers false until a connection exists. On a remote
 * failure it drops the connection and schedules a rebind one second later with the saved context,
 * so bindAssistantService must be called first.
 */
package com.vivo.base.common.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import aidl.IExportCommService;

import com.vivo.base.common.utils.VTouchLog;

/**
 * 功能描述：检查并获取小V是否开启
 */
public class AssistantStatusManager {

    /**
     * Created on the first getInstance call; the synchronized method keeps two threads from
     * creating separate instances.
     */
    private static AssistantStatusManager instance;
    private IExportCommService assistantService;
    private Context context;

    private AssistantStatusManager(){
         // do nothing
    }

    /**
     * AssistantStatusManager实例
     */
    public static synchronized AssistantStatusManager getInstance() {
        if (instance == null) {
            instance = new AssistantStatusManager();
        }
        return instance;
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Stored so later isAssistantEnable calls can reach the service; the query below only
            // logs its answer.
            assistantService = IExportCommService.Stub.asInterface(iBinder);
            boolean isAssistantEnable = false;
            try {
                isAssistantEnable = assistantService.isAssistantEnable();
            } catch (RemoteException ex) {
                VTouchLog.error("JoviAssistantStatusManager", "onServiceConnected: ex: aidl error" + ex.getMessage());
            } catch (Exception ex) {
                VTouchLog.error("JoviAssistantStatusManager", "onServiceConnected: ex: error" + ex.getMessage());
            }
            VTouchLog.debug("JoviAssistantStatusManager", "onServiceConnected: isAssistantEnable:" + isAssistantEnable);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            VTouchLog.debug("JoviAssistantStatusManager", "onServiceDisconnected: ");
            assistantService = null;
        }
    };
    /**
     * 绑定小v Service
     * @param context 上下文
     */
    public void bindAssistantService(Context context) {
        VTouchLog.debug("JoviAssistantStatusManager", "bindService:" );
        // Kept so the unbind and the delayed rebind after a remote failure can reuse the same
        // context.
        this.context = context;
        Intent intent = new Intent();
        intent.setPackage("com.vivo.assistant");
        intent.setAction("com.vivo.assistant.action.ExportCommService");
        try {
            this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception ex) {
            VTouchLog.error("JoviAssistantStatusManager", "bindService: bind service ex: error");
        }
    }
    /**
     * 解绑小V Service
     */
    private void unbindAssistantService() {
        VTouchLog.debug("JoviAssistantStatusManager", "unbindService: ");
        context.unbindService(serviceConnection);
    }
    /**
     * 是否开启小V
     * @return 是否开启
     */
    public boolean isAssistantEnable() {
        boolean isAssistantEnable = false;
        // Copied to a local so a disconnect that clears the field mid-call cannot null the
        // reference used below.
        IExportCommService service = assistantService;
        if (service == null) {
            VTouchLog.error("JoviAssistantStatusManager", "isAssistantEnable: stub null");
            return isAssistantEnable;
        }
        try {
            isAssistantEnable = service.isAssistantEnable();
            VTouchLog.debug("JoviAssistantStatusManager", "isAssistantEnable: " + isAssistantEnable);
        } catch (RemoteException ex) {
            VTouchLog.error("JoviAssistantStatusManager", "isAssistantEnable: ex: aidl error" + ex.getMessage());
            isAssistantEnable = false;
            unbindAssistantService();
            assistantService = null;
            // A Handler built without a Looper argument posts to the calling thread's Looper, so
            // this path needs a Looper thread; the rebind runs 1000 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindAssistantService(context);
                }
            }, 1000);
        }
        return isAssistantEnable;
    }
}
