/*
 * Turns the base fragment into an abstract base for function screens over the camera preview.
 * onActivityCreated creates the delayed-task manager and caches the component host and its shutter
 * controller. Until that runs, the delayed-task helpers and stopFunction do nothing and
 * getPreviewBitmap returns null. Hide and show changes are routed to onShow and onHide, and
 * WeakHandler messages are routed to onMessage. updateMenuState rebuilds the function menu, then
 * reports the preview state to the shutter controller as false.
 */
package app.camera.touch;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vivo.base.common.utils.DisplayUtils;
import com.vivo.base.common.utils.ResourceUtils;
import com.vivo.base.common.utils.VTouchLog;
import com.vivo.base.component.function.Function;
import com.vivo.camerascan.R;

import app.camera.CameraFragment;
import app.menu.CameraFunctionFragment;
import app.component.ComponentController;
import app.component.OrientationSensor;
import app.component.OrientationSensor.TimeoutListener;
import preview.CameraControl;

import java.lang.ref.WeakReference;

/**
 * BaseModelComponent 是 用来 支持 功能模块 继承
 * 主要功能是 定义 基本的元素 如 文件title，messand handler 内部静态类等
 */
public abstract class BaseModelComponent extends BaseFragment {
    //component 的标题
    protected String pageTitle;
    //父 fragment
    protected BaseFragment parentFragment;
    //是否正显示在 功能模块
    protected boolean showingMenu = false;
    //挂载到哪个UI上面
    private int menuId;
    //延时任务管理器
    private OrientationSensor delayedTaskManager;
    //摄像头模式 控制器
    protected CameraControl functionModule;
    //功能模块uimanager
    protected ComponentController componentHost;
    //是否已经初始化
    protected boolean pendingInit = false;
    //是否正在加载数据
    protected boolean pendingReload = false;
    //状态栏文字描述
    protected String statusText = "";
    //记录框框坐标
    protected RectF bounds = null;
    /**
     * When true, updateMenuState shows only Back; otherwise it shows Back and Setting.
     */
    protected boolean isSubPage = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getContext is usable here because onActivityCreated runs after the fragment is attached.
        delayedTaskManager = new OrientationSensor(getContext());
        // This is null when the activity is finishing; functionModule then stays null.
        componentHost = getComponentHost();
        if (componentHost != null) {
            functionModule = componentHost.getShutterController();
        }
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        // Only hide/show transactions reach this, and onResume forwards nothing, so onShow is not
        // called on the first display or on resume.
        if (hide) {
            onHide();
        } else {
            onShow();
        }
    }

    /**创建 rootView */
    @Override
    public ViewGroup createRootView(ViewGroup container) {
        // This overrides the base FrameLayout root, so onContentViewCreated is not called for
        // subclasses. Passing attachToRoot false gives the view the container's layout params
        // without adding it.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(container.getContext())
                .inflate(R.layout.camera_component_base_menu_layout, container, false);//创建 功能模块的 布局 的rootView
        // If the layout root declares no id, this is View.NO_ID.
        menuId = viewGroup.getId();
        return viewGroup;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**获取 当前的 预览bitmap  是 camerafragment里面的 */
    protected Bitmap getPreviewBitmap() {
        // Null unless the shutter controller is a CameraFragment, including before
        // onActivityCreated has set it.
        if (functionModule != null && (functionModule instanceof CameraFragment)) {
            return ((CameraFragment) functionModule).getPreviewBitmap();
        }
        return null;
    }

    public OrientationSensor getDelayedTaskManager() {
        return delayedTaskManager;
    }

    /**
     * The component is held weakly and the class is static, so queued messages do not keep a
     * destroyed fragment alive through an outer reference.
     */
    public static class WeakHandler extends Handler {
        private WeakReference ref = null;

        public WeakHandler(BaseModelComponent main) {
            ref = new WeakReference(main);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseModelComponent main = (BaseModelComponent) ref.get();
            // The component has been collected, so the message is logged and dropped.
            if (main == null) {
                VTouchLog.error("BaseModelComponent", "handleMessage main==null");
                return;
            }
            main.onMessage(msg);
        }
    }

    protected void onMessage(Message msg) {

    }

    protected void onViewReady(View mask) {

    }

    //调整布局高度
    protected void adjustLayoutHeight(RelativeLayout layout) {
        layout.setVisibility(View.VISIBLE);
        int topInsetHeight = DisplayUtils.INSTANCE.getTopInsetHeight();
        // The layout must already have params of a MarginLayoutParams type, or the cast fails.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layout
                .getLayoutParams();

        // For example, an inset of 24, an item height of 48 and margins of 8 and 8 give a height
        // of 88 px.
        marginLayoutParams.height = topInsetHeight
                + ResourceUtils.INSTANCE.getDimensionPixelSize(R.dimen.function_item_height)
                + ResourceUtils.INSTANCE.getDimensionPixelSize(R.dimen.function_item_margin_top)
                + ResourceUtils.INSTANCE.getDimensionPixelSize(R.dimen.function_item_margin_bottom);
        // Setting the params again makes the view request a new layout, which editing the object
        // alone would not do.
        layout.setLayoutParams(marginLayoutParams);
    }

    protected void onShow() {
    }

    protected void onHide() {
    }

    protected void postDelayedTask(TimeoutListener listener) {
        if (delayedTaskManager != null) {
            // Fixed 2000 ms timeout; does nothing if called before onActivityCreated created the
            // manager.
            delayedTaskManager.setTimeoutListener(listener, 2000L);
        }
    }

    protected void updateMenuState(boolean isInMode, String reason) {
        // This is a fresh lookup rather than the cached field; it returns quietly when the
        // activity is not alive.
        ComponentController manager = getComponentHost();
        if (manager == null) {
            return;
        }
        CameraFunctionFragment menu = (CameraFunctionFragment)
                manager.findComponent(CameraFunctionFragment.class);
        if (menu != null) {
            if (isSubPage) {
                // Both branches clear and add only between startEditMode and endEditMode.
                menu.startEditMode();
                menu.clearFunctions();
                menu.addFunction(Function.BACK, null);
                menu.endEditMode();
            } else {
                menu.startEditMode();
                menu.clearFunctions();
                menu.addFunction(Function.BACK, null);
                menu.addFunction(Function.SETTING, null);
                menu.endEditMode();
            }
        }
        CameraControl model = manager.getShutterController();
        if (model != null) {
            // This runs whether or not the menu was found, and it always passes false.
            model.onPreviewStateChanged(false);
        }
    }

    protected void cancelDelayedTasks() {
        if (delayedTaskManager != null) {
            // Does nothing before onActivityCreated.
            delayedTaskManager.stop();
        }
    }

    protected void stopFunction() {
        // Uses the controller cached in onActivityCreated, so this is a no-op if the host was
        // unavailable at that point.
        if (functionModule != null) functionModule.onCameraClosed();
    }
}
