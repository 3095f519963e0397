/*
 * Runs the camera preview screen. onCreateView inflates the layout and finds the views.
 * onActivityCreated then builds a CameraPresenter around the texture view, which must already
 * exist. The fragment's lifecycle callbacks drive that presenter: onResume starts the preview only
 * when the required permissions are held, and onPause and onDestroy stop it. previewRunning is set
 * by startCameraPreview and cleared by stopCameraPreview, and onConfigurationChanged reads it to
 * restart the preview when a foldable changes fold state. A display listener, plus a post on the
 * texture view, records the root layout's size for each orientation and the last rotation seen.
 */
package app.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.base.common.datamanager.LauncherData;
import com.vivo.base.common.utils.Constants;
import com.vivo.base.common.utils.DeviceTypeUtils;
import com.vivo.base.common.utils.DisplayUtils;
import com.vivo.base.common.utils.ScreenUtils;
import com.vivo.base.common.utils.VTouchLog;
import com.vivo.base.component.camera.AutoFitTextureView;
import com.vivo.iot.sdk.rx.RxBus;
import com.vivo.base.ui.widget.AutoOrientationLayout;
import com.vivo.base.ui.widget.BlurImageView;
import com.vivo.camerascan.R;
import com.vivo.vtouch.common.datamanager.LauncherDataSource;

import app.camera.touch.BaseFragment;
import event.CameraEvent;
import preview.CameraControl;
import preview.PreviewCallback;
import preview.PreviewCallbackHost;
import pub.devrel.easypermissions.EasyPermissions;

public class CameraFragment extends BaseFragment implements CameraControl, PreviewCallbackHost {

    /**
     * Shows a still bitmap inside pictureParent; hidePicture and onDestroy clear it.
     */
    private ImageView pictureView;

    private BlurImageView blurView;
    private RelativeLayout pictureParent;
    private CameraPresenter presenter;
    private ViewGroup rootView;
    private AutoOrientationLayout rootLayout;
    private AutoFitTextureView textureView;

    /**
     * True from startCameraPreview until stopCameraPreview; onConfigurationChanged restarts the
     * preview only while this is set.
     */
    private boolean previewRunning = false;
    /**
     * onDestroy detaches this from pictureView and recycles it if it is not already recycled.
     */
    private Bitmap shownBitmap = null;
    /**
     * Fold state from ScreenUtils.isFolderState at the last check; onConfigurationChanged compares
     * it against the current state.
     */
    private boolean isLandscape = false;
    /**
     * Portrait and landscape sizes of the root layout; all four stay 0 until initTextureViewSize
     * runs after the first layout pass.
     */
    private int textureVerticalWidth = 0;
    private int textureVerticalHeight = 0;
    private int textureHorizontalWidth = 0;
    private int textureHorizontalHeight = 0;
    /**
     * Starts at -1 so the first real rotation (0, 90, 180 or 270) always counts as a change.
     */
    private float lastRotation=-1;

    public CameraFragment() {
    }

    /**
     * Records the root layout's rotation only when it differs from the last one and the portrait
     * size is known. Example: lastRotation -1, rotation 90, size 1080x2340, so lastRotation
     * becomes 90; a second call at 90 only logs. Before initTextureViewSize has run, the sizes are
     * 0 and every call only logs.
     */
    private void updateTextureOrientation()
    {
        float rotation = DisplayUtils.INSTANCE.getRotationDegrees(rootLayout);
        VTouchLog.info("CameraComponentAPI1","changeTextureOrientation.degree = "+rotation+", mTextureViewVerticalWidth = "+textureVerticalWidth+
                ", mTextureViewVerticalHeight = "+textureVerticalHeight+", mTextureViewHorizontalWidth = "+textureHorizontalWidth+", mTextureViewHorizontalHeight = "+textureHorizontalHeight);
        if((lastRotation!=rotation)&&(textureVerticalWidth!=0&&textureVerticalHeight!=0))
        {
           lastRotation = rotation;
        }else
        {
            VTouchLog.debug("CameraComponentAPI1","changeTextureOrientation:rotation is eq,so return");
        }
    }

    /**
     * Derives both orientations from the current size and rotation. Example: at rotation 0 with a
     * 1080x2340 root, portrait is 1080x2340 and landscape is 2340x1080; at rotation 90 with a
     * 2340x1080 root, the result is the same. This needs a laid-out view, or both sizes are 0.
     */
    private void initTextureViewSize()
    {
        int rootLayoutWidth = rootLayout.getWidth();
        int rootLayoutHeight = rootLayout.getHeight();
        float rotation = DisplayUtils.INSTANCE.getRotationDegrees(rootLayout);
        if (rotation == 0 || rotation == 180) {
            textureVerticalWidth = rootLayoutWidth;
            textureVerticalHeight = rootLayoutHeight;
            textureHorizontalWidth = rootLayoutHeight;
            textureHorizontalHeight = rootLayoutWidth;
        } else {
            textureVerticalWidth = rootLayoutHeight;
            textureVerticalHeight = rootLayoutWidth;
            textureHorizontalWidth = rootLayoutWidth;
            textureHorizontalHeight = rootLayoutHeight;
        }
        VTouchLog.info("CameraComponentAPI1","initTextureViewWidthHeight.degree = "+rotation+", mTextureViewVerticalWidth = "+textureVerticalWidth+
                ", mTextureViewVerticalHeight = "+textureVerticalHeight+", mTextureViewHorizontalWidth = "+textureHorizontalWidth+", mTextureViewHorizontalHeight = "+textureHorizontalHeight);
    }
    /**
     * Only display changes matter here; each one re-runs the orientation check.
     */
    private final DisplayManager.DisplayListener displayListener = new DisplayManager.DisplayListener() {
        @Override
        public void onDisplayAdded(int displayId) {

        }

        @Override
        public void onDisplayRemoved(int displayId) {

        }

        @Override
        public void onDisplayChanged(int displayId) {
            VTouchLog.debug("CameraComponentAPI1","onDisplayChanged:"+displayId);
            updateTextureOrientation();


        }
    };

    /**
     * Called from onCreateView; new Handler() binds to the calling thread's looper, so callbacks
     * arrive on that thread.
     */
    private void registerDisplayListener() {
        DisplayManager displayManager = (DisplayManager) getContext().getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager != null) {
            displayManager.registerDisplayListener(displayListener, new Handler());
        }
    }

    /**
     * Paired with registerDisplayListener and called from onDestroy.
     */
    private void unregisterDisplayListener() {
        DisplayManager displayManager = (DisplayManager) getContext().getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager != null) {
            displayManager.unregisterDisplayListener(displayListener);
        }
    }

    /**
     * Stops the preview before releasing the presenter. The image view is cleared before the
     * bitmap is recycled, so it never draws a recycled bitmap.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterDisplayListener();

        stopCameraPreview();
        onCameraClosed();

        if (presenter != null) {
            presenter.onActivityDestroy();
        }

        if (pictureView != null) {
            pictureView.setImageBitmap(null);
        }

        if (shownBitmap != null && !shownBitmap.isRecycled()) {
            shownBitmap.recycle();
        }
        shownBitmap = null;
    }
    /**
     * Turns the torch off and posts a camera event before tearing the preview down, so listeners
     * hear of the pause first.
     */
    @Override
    public void onPause() {
        super.onPause();

        // Switches the torch off. Unlike onDestroy, this assumes the presenter is set.
        presenter.setTorch(false);
        RxBus.getInstance().post(new CameraEvent(8));
        VTouchLog.debug("CameraComponentAPI1","onPause");
        onCameraClosed();
        stopCameraPreview();
    }


    /**
     * Forwards to the presenter, so it may only be called after onActivityCreated.
     */
    @Override
    public void setPreviewCallback(PreviewCallback callback) {
        presenter.setPreviewCallback(callback);
    }

    /**
     * Checks permissions on every resume. Without them the still-picture panel is shown and
     * previewRunning stays false.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (EasyPermissions.hasPermissions(getContext(), Constants.REQUIRED_PERMISSIONS)) {
            startCameraPreview();
        } else {
            showPictureParent();
        }
    }

    /**
     * The presenter is created here rather than in onCreateView. textureView is already set by
     * then, so onActivityCreate can install the surface texture on it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new CameraPresenter(getContext(), this);

        presenter.onActivityCreate(textureView);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.camera_main, container, false);
        setupViews(rootView);
        registerDisplayListener();
        // Seeds the fold state that onConfigurationChanged compares against.
        isLandscape = ScreenUtils.isFolderState();

        return rootView;
    }

    /**
     * Uses a transparent background when the launcher data's source id is "camera" and a dark one
     * otherwise; with no launcher data the layout's own background stays.
     */
    private void setupViews(View rootView) {
        rootLayout = rootView.findViewById(R.id.camera_main_root);
        LauncherData launcherData = LauncherDataSource.Companion.getInstance().getData();
        if (launcherData != null) {
            String source = launcherData.getSourceId();
            if ("camera".equals(source)) {
                rootLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            } else {
                rootLayout.setBackgroundColor(getResources().getColor(R.color.dark));
            }
        }
        textureView = rootView.findViewById(R.id.camera_main_texture);

        pictureView = rootView.findViewById(R.id.camera_main_show_picture);
        blurView = rootView.findViewById(R.id.blur_image_view);
        pictureParent = rootView.findViewById(R.id.camera_main_show_picture_parent);
        // Deferred until the view is laid out, so rootLayout reports real sizes. The sizes are
        // stored before the first orientation check reads them.
        textureView.post(new Runnable() {
            @Override
            public void run() {
                initTextureViewSize();
                updateTextureOrientation();
            }
        });

    }
    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    public Bitmap getPreviewBitmap() {
        return presenter.getPreviewBitmap();
    }

    public BlurImageView getBlurView() {
        return blurView;
    }

    private void showPictureParent() {
        pictureParent.setVisibility(View.VISIBLE);
    }

    public void focusAt(int x, int y) {
        presenter.focusAt(x, y);
    }

    public void setZoom(float zoom) {
        presenter.setZoom(zoom);
    }

    public float getZoom() {
        return presenter.getZoom();
    }

    public float getMaxZoom() {
        return presenter.getMaxZoom();
    }

    /**
     * Clears the still image and removes the panel from layout; startCameraPreview calls this
     * first.
     */
    public void hidePicture() {
        pictureView.setImageBitmap(null);
        pictureParent.setVisibility(View.GONE);
    }

    /**
     * Opens the camera through the presenter, then shows the pending blur bitmap. takeBlurBitmap
     * hands each bitmap out once, so a second call passes null.
     */
    @Override
    public void startCameraPreview() {
        hidePicture();
        previewRunning = true;
        presenter.onActivityResume();
        blurView.showBlurBitmap(presenter.takeBlurBitmap());

    }

    /**
     * Applies only to foldables. Example: isLandscape false, the fold state is now true and the
     * preview is running, so the preview is stopped and restarted. If it is not running, only the
     * stored state is updated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (DeviceTypeUtils.isFoldable()) {
            if (((isLandscape && !ScreenUtils.isFolderState()) || (!isLandscape && ScreenUtils.isFolderState())) && isPreviewing()) {
                stopCameraPreview();
                startCameraPreview();
            }
            isLandscape = ScreenUtils.isFolderState();
        }
    }

    public boolean isPreviewing() {
        return previewRunning;
    }

    /**
     * The flag is cleared first. The null checks let this run from onDestroy or onPause even when
     * the presenter or views were never created.
     */
    public void stopCameraPreview() {
        previewRunning = false;
        VTouchLog.debug("CameraComponentAPI1","stopCameraPreview");
        if (presenter != null) {
            presenter.onActivityPause();
        }
        if(blurView!=null) {
           VTouchLog.debug("CameraComponentAPI1","stopCameraPreview:clearAnimation");
           blurView.clearAnimation();
        }
    }

    @Override
    public void onPreviewStateChanged(boolean isPreview) {

    }

    @Override
    public void onCameraClosed() {

    }
}
