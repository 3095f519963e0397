/*
 * Mode title item that detects its own taps. A press records the down point, and a release within
 * 40 dp of it calls the select callback through performClick, provided the item is clickable and
 * outside a 200 ms debounce. clickableState and selectedState replace the framework's clickable
 * and selected flags. setSelected restyles the title: bold, full size and marquee when selected,
 * otherwise regular weight, 0.875 scale, end ellipsis and a shadow layer; there is no scrolling or
 * ellipsis when the launch source is settings_wifi.
 */
package com.vivo.base.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.camera.touch.FragmentComponent;

import com.vivo.base.common.datamanager.LauncherData;
import com.vivo.base.common.utils.DensityUtils;
import com.vivo.base.common.utils.VTouchLog;
import com.vivo.camerascan.R;
import com.vivo.vtouch.common.datamanager.LauncherDataSource;

import java.util.Locale;

public class ModelItemView extends LinearLayout {

    private TextView titleView;
    private SelectCallback selectCallback;
    private FragmentComponent model;
    private boolean selectedState;
    private boolean clickableState;

    /**
     * Static, so the 200 ms debounce is shared by every item: an accepted tap on one item blocks
     * taps on any other for that time.
     */
    private static long lastClickTime = 0;
    private PointF downPoint;
    private Context context;

    public ModelItemView(Context context) {
        super(context);
        initView(context);
    }

    public ModelItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.camera_model_item, this);
        titleView = findViewById(R.id.camera_model_text_item);
        // Sets only clickableState, since setClickable is overridden; the title must be found
        // before setSelected(false), which styles it.
        setClickable(true);
        setSelected(false);
        titleView.setClickable(false);
    }

    private boolean isWithinTouchSlop(float dx, float dy, int touchSlop) {
        // Compares squared distances to avoid a square root; for example dx 30 and dy 40 px give
        // 2500, within a 120 px slop (14400).
        return dx * dx + dy * dy <= touchSlop * touchSlop;
    }

    private boolean isClickAllowed() {
        // Math.abs also lets a tap through after the clock moves backward by more than 200 ms.
        long curTime = System.currentTimeMillis();
        // 两次点击时间差大于设定时间，则为点击
        if (Math.abs(curTime - lastClickTime) > 200) {
            lastClickTime = curTime;
            return true;
        }
        return false;
    }

    public FragmentComponent getModel() {
        return model;
    }

    @Override
    public boolean isClickable() {
        return clickableState;
    }

    @Override
    public boolean isSelected() {
        return selectedState;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        VTouchLog.debug("ModelItemView", "onTouchEvent: up" + event.getActionMasked());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN : {
                // The down point is kept only when clickable, so a release on a non-clickable item
                // finds it null.
                if (clickableState) {
                    downPoint = new PointF(event.getX(), event.getY());
                } else {
                    VTouchLog.info("ModelItemView", "ACTION_DOWN mClickable false");
                }
                break;
            }
            case MotionEvent.ACTION_OUTSIDE : {
                downPoint = null;
                titleView.setSelected(selectedState);
                break;
            }
            case MotionEvent.ACTION_CANCEL : {
                downPoint = null;
                break;
            }
            case MotionEvent.ACTION_UP : {
                // A debounced release returns false without touching the selection.
                if (!isClickAllowed()) {
                    return false;
                }

                if (downPoint == null) {
                    // Without a recorded down point, the current selection is only restyled.
                    setSelected(selectedState);
                    return true;
                }

                float dx = event.getX() - downPoint.x;
                float dy = event.getY() - downPoint.y;
                // The slop is 40 dp converted to pixels on each release.
                int touchSlop = DensityUtils.INSTANCE.dpToPx(40.0f);
                if (clickableState && isWithinTouchSlop(dx, dy, touchSlop)) {
                    performClick();
                } else {
                    setSelected(selectedState);
                }
                downPoint = null;
                break;
            }
        }
        // Returning true for the other actions keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        // selectCallback must be set before the first click.
        selectCallback.onModelSelected(model);
        // Restyles with the stored selection after the callback runs.
        setSelected(selectedState);
        return super.performClick();
    }

    @Override
    public void setClickable(boolean clickable) {
        clickableState = clickable;
    }

    public void setModel(FragmentComponent model) {
        this.model = model;
    }

    public void setSelectCallback(SelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void setSelected(boolean isSelected) {
        VTouchLog.debug("ModelItemView", "setSelected: isSelected = " + isSelected + ", model = " + (model == null ? "null" : model.getSubtitle()));
        titleView.setSelected(isSelected);
        selectedState = isSelected;

        boolean isSettingsFeatureModel = false;
        LauncherData mLauncherData = LauncherDataSource.Companion.getInstance().getData();
        // When the launch source id is settings_wifi, the title neither scrolls nor ellipsizes,
        // selected or not.
        if (mLauncherData != null && ("settings_wifi".equals(mLauncherData.getSourceId()))) {
            isSettingsFeatureModel = true;
        }

        // Styling is skipped when resources are unavailable; selectedState and the title's
        // selected flag are already set above.
        if (context.getResources() != null) {
            Configuration configuration = context.getResources().getConfiguration();
            Locale locale = configuration.getLocales().get(0);
            boolean shouldSetTypeface = Locale.ENGLISH.getLanguage().equals(locale.getLanguage());
            if (isSelected) {
                if (!isSettingsFeatureModel) {
                    titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                } else {
                    titleView.setEllipsize(null);
                }
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                if (!isSettingsFeatureModel) {
                    titleView.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    titleView.setEllipsize(null);
                }
                titleView.setShadowLayer(context.getResources().getDimensionPixelSize(R.dimen.model_item_shadow), 0, 0,
                        context.getResources().getColor(R.color.model_item_shadow_color));
                    titleView.setTypeface(Typeface.DEFAULT);
            }

            if (isSelected) {
                titleView.setScaleX(1.0f);
                titleView.setScaleY(1.0f);
            } else {
                // Unselected titles are drawn at 0.875 scale, so 16 px text appears as 14 px.
                titleView.setScaleX(0.875f);
                titleView.setScaleY(0.875f);
            }
        }
    }

    public void setText(int stringRes) {
        titleView.setText(context.getText(stringRes));
    }

    public interface SelectCallback {
        void onModelSelected(FragmentComponent model);
    }
}
