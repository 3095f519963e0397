/*
 * Builds the camera screen from a fixed set of fragment components and routes later requests to
 * them. init() creates and starts the camera service, then builds a CameraFragment (also kept as
 * the shutter controller), a CameraModelPage and a CameraFunctionFragment in that order. Each
 * attachable one gets a root view and is placed into that view with a fragment transaction. Later
 * lookups go through the components list by exact class, so init() must run before findComponent,
 * getNavigator or getShutterController return anything. The launch source is read from the
 * "lanucher" string extra of the activity's intent, and back presses and new intents are passed to
 * CameraModelPage.
 */
package app.component;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.camera.CameraFragment;
import camera.CameraService;
import camera.CameraServiceLifecycle;
import app.camera.touch.BaseFragment;
import app.camera.touch.CameraModelPage;
import app.camera.touch.FragmentComponent;
import preview.CameraControl;
import app.menu.CameraFunctionFragment;

import com.vivo.base.common.datamanager.LauncherData;
import com.vivo.base.common.utils.EventReporter;
import com.vivo.base.common.utils.ImageCache;
import com.vivo.base.common.utils.SwitchUtils;
import com.vivo.base.common.utils.VTouchLog;
import com.vivo.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ComponentController {
    private final FragmentActivity activity;
    private final LauncherData launcherData;
    // 组件的父容器
    private final ViewGroup contentContainer;
    /**
     * May be null, in which case setupComponents places the CameraFragment in contentContainer
     * like the others.
     */
    private final ViewGroup secondaryContainer;
    public boolean initialized = false;
    // 组件列表
    private ArrayList<BaseFragment> components = new ArrayList<>();

    /**
     * The activity must be a BaseActivity, or the cast below throws ClassCastException; both
     * containers are read once here.
     */
    public ComponentController(FragmentActivity activity, LauncherData launcherData) {
        this.activity = activity;
        BaseActivity baseActivity = (BaseActivity) activity;
        contentContainer = baseActivity.getContentContainer();
        secondaryContainer = baseActivity.getSecondaryContainer();
        this.launcherData = launcherData;
        VTouchLog.info("ComponentController", "ComponentController construct");
    }

    /**
     * Assigned in setupComponents; the same CameraFragment object is also the first entry of
     * components.
     */
    private CameraControl shutterController;
    private CameraService cameraService;
    
    /**
     * 查找当前可见的Fragment
     */
    private BaseFragment findVisibleComponent(int contentContainerId) {
        // Fragments added to a container report that container's id from getId(), which is how
        // this matches them; the first visible match wins, and null means none is visible.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        logFragmentState(fragments, contentContainerId);
            
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.getId() == contentContainerId) {
                if (fragment.isVisible()) {
                    return (BaseFragment)fragment;
                }
            }
        }
        return null;
    }

    /**
     * 记录Fragment状态日志
     */
    private void logFragmentState(List<Fragment> fragments, int contentContainerId) {
        // Casts each fragment in the container to BaseFragment, so every fragment placed there
        // must be one or this throws before the search runs.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.getId() == contentContainerId) {
                BaseFragment component = (BaseFragment) fragment;
                VTouchLog.info("ComponentController", "++++++fragment=" + component);    
                if (fragment.isVisible()) {
                    VTouchLog.info("ComponentController", "++++++---fragment is visable" + component);
                }
            }
        }
    }
    
    /**
     * 处理返回键按下事件
     * @return true表示已处理，false表示未处理
     */
    public boolean handleBackPressed() {
        // Returns true only when a CameraModelPage exists, the launch is not from the album, smart
        // shot or AI sources, and its current model is alive; otherwise the press is left to the
        // caller.
        BaseFragment component = findComponent(CameraModelPage.class);
        if (component == null) {
            VTouchLog.error("ComponentController", "componentBackPress: baseComponent == null");
            return false;
        }
        
        final CameraModelPage cameraModelPage = (CameraModelPage)component;
        FragmentComponent currentComponent = cameraModelPage.getCurrentModel();

        if (currentComponent != null && isFromSystemCamera() && currentComponent.isAlive()) {
            // Inside this branch the model switch runs first, then the cached bitmap is freed,
            // then the shutter controller is told about the press.
            cameraModelPage.switchModel(currentComponent, true);
            recycleTranslateBitmap();
            CameraControl shutterController = getShutterController();
            if (shutterController != null) {
                shutterController.onBackPressed();
            }
            return true;
        }
        
        return false;
    }
    
    /**
     * 回收翻译图片资源
     */
    private void recycleTranslateBitmap() {
        // Removing the entry first keeps the cache from handing out a bitmap that is about to be
        // recycled; the isRecycled check avoids recycling twice.
        Bitmap bitmap = ImageCache.getInstance().remove("translate_image_key");
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
    
    /**
     * Returns the service created in setupComponents, or null before init().
     */
    public CameraService getNavigator() {
        return cameraService;
    }
    
    public BaseFragment findComponent(Class<? extends BaseFragment> clazz) {
        for (BaseFragment component : components) {
            // Compares exact runtime classes, so a subclass of clazz does not match.
            if (component.getClass() == clazz) {
                return component;
            }
        }
        return null;
    }
    
    public CameraControl getShutterController() {
        return shutterController;
    }

    public Bundle getIntentExtras() {
        if (activity.getIntent() == null) return null;
        return activity.getIntent().getExtras();
    }
    
    public Intent getIntent() {
        if (activity.getIntent() == null) return null;
        return activity.getIntent();
    }

    public String getSourceId() {
        return launcherData.getSourceId();
    }

    public boolean isAiLaunch() {
        Bundle intentExtras = getIntentExtras();
        // The "" default keeps a missing extra from causing a null check; missing extras give
        // false. Matching ignores case, so "AI_KEY" counts.
        boolean isAiIntent = intentExtras != null && "ai_key".equalsIgnoreCase(intentExtras.getString("lanucher", ""));
        return isAiIntent;
    }
    
    public boolean isAlbumLaunch() {
        Bundle intentExtras = getIntentExtras();
        // Also true for a smart shot launch, so "SmartShot" makes this return true even though the
        // string is not "album".
        boolean isAlbumLaunch = intentExtras != null && ("album".equals(intentExtras.getString("lanucher", "").toLowerCase()) || isSmartShotLaunch());
        return isAlbumLaunch;
    }

    public boolean isSmartShotLaunch() {
        Bundle intentExtras = getIntentExtras();
        boolean isSmartShotLaunch = intentExtras != null && "smartshot".equalsIgnoreCase(intentExtras.getString("lanucher", ""));
        return isSmartShotLaunch;
    }

    public boolean isFromSystemCamera() {
        // Example: no extras gives true; "lanucher"="album", "smartshot" or "ai_key" gives false.
        return !isAlbumLaunch() && !isAiLaunch();
    }

    public void init() {
        // Components are built before the intent check, so they exist even when the activity has
        // no intent.
        setupComponents();
        if (getIntent() == null) return;
        SwitchUtils.INSTANCE.isMainSwitchOpen(activity);
    }

    private void setupComponents() {
        // The service is created and started before any component exists.
        cameraService = new CameraServiceLifecycle(activity);
        cameraService.create();
        shutterController = new CameraFragment();
        VTouchLog.info("ComponentController", "is from system camera: " + isFromSystemCamera());
        components.add((BaseFragment)shutterController);
        components.add(new CameraModelPage(launcherData));
        components.add(new CameraFunctionFragment());
        for (BaseFragment component : components) {
            if (component.isAttachable()) {
                VTouchLog.info("ComponentController"+component.hashCode(), "setup component: " + component.getClass().getSimpleName());
                View rootView = null;
                // Inserting at index 0 puts the camera view under the secondary container's
                // existing children in drawing order; other components are appended to
                // contentContainer.
                if (component instanceof CameraFragment && secondaryContainer != null) {
                   rootView = component.createRootView(secondaryContainer);
                   secondaryContainer.addView(rootView, 0);
                } else {
                   rootView = component.createRootView(contentContainer);
                   contentContainer.addView(rootView);
                }
                // The root view's id is used as the fragment container id, so createRootView must
                // return a view with an id. commitAllowingStateLoss does not throw if state was
                // already saved, and the commit runs later, not inside this loop.
                activity.getSupportFragmentManager().beginTransaction().replace(rootView.getId(), component).commitAllowingStateLoss(); 
            }
        }
    }

    /**
     * 资源清理
     */
    public void release() { 
        // Expects init() to have run, since cameraService is only assigned there.
        cameraService.destroy();
        if (components != null) {
            components.clear();
            components = null;
        }
    } 

    /**
     * 处理AI转双指令
     * @param intent 新的意图对象
     * @return true表示已处理，false表示未处理
     */
    public boolean handleAiDoubleIntent(Intent intent) {
        CameraModelPage cameraModelPage = (CameraModelPage) findComponent(CameraModelPage.class);
        if (cameraModelPage != null) {
            // The model page is unlocked for every call, even when the intent is not handled
            // below.
            cameraModelPage.unlockModel();
        }

        String lanucher = null;

        if (intent != null) {
            lanucher = intent.getStringExtra("lanucher");
        }

        // A null intent or any extra other than "ai_double" returns false, as does an activity
        // that still has window focus; only an unfocused activity gets the model switch.
        if (!"ai_double".equals(lanucher) || activity.hasWindowFocus()) {
            return false;
        }

        CameraModelPage component = (CameraModelPage) findComponent(CameraModelPage.class);
        if (component != null) {
            component.switchModelByIntent(intent);
        }

        return true;
    }

    /**
     * 切换到目标组件：隐藏当前可见组件，添加或显示目标组件
     */
    public synchronized void switchComponent(int containerId, BaseFragment targetComponent) {
        // synchronized on this controller, so two switches cannot build their transactions at the
        // same time.
        VTouchLog.debug("ComponentController", "switch to model: " + String.valueOf(targetComponent.getClass()) + ";targetComponent=" + targetComponent);
        try {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            Fragment currentComponent = findVisibleComponent(containerId);
            VTouchLog.debug("ComponentController", "currentComponent: " + currentComponent);
            if (currentComponent != null) {
                VTouchLog.debug("ComponentController", "currentComponent: isVisible:  " + currentComponent.isVisible());
            }
            if (currentComponent != null && currentComponent.isVisible()) {
                transaction.hide(currentComponent);
            }
            VTouchLog.debug("ComponentController", "targetComponent.isAdded:" + targetComponent.isComponentAdded());
            // Whether the target is added is tracked by the component's own flag, not by the
            // FragmentManager. The flag is set before the commit, so a second call shows the
            // fragment instead of adding it again.
            if (!targetComponent.isComponentAdded()) {
                VTouchLog.debug("ComponentController", "add Component:" + targetComponent);
                targetComponent.setComponentAdded(true);
                transaction.add(containerId, targetComponent);
            } else {
                transaction.show(targetComponent);
                VTouchLog.debug("ComponentController", "component show commitAllowingStateLoss");
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            VTouchLog.info("ComponentController", "-switchComponent exception =" + e.toString());
            EventReporter.report("10030_25", "10030_1_1", 2, 1, e.toString());
        }
    }
}
