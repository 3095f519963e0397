/*
 * Provides a base Fragment that builds a full-size FrameLayout root with a generated id and keeps
 * two caller-set flags: user visibility and whether it has been added as a component. It also
 * guards access to the hosting activity. The UI-thread runner and the component-host getter both
 * first check that the activity exists and is not finishing, then cast the context to
 * BaseActivity. Callers must therefore handle a dropped runnable or a null host.
 */
package app.camera.touch;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.vivo.base.ui.BaseActivity;

import app.component.ComponentController;

public abstract class BaseFragment extends Fragment {
    /**
     * Written only through setUserVisible; nothing here derives it from the fragment lifecycle, so
     * it stays false until a caller sets it.
     */
    private boolean userVisible;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Alive means getActivity() is non-null and not finishing; the UI helpers below check this before
     * touching the host.
     */
    protected boolean isActivityAlive() {
        return (getActivity() != null) && (!getActivity().isFinishing());
    }

    /**
     *  创建 一个 根节点 只有一个 FrameLayout 根节点包含了一个 内容布局的id
     */
    public ViewGroup createRootView(ViewGroup container) {
        FrameLayout rootView = new FrameLayout(container.getContext());
        // A generated id means the root needs no id declared in resources and does not collide
        // with other generated ids in the process.
        rootView.setId(View.generateViewId());
        rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The hook runs before the root is returned and while it is still detached, because
        // container only supplies the context and the root is never added to it here.
        onContentViewCreated(rootView);
        return rootView;
    }

    protected void onContentViewCreated(ViewGroup viewGroup) {
    }

    public boolean isAttachable() {
        // Defaults to true; subclasses may override to report false.
        return true;
    }

    protected void runOnUiThreadIfAlive(Runnable runnable) {
        // When the activity is gone or finishing, the runnable is dropped, not queued for later.
        if (isActivityAlive()) {
            ((BaseActivity)getContext()).runOnUiThread(runnable);
        }
    }

    public ComponentController getComponentHost() {
        if(isActivityAlive()){
            // The cast requires the host context to be a BaseActivity; any other host throws
            // ClassCastException.
            return ((BaseActivity)getContext()).getLauncherDelegate();
        }else {
            return null;
        }
    }

    /***
     *设置是否可见
     */
    public void setUserVisible(boolean visible) {
        userVisible = visible;
    }

    /***
     *判断是否可见
     */
    public boolean isUserVisible() {
        return userVisible;
    }

    /**
     * Stays false until setComponentAdded is called.
     */
    private boolean componentAdded;

    /** Set by ComponentController when it first adds this component into a container. */
    public boolean isComponentAdded() {
        return componentAdded;
    }

    public void setComponentAdded(boolean added) {
        componentAdded = added;
    }
}
