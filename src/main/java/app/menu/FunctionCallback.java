package app.menu;

import android.content.Context;
import android.view.View;

public interface FunctionCallback {
    /**
     * Called on every item each time endEditMode runs, before views are rebuilt.
     */
    void onAttach(Context context);

    /**
     * 当功能按钮被点击的时候
     * @param view 功能按钮
     */
    void onClick(View view);

    /**
     * 当功能按钮绑定view的时候
     * @param view 功能对应的button
     */
    void onBind(View view);

    /**
     * 当功能被移除的时候，在这里请释放资源或者做一些收尾工作
     */
    void onDetach();
}
