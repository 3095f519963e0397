/*
 * Hosts the camera page where the user picks a capture mode from a horizontal carousel, and swaps
 * the matching component fragment into a display container. Models reach the page through
 * addModel, are sorted by menu id in updateAdapter and are handed to the carousel adapter.
 * Carousel selection and intents go through onModelSelected or switchModel, which ask the
 * ComponentController host to switch the fragment. Moving to a non-scan model, or scrolling past
 * the current one, raises one shared install dialog instead. The page also builds the album, flash
 * and shutter controls, rebuilds them when a foldable device changes fold state, and shows the
 * current model's title as a tip.
 */
package app.camera.touch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import agreement.DialogFactory;
import app.component.ComponentController;
import app.component.OrientationSensor;
import com.vivo.base.common.datamanager.LauncherData;
import com.vivo.base.common.utils.DensityUtils;
import com.vivo.base.common.utils.DeviceTypeUtils;
import com.vivo.base.common.utils.EventReporter;
import com.vivo.base.common.utils.ResourceUtils;
import com.vivo.base.common.utils.ScreenUtils;
import com.vivo.base.common.utils.SwitchUtils;
import com.vivo.base.common.utils.SystemUiUtils;
import com.vivo.base.common.utils.VTouchInstallUtils;
import com.vivo.base.common.utils.VTouchLog;
import com.vivo.base.component.scan.ScanModel;
import com.vivo.base.ui.BaseActivity;
import com.vivo.base.ui.widget.AccessibilityRemoveSelectImageView;
import com.vivo.base.ui.widget.GalleryLayoutManager;
import com.vivo.base.ui.widget.ModelItemView;
import com.vivo.base.ui.widget.TouchContainer;
import com.vivo.camerascan.R;
import event.CameraEvent;
import modelitem.ModelItemAdapter;
import listener.CameraModelListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

/**
 *  镜头模式选择页面
 *  Camera mode on main interface
 */
public class CameraModelPage extends BaseFragment implements ModelItemView.SelectCallback, CameraModelListener {
    private static final String TAG = "CameraModelPage";
    public static int PREV_DIRECTION = -1;
    public static int NEXT_DIRECTION = 1;
    /**
     * Every registered mode, kept without duplicates by addModel. updateAdapter sorts it in place
     * by menu id, and getModels returns this same list rather than a copy.
     */
    private final ArrayList<FragmentComponent> models = new ArrayList();
    /**
     * Set to the outgoing model just before currentModel changes to a ScanModel.
     */
    private FragmentComponent previousModel;
    private ViewGroup rootView;
    private ViewGroup parentContainer;
    private
    RecyclerView modelRecyclerView;
    private
    ConstraintLayout modelRecyclerContainer;
    private TouchContainer displayContainer;
    private
    CameraTouchListener modelTouchHandler = null;
    public boolean switching = false;
    private TextView indicatorText;
    private RelativeLayout functionEndContainer;
    private RelativeLayout functionRootContainer;
    private ImageView researchCaptureButton;
    private ImageView shutterOutButton;
    private RelativeLayout shutterButtonRoot;
    private ImageView albumButton;
    private AccessibilityRemoveSelectImageView flashButton;
    private GalleryLayoutManager galleryLayoutManager = null;
    private boolean needsAnalyzeImmediately;
    private ModelItemAdapter modelAdapter;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TextView tipsText;
    /**
     * Reading the fields below, `currentOrientation` stands for the fold state, not the sensor
     * orientation. onConfigurationChanged compares it with `lastOrientation` to decide whether to
     * rebuild the controls.
     */
    private int selectedIndex = 0;
    private int tipsShowCount = 0;
    private int tipsHideCount = 0;
    private LauncherData launcherData;
    private OrientationSensor orientationSensor = null;
    private int lastOrientation = -1;
    private int currentOrientation = -1;
    private Class modelClass = null;

    /**
     * launcherData is read later for the source id, the mode list and photo support. It must
     * therefore be set before the views are built.
     */
    public CameraModelPage(LauncherData launcherData) {
        this.launcherData = launcherData;
    }


    private void showModelViews() {
        modelRecyclerView.setVisibility(View.VISIBLE);
        modelRecyclerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * scrollToSelected skips the scroll while galleryLayoutManager is still null, because that
     * manager is only created in initViews.
     */
    private void initModels() {
        modelTouchHandler = new CameraTouchListener(CameraModelPage.this, requireActivity(), launcherData);
        modelTouchHandler.loadModes();
        scrollToSelected();
        adjustRecyclerHeight(getActivity());
    }

    /**
     * The context argument is ignored. The folded state maps to ORIENTATION_PORTRAIT and every
     * other state to ORIENTATION_LANDSCAPE.
     */
    private void updateOrientation(Context context) {
        if (ScreenUtils.isFolderState()) {
            currentOrientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            currentOrientation = Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    /**
     * Without a host, the previous value of needsAnalyzeImmediately is left unchanged. Otherwise
     * it becomes true only for an album launch or an AI launch.
     */
    private void judgeNeedsAnalyzedImmediately() {
        ComponentController controller = getComponentHost();
        if (controller == null) {
            VTouchLog.info(TAG, "--judgeNeedsAnalyzedImmediately null == controll");
            return;
        }
        needsAnalyzeImmediately = controller.isAlbumLaunch() || controller.isAiLaunch();
    }

    /**
     * Runs only with one or two models, and the height is selected item height × count × 2 plus
     * one offset per gap. For example, with 2 models, a 40px item and a 10px offset: 40·2·2 + 1·10
     * = 170px.
     */
    private void adjustRecyclerHeight(Activity activity) {
        if (activity == null) {
            return;
        }
        if (models.size() < 3 && models.size() > 0) {
            int modelItemHeightSelected = activity.getResources().getDimensionPixelOffset(R.dimen.model_item_height_select);
            int modelItemOffset = activity.getResources().getDimensionPixelOffset(R.dimen.model_item_offset);
            int height = (modelItemHeightSelected * models.size() * 2) + (models.size() - 1) * modelItemOffset;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) modelRecyclerView.getLayoutParams();
            layoutParams.height = height;
            modelRecyclerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only holders that are currently laid out are changed. Positions with no bound view holder
     * are skipped, so items bound later keep their own clickable state.
     */
    private void setItemsClickable(boolean clickable) {
        for (int i = 0; i < models.size(); i++) {
            RecyclerView.ViewHolder holder = modelRecyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                holder.itemView.setClickable(clickable);
            }
        }
    }

    /**
     * Layer id returned by saveLayer in onDraw. onDrawOver restores to it, so the two callbacks
     * must run as a pair on every frame.
     */
    int saveLayerId;
    /**
     * Makes onDrawOver request exactly one extra redraw, on the first frame only.
     */
    boolean gradientDrawn = false;

    /**
     * Applies the edge fade only when there are at least three models. This is the opposite case
     * to adjustRecyclerHeight, which handles one or two.
     */
    private void addGradientDecoration() {
        if (models.size() < 3) {
            return;
        }
        Paint paint = new Paint();
        final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        paint.setXfermode(xfermode);
        modelRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                saveLayerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), paint);
            }

            @Override
            public void onDrawOver(Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                paint.setXfermode(xfermode);
                LinearGradient linearGradient = new LinearGradient(0, 0, parent.getWidth(), 0,
                        new int[]{
                                Color.parseColor("#40FFFFFF"),
                                Color.parseColor("#B3FFFFFF"),
                                Color.parseColor("#D9FFFFFF"),
                                Color.parseColor("#E6FFFFFF"),
                                Color.parseColor("#FFFFFFFF"),
                                Color.parseColor("#FFFFFFFF"),
                                Color.parseColor("#E6FFFFFF"),
                                Color.parseColor("#D9FFFFFF"),
                                Color.parseColor("#B3FFFFFF"),
                                Color.parseColor("#40FFFFFF")},
                        new float[]{0, 0.26f, 0.3f, 0.38f, 0.46f, 0.54f, 0.62f, 0.7f, 0.74f, 1f},
                        Shader.TileMode.CLAMP);
                paint.setShader(linearGradient);
                c.drawRect(0, 0, parent.getWidth(), parent.getHeight(), paint);
                paint.setXfermode(null);
                // Restoring to the saved id composites the faded layer back onto the canvas.
                c.restoreToCount(saveLayerId);

                if (!gradientDrawn) {
                    gradientDrawn = true;
                    modelRecyclerView.postInvalidate();
                }
            }
        });
    }

    /**
     * Only applies on a foldable device while the end control column is shown. Rotation 270 gets
     * an 80dp end margin, and the other three rotations get 58dp.
     */
    private void updateFunctionEndMargin() {
        if (!DeviceTypeUtils.isFoldable() || functionEndContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) functionEndContainer.getLayoutParams();
        int rotation = ScreenUtils.getScreenRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_90:
            case Surface.ROTATION_180:
                layoutParams.setMarginEnd(DensityUtils.INSTANCE.dpToPx(58f));
                break;
            case Surface.ROTATION_270:
                layoutParams.setMarginEnd(DensityUtils.INSTANCE.dpToPx(80f));
                break;
        }
        functionEndContainer.setLayoutParams(layoutParams);
    }

    /**
     * initFunctionViews must run first, because updateFunctionEndMargin reads the visibility of
     * functionEndContainer that it sets.
     */
    private void initViews(ViewGroup container) {
        initFunctionViews();
        updateFunctionEndMargin();
        modelRecyclerView = rootView.findViewById(R.id.model_recycler_view);
        modelRecyclerContainer = rootView.findViewById(R.id.cl_model_recycler_view);

        indicatorText = rootView.findViewById(R.id.text_indicator);
        modelRecyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        modelRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                // Treats a model's menu id as its adapter position, as scrollToSelected and
                // onScroll also do. When the carousel stops or settles on a selected item other
                // than the current model, the install dialog opens, unless the launch source is
                // one of the five listed ids.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    for (int i = 0; i < models.size(); i++) {
                        RecyclerView.ViewHolder holder = modelRecyclerView.findViewHolderForAdapterPosition(i);
                        if (holder != null && holder.itemView.isSelected() && currentModel != null
                                && i != currentModel.getMenuId()
                                && !Objects.equals(launcherData.getSourceId(), "mms")
                                && !Objects.equals(launcherData.getSourceId(), "pcsuite")
                                && !Objects.equals(launcherData.getSourceId(), "scenes")
                                && !Objects.equals(launcherData.getSourceId(), "vivo_wallet")
                                && !Objects.equals(launcherData.getSourceId(), "car_launcher")) {
                            showSwitchDialog();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (Objects.equals(launcherData.getSourceId(), "settings_wifi")) {
                    modelRecyclerView.smoothScrollToPosition(0);
                } else if (Objects.equals(launcherData.getSourceId(), "contacts")
                        || Objects.equals(launcherData.getSourceId(), "dialer")) {
                    modelRecyclerView.smoothScrollToPosition(1);
                } else {
                    modelRecyclerView.smoothScrollToPosition(3);
                }

            }
        });
        galleryLayoutManager = new GalleryLayoutManager(LinearLayoutManager.HORIZONTAL);
        // Carousel selection is forwarded to onModelSelected only when the selected view is a
        // ModelItemView carrying its model.
        galleryLayoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                VTouchLog.debug(TAG, "galleryLayoutManager onItemSelected:" + position);
                if (item instanceof ModelItemView) {
                    ModelItemView temp = (ModelItemView) item;
                    onModelSelected(temp.getModel());
                }
            }
        });
        displayContainer = rootView.findViewById(R.id.camera_model_display_container);
        showModelViews();

        // The carousel sits 62dp above the bottom when folded and 166dp when unfolded.
        // onConfigurationChanged applies the same values again on a fold change.
        if (DeviceTypeUtils.isFoldable()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) modelRecyclerContainer.getLayoutParams();
            if (ScreenUtils.isFolderState()) {
                layoutParams.bottomMargin = DensityUtils.INSTANCE.dpToPx(62f);
            } else {
                layoutParams.bottomMargin = DensityUtils.INSTANCE.dpToPx(166f);
            }
            modelRecyclerContainer.setLayoutParams(layoutParams);
        }

    }

    /**
     * Created once and reused. onPause dismisses it if it is showing.
     */
    private AlertDialog switchDialog;

    /**
     * The first call only builds the dialog through the factory. This method calls show() itself
     * only on later calls, and only while the dialog is not already showing.
     */
    private void showSwitchDialog() {
        if (switchDialog == null) {
            switchDialog = DialogFactory.INSTANCE.createInstallDialog(getActivity(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The first listener switches to the first ScanModel in the list,
                            // records the outgoing model and hides all three shutter controls. It
                            // then attaches the scan model to the context, and does nothing when
                            // no host controller is present.
                            for (int i = 0; i < models.size(); i++) {
                                if (models.get(i) instanceof ScanModel) {
                                    ComponentController controller = CameraModelPage.this.getComponentHost();
                                    if (controller != null) {
                                        controller.switchComponent(displayContainer.getId(), models.get(i).getFragment());
                                        previousModel = currentModel;
                                        currentModel = models.get(i);
                                        shutterOutButton.setVisibility(View.INVISIBLE);
                                        researchCaptureButton.setVisibility(View.INVISIBLE);
                                        shutterButtonRoot.setVisibility(View.INVISIBLE);
                                        models.get(i).onContextAttached(getContext());
                                    }
                                    break;
                                }
                            }
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The second listener starts the install and then finishes the host
                            // activity, which ends the page.
                            VTouchInstallUtils.installVTouchApk(getActivity().getApplicationContext());
                            getActivity().finish();
                        }
                    },
                    new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    });
        } else if (!switchDialog.isShowing()) {
            switchDialog.show();
        }
    }

    /**
     * Applies only when the single allowed mode is "scan_code" and photos are not supported. The
     * album button is then hidden, and the flash button drops its END_OF anchor and is centered in
     * its parent.
     */
    private void updateScanOnlyLayout() {
        if (launcherData != null && launcherData.getModeList().size() == 1 && launcherData.getModeList().contains("scan_code")
                && !launcherData.isSupportPhoto()) {
            albumButton.setVisibility(View.GONE);
            // Center the flash button
            ViewGroup.LayoutParams layoutParams = flashButton.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
                relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                relativeLayoutParams.removeRule(RelativeLayout.END_OF);
                relativeLayoutParams.setMarginStart(0);
                flashButton.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * Each model is detached from the activity before the list is emptied, so none keeps a
     * reference after destruction.
     */
    private void clearModels() {
        for (FragmentComponent model : models) {
            model.onActivityDetached(getActivity());
        }
        models.clear();
    }

    /**
     * The default model is chosen first, so that getCurrentModel can return it. Its menu id is
     * then used as the carousel position, falling back to 0 when no model is current.
     */
    private void scrollToSelected() {
        judgeNeedsAnalyzedImmediately();
        modelTouchHandler.switchDefaultModel(models);
        FragmentComponent model = modelTouchHandler.getCurrentModel(models);
        int position = model != null ? model.getMenuId() : 0;
        if (galleryLayoutManager != null) {
            galleryLayoutManager.scrollToPosition(modelRecyclerView, position);
        }
    }

    /**
     * Passing null removes every callback and message on mainHandler, which updateTips also
     * clears.
     */
    private void hideTips() {
        // remove all runnables
        mainHandler.removeCallbacksAndMessages(null);
        tipsText.setVisibility(View.GONE);
    }

    @Override
    public void setModelSelected(FragmentComponent model, boolean selected) {
        if (model == null) {
            return;
        }
        VTouchLog.info(TAG, "[setSelect] model: " + model.getClass().getSimpleName());
        boolean isHit = model.isEnabled();
        if (isHit != selected) {
            if (isHit) {
                model.refresh();
            } else {
                model.onContextAttached(getContext());
                updateTips();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initModels();
    }


    @Override
    public FragmentComponent getCurrentModel() {
        return currentModel;
    }

    private FragmentComponent currentModel;

    /**
     * Only event type 5 is handled, which is logged as the first frame becoming available. Touch
     * handling and the shutter click are installed on the UI thread at that point, and onPause
     * removes them again.
     */
    public void onCameraEvent(CameraEvent event) {
        if (5 == event.type) {
            VTouchLog.info(TAG, "CameraEvent.Event.FIRST_FRAME_AVAILABLE");
            if (isAdded()) {
                runOnUiThreadIfAlive(new Runnable() {
                    @Override
                    public void run() {
                        displayContainer.setOnTouchListener(modelTouchHandler);
                        // Fast repeated taps are ignored. Otherwise the tap is forwarded to
                        // researchCaptureButton.
                        shutterButtonRoot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (SystemUiUtils.isRapidClick()) {
                                    return;
                                }
                                researchCaptureButton.performClick();
                                setShutterEnabled(true);
                            }
                        });
                    }
                });
            }
        }
    }


    @Override
    public void onScroll(int direction) {
        if (currentModel == null) {
            VTouchLog.error(TAG, "mCurrentModel is null");
            return;
        }
        int position = currentModel.getMenuId();
        if (direction == PREV_DIRECTION) {
            if (position - 1 >= 0) {
                showSwitchDialog();
            }
        } else if (direction == NEXT_DIRECTION) {
            if (position + 1 < modelRecyclerView.getAdapter().getItemCount()) {
                showSwitchDialog();
            }
        } else {
            VTouchLog.error(TAG, "scrollEvent.invalid direction = " + direction);
        }
    }


    public void setShutterEnabled(boolean enabled) {

    }


    /**
     * Does nothing until initModels has created modelTouchHandler, or when the intent maps to no
     * model. Otherwise the old model is deselected, the new one is switched to and then marked
     * selected.
     */
    public void switchModelByIntent(Intent intent) {
        if (modelTouchHandler != null) {
            FragmentComponent oldModel = getCurrentModel();
            FragmentComponent newModel = modelTouchHandler.parseModelFromCameraScene(getModels(), intent);
            if (newModel != null) {
                if (oldModel != null) {
                    setModelSelected(oldModel, false);
                }
                switchModel(newModel, false);
                setModelSelected(newModel, true);
            }
        }
    }

    public void unlockModel() {
        VTouchLog.debug(TAG, "try to unlock model");
        setItemsClickable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearModels();
    }

    /**
     * Does nothing while the main switch is off. Pending handler work is cleared first, and a
     * missing or empty title hides the tip instead of showing blank text.
     */
    void updateTips() {
        if (!SwitchUtils.INSTANCE.isMainSwitchOpen(getContext())) {
            return;
        }
        mainHandler.removeCallbacksAndMessages(null);
        if (currentModel != null && tipsText != null) {
            String text = currentModel.getTitle();
            if (TextUtils.isEmpty(text)) {
                tipsText.setVisibility(View.GONE);
                return;
            }
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(text);
        }
    }

    @Override
    public ViewGroup createRootView(ViewGroup container) {
        Context context = container.getContext();
        updateOrientation(context);
        lastOrientation = currentOrientation;
        this.parentContainer = container;
        rootView = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.camera_model, container, false);
        tipsText = rootView.findViewById(R.id.tips);
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            if (window != null) {
                window.setNavigationBarColor(ResourceUtils.INSTANCE.getColor(R.color.background_black));
            }
        }
        initViews(container);
        switching = false;
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        displayContainer.setOnTouchListener(null);
        shutterButtonRoot.setOnClickListener(null);
        needsAnalyzeImmediately = false;
        if (orientationSensor != null) {
            orientationSensor.stop();
        }
        if (switchDialog != null && switchDialog.isShowing()) {
            switchDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        unlockModel();
        needsAnalyzeImmediately = true;
        ComponentController controller = getComponentHost();
        if (controller != null && controller.getNavigator() != null) {
            boolean isOn = controller.getNavigator().isTorchOn();
            flashButton.setSelected(isOn);
        }
        // Ensure tips visibility
        updateTips();
    }


    @Override
    public void addModel(FragmentComponent model) {
        if (model != null && !models.contains(model) && model instanceof BaseFragment) {
            models.add(model);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        hideTips();
    }

    @Override
    public ArrayList<FragmentComponent> getModels() {
        return models;
    }


    @Override
    public void updateAdapter() {
        Collections.sort(models, new Comparator<FragmentComponent>() {
            @Override
            public int compare(FragmentComponent modelItem, FragmentComponent otherModelItem) {
                int offset = modelItem.getMenuId() - otherModelItem.getMenuId();
                return Integer.signum(offset);
            }
        });
        final ArrayList dataset = new ArrayList<>(models);
        modelAdapter = new ModelItemAdapter(getContext(), dataset, this);
        modelRecyclerView.setAdapter(modelAdapter);
        addGradientDecoration();

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (DeviceTypeUtils.isFoldable()) {
            updateOrientation(getContext());
            if (lastOrientation != currentOrientation) {
                initFunctionViews();

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) modelRecyclerContainer.getLayoutParams();
                if (ScreenUtils.isFolderState()) {
                    layoutParams.bottomMargin = DensityUtils.INSTANCE.dpToPx(62f);
                } else {
                    layoutParams.bottomMargin = DensityUtils.INSTANCE.dpToPx(166f);
                }

                modelRecyclerContainer.setLayoutParams(layoutParams);
                if (modelAdapter != null) {
                    modelAdapter.notifyDataSetChanged();
                }

                lastOrientation = currentOrientation;


                // initFunctionViews has just rebound the shutter fields to newly inflated views,
                // so their visibility is reapplied here. The shutter controls are hidden for a
                // ScanModel and shown for any other model.
                if (currentModel instanceof ScanModel) {
                    shutterOutButton.setVisibility(View.INVISIBLE);
                    researchCaptureButton.setVisibility(View.INVISIBLE);
                    shutterButtonRoot.setVisibility(View.INVISIBLE);
                } else {
                    shutterOutButton.setVisibility(View.VISIBLE);
                    researchCaptureButton.setVisibility(View.VISIBLE);
                    shutterButtonRoot.setVisibility(View.VISIBLE);
                }
            }

            modelRecyclerContainer.setVisibility(modelRecyclerView.getVisibility());

            updateFunctionEndMargin();
        }
    }

    @Override
    public void switchModel(FragmentComponent target, boolean success) {
        if (displayContainer != null) {
            displayContainer.setEnabled(true);
            VTouchLog.debug(TAG, "switchModel nummmmm:" + target.getMenuId());
            if (!models.contains(target)) {
                VTouchLog.error(TAG, "switchModel.model is not added to menu, model = " + target.getSubtitle());
                return;
            }
            if (target != currentModel) {
                ComponentController controller = getComponentHost();
                if (controller != null) {
                    controller.switchComponent(displayContainer.getId(), target.getFragment());
                    if (target instanceof ScanModel) {
                        previousModel = currentModel;
                        currentModel = target;
                        shutterOutButton.setVisibility(View.INVISIBLE);
                        researchCaptureButton.setVisibility(View.INVISIBLE);
                        shutterButtonRoot.setVisibility(View.INVISIBLE);
                    } else if (modelRecyclerView != null) {
                        runOnUiThreadIfAlive(new Runnable() {
                            @Override
                            public void run() {
                                showSwitchDialog();
                            }
                        });
                    }
                }
            }

        } else {
            // With no display container nothing is switched, and the case is only reported as an
            // event.
            EventReporter.report("10030_25", "10030_1_1", 2,
                    1, "mModelDisplayContainer is null");
        }
    }

    /**
     * Acts only inside a BaseActivity. The button is cleared first, and the torch is turned off
     * only if it is currently on.
     */
    public void resetFlash() {
        if (getActivity() instanceof BaseActivity) {
            flashButton.setSelected(false);
            ComponentController controller = ((BaseActivity) getActivity()).getLauncherDelegate();
            if (controller != null && controller.getNavigator() != null) {
                boolean isOn = controller.getNavigator().isTorchOn();
                if (isOn) {
                    controller.getNavigator().setTorch(false);
                }
            }
        }
    }

    @Override
    public void onModelSelected(FragmentComponent model) {
        //点击操作前先把之前的所有选中状态都取消掉
        for (FragmentComponent item : models) {
            if (item != model) {
                setModelSelected(item, false);
            }
        }
        switchModel(model, false);
        setModelSelected(model, true);
    }

    public ViewGroup getModelContainer() {
        return modelRecyclerContainer;
    }

    @Override
    public ComponentController getCameraController() {
        return getComponentHost();
    }

    /**
     * Inflates both control layouts on each call but attaches only one of them. The left layout
     * goes into the end column when folded, and the bottom layout goes into the root container
     * otherwise, while the other container is emptied and hidden. The button lookups come after
     * addView, so they search a tree that already includes the layout just added.
     */
    public void initFunctionViews() {
        Context context = parentContainer.getContext();
        functionEndContainer = rootView.findViewById(R.id.camera_function_end);
        functionRootContainer = rootView.findViewById(R.id.camera_function_root);
        ConstraintLayout leftContainer = (ConstraintLayout) View.inflate(context, R.layout.camera_function_left, null);
        ConstraintLayout bottomContainer = (ConstraintLayout) View.inflate(context, R.layout.camera_function_bottom, null);

        if (ScreenUtils.isFolderState()) {
            functionRootContainer.setVisibility(View.GONE);
            functionRootContainer.removeAllViews();
            functionEndContainer.setVisibility(View.VISIBLE);
            functionEndContainer.addView(leftContainer);
        } else {
            functionEndContainer.setVisibility(View.GONE);
            functionEndContainer.removeAllViews();
            functionRootContainer.setVisibility(View.VISIBLE);
            functionRootContainer.addView(bottomContainer);
        }

        albumButton = rootView.findViewById(R.id.album);
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (launcherData != null) {
                    Intent intent = new Intent();
                    intent.setAction("com.vivo.gallery.ACTION_PICK");
                    intent.setType("image/*");
                    try {
                        if (getActivity() != null) {
                            // Opens an image picker through the gallery action with request code
                            // 21. A launch failure is logged rather than thrown.
                            getActivity().startActivityForResult(intent, 21);
                        }
                    } catch (Exception e) {
                        VTouchLog.error(TAG, e.getMessage());
                    }
                }
            }
        });

        shutterButtonRoot = rootView.findViewById(R.id.btn_root);
        shutterButtonRoot.setContentDescription(context.getString(R.string.cm_description_taking_pictures));

        // The parent container's context must be a BaseActivity, or this cast throws a
        // ClassCastException.
        BaseActivity activity = (BaseActivity) context;
        ComponentController controller = activity.getLauncherDelegate();
        flashButton = rootView.findViewById(R.id.flash);
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the torch from its current state. The description names the next action,
                // so turning the torch off sets the "open" text. The button's selected state flips
                // even when no controller or navigator is present.
                if (controller != null && controller.getNavigator() != null) {
                    boolean isOn = controller.getNavigator().isTorchOn();
                    controller.getNavigator().setTorch(!isOn);
                    if (isOn) {
                        flashButton.setContentDescription(getString(R.string.cm_description_flash_open));
                    } else {
                        flashButton.setContentDescription(getString(R.string.cm_description_flash_close));
                    }
                }
                flashButton.setSelected(!flashButton.isSelected());
            }
        });
        shutterOutButton = rootView.findViewById(R.id.shutter_out);
        SystemUiUtils.setNightMode(shutterOutButton, 0);
        researchCaptureButton = rootView.findViewById(R.id.research_capture);
        SystemUiUtils.setNightMode(researchCaptureButton, 0);
        updateScanOnlyLayout();
    }
}
