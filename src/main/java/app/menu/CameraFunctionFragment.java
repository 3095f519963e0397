/*
 * Shows a row of function buttons over the camera view. The first registered function fills the
 * fixed start image, the last fills the fixed end image, and any in between become ImageViews
 * spread by weighted spacers in the center layout. Callers change the list between startEditMode
 * and endEditMode. clearFunctions throws unless edit mode is on, and endEditMode attaches each
 * callback and rebuilds the buttons. Each button carries its Function as its tag, and onClick
 * forwards a tap to the callbacks of that function. createRootView must run first, because
 * rebuildViews uses the views and item size it reads.
 */
package app.menu;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AndroidRuntimeException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.camera.touch.BaseFragment;

import com.vivo.base.common.datamanager.LauncherData;
import com.vivo.base.common.utils.DisplayUtils;
import com.vivo.base.common.utils.ReflectUtils;
import com.vivo.base.common.utils.ResourceUtils;
import com.vivo.base.common.utils.SystemUiUtils;
import com.vivo.base.common.utils.VTouchLog;
import com.vivo.base.component.function.Function;
import com.vivo.camerascan.R;
import com.vivo.vtouch.common.datamanager.LauncherDataSource;

import java.util.ArrayList;
import java.util.Iterator;

public class CameraFunctionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set by startEditMode and cleared by endEditMode; clearFunctions throws while it is false.
     */
    private boolean editMode = false;

    /**
     * Functions in display order: index 0 goes to startView, the last index to endView when there
     * are at least two, and the rest to centerLayout. addFunction skips an item equal to one
     * already here.
     */
    private ArrayList<FunctionItem> items = new ArrayList<>();

    private RelativeLayout rootView;

    private LinearLayout centerLayout;

    private ImageView startView;

    private ImageView endView;

    /**
     * Pixel size of each center button, read from dimension resources in createRootView; it stays
     * 0 until that runs.
     */
    private int itemWidth;

    private int itemHeight;

    @Override
    public void onResume() {
        super.onResume();
    }

    private RelativeLayout container;

    /**
     * A zero-width view with weight 1 and wrap_content (-2) height, so all spacers in the center
     * row split the leftover width equally.
     */
    private Space createSpacer() {
        Space space = new Space(this.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2);
        layoutParams.weight = 1.0F;
        space.setLayoutParams(layoutParams);
        return space;
    }

    /**
     * Both end views are hidden and untagged and the center row is emptied first, so a shorter
     * list leaves no stale button. Example: four items give start = item 0, center = items 1 and 2
     * with three spacers, and end = item 3. One item shows only startView, and an empty list shows
     * nothing.
     */
    private void rebuildViews() {
        ImageView imageView;
        if (this.centerLayout != null) {
            this.centerLayout.removeAllViews();
        }

        if (this.startView != null) {
            this.startView.setVisibility(View.GONE);
            this.startView.setTag((Object)null);
        }

        if (this.endView != null) {
            this.endView.setVisibility(View.GONE);
            this.endView.setTag((Object)null);
        }

        if (this.items.size() != 0) {
            int index;
            if (this.startView != null) {
                // Only the start image switches to the function's RTL resource; the end and center
                // images use getRes in either direction.
                if (SystemUiUtils.INSTANCE.isRtlLayout()) {
                    this.startView.setImageResource((((FunctionItem)this.items.get(0)).function).getRtlRes());
                } else {
                    this.startView.setImageResource((((FunctionItem)this.items.get(0)).function).getRes());
                }

                this.startView.setVisibility(View.VISIBLE);
                this.startView.setTag((((FunctionItem)this.items.get(0)).function));
                if (((FunctionItem)this.items.get(0)).callback != null) {
                    ((FunctionItem)this.items.get(0)).callback.onBind(this.startView);
                }

                this.startView.setOnClickListener(this);
            }

            if (this.items.size() > 1 && this.endView != null) {
                imageView = this.endView;
                Function lastFunction = (this.items.get(this.items.size() - 1)).function;
                imageView.setImageResource(lastFunction.getRes());
                LauncherData launcherData = LauncherDataSource.Companion.getInstance().getData();
                // The end button stays hidden for the source ids settings_wifi, contacts and
                // dialer, but it still gets its tag, its bind call and its click listener.
                if (launcherData != null && ("settings_wifi".equals(launcherData.getSourceId()) || "contacts".equals(launcherData.getSourceId()) || "dialer".equals(launcherData.getSourceId()))) {
                    this.endView.setVisibility(View.GONE);
                } else {
                    this.endView.setVisibility(View.VISIBLE);
                }
                this.endView.setTag((this.items.get(this.items.size() - 1)).function);
                if ((this.items.get(this.items.size() - 1)).callback != null) {
                    (this.items.get(this.items.size() - 1)).callback.onBind(this.endView);
                }

                this.endView.setOnClickListener(this);
            }

            // A spacer goes before the first center button and after each one, so k buttons get
            // k+1 spacers.
            if (this.items.size() > 2) {
                if (this.centerLayout != null) {
                    this.centerLayout.addView(this.createSpacer());
                }

                index = 1;

                while(true) {
                    // Stops before the last index, which belongs to endView.
                    if (index >= this.items.size() - 1) {
                        break;
                    }

                    FunctionItem functionItem = this.items.get(index);
                    imageView = new ImageView(this.getContext());
                    SystemUiUtils.setNightMode((View)imageView,0);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    Function function = functionItem.function;
                    imageView.setImageResource(function.getRes());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.itemWidth, this.itemHeight);
                    imageView.setTag(functionItem.function);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setOnClickListener(this);
                    if (this.centerLayout != null) {
                        this.centerLayout.addView(imageView);
                        this.centerLayout.addView(this.createSpacer());
                    }

                    if (functionItem.callback != null) {
                        functionItem.callback.onBind(imageView);
                    }

                    ++index;
                }
            }

        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clearFunctions needs edit mode, so startEditMode must come first. endEditMode then
        // clears the flag and rebuilds an empty row if the activity is still live.
        this.startEditMode();
        this.clearFunctions();
        this.endEditMode();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public ViewGroup createRootView(ViewGroup parent) {
        // Inflated without attaching to the parent (false), so the returned container is added by
        // the caller.
        this.container = (RelativeLayout)LayoutInflater.from(parent.getContext()).inflate(R.layout.camera_function, parent, false);
        this.rootView = this.container.findViewById(R.id.camera_function_root);
        // Shifts the whole panel below the top inset.
        container.setY(DisplayUtils.INSTANCE.getTopInsetHeight());
        this.itemWidth = parent.getResources().getDimensionPixelSize(R.dimen.function_item_width);
        this.itemHeight = parent.getResources().getDimensionPixelSize(R.dimen.function_item_height);
        this.startView = (ImageView)this.container.findViewById(R.id.camera_function_start);
        this.endView = (ImageView)this.container.findViewById(R.id.camera_function_end);
        this.centerLayout = (LinearLayout)this.container.findViewById(R.id.camera_function_center);
        SystemUiUtils.setNightMode(this.startView, 0);
        SystemUiUtils.setNightMode(this.endView, 0);

        ConstraintLayout addDesktopContainer = (ConstraintLayout) container.findViewById(R.id.rl_camera_function_add_desktop);
        ViewGroup.MarginLayoutParams addDesktopParams = (ViewGroup.MarginLayoutParams) addDesktopContainer.getLayoutParams();
        // Subtracting the same inset cancels the container shift for this block. Example: an inset
        // of 80 px and function_add_desktop_top of 200 px give Y 80 and a margin of 120, which
        // puts the block 200 px down.
        addDesktopParams.topMargin = ResourceUtils.INSTANCE.getDimensionPixelSize(R.dimen.function_add_desktop_top) - DisplayUtils.INSTANCE.getTopInsetHeight();
        addDesktopContainer.setLayoutParams(addDesktopParams);
        return this.container;
    }

    /**
     * A null callback is replaced by a new instance of the function's default callback class,
     * created by reflection from its name. If that throws, the stack trace is logged and the item
     * is stored with a null callback. Nothing is attached or drawn until endEditMode.
     */
    public void addFunction(Function function, FunctionCallback callback) {
        if (callback == null) {
            Class<?> clazz = function.getDefaultCallbackClass();
            if (clazz != null) {
                try {
                    callback = (FunctionCallback)ReflectUtils.newInstance(clazz.getName());
                } catch (Exception e) {
                    VTouchLog.logStackTrace();
                }
            }
        }

        FunctionItem functionItem = new FunctionItem(function, callback);
        if (!this.items.contains(functionItem)) {
            this.items.add(functionItem);
        }

    }

    /**
     * Calls onDetach on each callback before emptying the list; the views keep their buttons until
     * endEditMode rebuilds them.
     */
    public void clearFunctions() {
        if (!this.editMode) {
            throw new AndroidRuntimeException("function table  is not edit mode,please start edit first!");
        } else {
            Iterator<FunctionItem> iterator = this.items.iterator();

            while(iterator.hasNext()) {
                FunctionItem item = (FunctionItem)iterator.next();
                if (item.callback != null) {
                    item.callback.onDetach();
                }
            }

            this.items.clear();
        }
    }

    public void endEditMode() {
        this.editMode = false;
        // editMode is cleared even when getActivity() gives no activity or a finishing one, but then no
        // onAttach runs and the views keep their old content.
        Activity activity = this.getActivity();
        if (activity != null && !activity.isFinishing()) {
            // Every item's callback gets onAttach on each call, including callbacks already
            // attached in an earlier edit round.
            Iterator<FunctionItem> iterator = this.items.iterator();

            while(iterator.hasNext()) {
                FunctionItem item = (FunctionItem)iterator.next();
                if (item.callback != null) {
                    item.callback.onAttach(this.getContext());
                }
            }

            this.rebuildViews();
        }
    }

    public void startEditMode() {
        this.editMode = true;
    }

    @Override
    public void onClick(View view) {
        // Views without a Function tag are ignored. The function is matched by identity (==), and
        // every matching item with a callback is called, not just the first.
        if (view.getTag() instanceof Function) {
            Function function = (Function)view.getTag();
            Iterator<FunctionItem> iterator = this.items.iterator();

            while(iterator.hasNext()) {
                FunctionItem item = (FunctionItem)iterator.next();
                if (item.function == function && item.callback != null) {
                    item.callback.onClick(view);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration){
        super.onConfigurationChanged(configuration);
    }

}
