package com.vivo.base.component.scan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.camera.touch.BaseFragment;
import app.camera.touch.BaseModelComponent;
import app.camera.touch.FragmentComponent;
import com.vivo.base.common.datamanager.LauncherData;
import com.vivo.camerascan.R;
import com.vivo.vtouch.common.datamanager.LauncherDataSource;
import listener.CameraModelListener;
import preview.PreviewCallback;
import preview.PreviewCallbackHost;

/**
 * TEMPORARY stand-in for src/main/java/com/vivo/base/component/scan/ScanModel.kt, which stays on
 * the exclude list until what it calls is in the build (scan: ScanResultHandler; resultpage:
 * ResultLauncher, result beans; core: AgreementDialog). It shows the scan mode's layout, registers
 * its frame callback with the camera and keeps an album picture in the launch data as ScanModel
 * does; it decodes nothing. Delete this file when ScanModel.kt compiles.
 */
public class ScanModel extends BaseModelComponent implements FragmentComponent {
    public volatile int frames;

    public ScanModel(CameraModelListener listener) {
    }

    private final PreviewCallback previewCallback = (frame, every4th) -> {
        frames++;
        return true;
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.camera_model_scan, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateMenuState(false, "scan_code");
        if (getComponentHost() != null && getComponentHost().getShutterController() instanceof PreviewCallbackHost) {
            ((PreviewCallbackHost) getComponentHost().getShutterController()).setPreviewCallback(previewCallback);
        }
    }

    @Override public String getTitle() { return ""; }
    @Override public String getSubtitle() { return "ScanModel"; }
    @Override public int getStatusCode() { return R.string.vision_scan_code; }
    @Override public boolean isAlive() { return pendingReload; }
    @Override public boolean isEnabled() { return showingMenu; }
    @Override public boolean isFullScreen() { return pendingInit; }
    @Override public void refresh() { showingMenu = false; }
    @Override public BaseFragment getFragment() { return this; }
    @Override public int getMenuId() { return 3; }
    @Override public void onBitmapReady(Bitmap bitmap, Object from) {
        LauncherData data = LauncherDataSource.Companion.getInstance().getData();
        if (data != null) data.setBitmap(bitmap);
    }
    @Override public void onActivityAttached(Activity activity) { }
    @Override public void onActivityDetached(Activity activity) { }
    @Override public void setMenuState(boolean isInMode, String reason) { isSubPage = isInMode; pageTitle = reason; }
    @Override public void onContextAttached(Context context) { showingMenu = true; }
}
