package app.camera.touch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * What a function component exposes to its host: a working fragment, a menu id, status, and
 * lifecycle and context callbacks.
 */
public interface FragmentComponent {
    /**标题*/
    String getTitle();

    /**子标题*/
    String getSubtitle();

    /**状态码*/
    int getStatusCode();

    /**是否存活*/
    boolean isAlive();

    /**是否 是 可以 工作的*/
    boolean isEnabled();

    /**是否 是全屏 状态*/
    boolean isFullScreen();

    /**刷新*/
    void refresh();

    /**获取 工作的 fragment 对象*/
    BaseFragment getFragment();

    /**获取 menu id*/
    int getMenuId();

    /**bitmap 数据层的 返回 */
    void onBitmapReady(Bitmap bitmap, Object from);

    /**生命周期 的绑定*/
    void onActivityAttached(Activity activity);

    /**生命周期 的回收*/
    void onActivityDetached(Activity activity);

    /**设置 menu 状态*/
    void setMenuState(boolean isInMode, String reason);

    /**context 传递*/
    void onContextAttached(Context context);
}
