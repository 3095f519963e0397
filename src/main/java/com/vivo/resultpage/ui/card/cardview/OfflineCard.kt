/*
 * Shows an error card with a message, an image, a retry button and a set-network button, and no
 * base card background. applyCardBackground inflates the layout, picks the camera-only or the
 * standard button set, and moves the buttons on a folded foldable. It then calls setCardContent,
 * which chooses text, image and listeners from mCardType, before adding the view and sizing the
 * buttons. Retry taps, from the card buttons or from footer items routed through onItemClick, call
 * finish on the first ResultFragment found. Set-network taps prepare network settings and report a
 * click event.
 */
package com.vivo.resultpage.ui.card.cardview

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import carddialog.ResultFragment
import carddialog.UiProxy
import com.vivo.base.common.utils.DensityUtils
import com.vivo.base.common.utils.DeviceTypeUtils
import com.vivo.base.common.utils.FontSizeLimitUtils
import com.vivo.base.common.utils.FontWeightUtils
import com.vivo.base.common.utils.ResourceUtils
import com.vivo.base.common.utils.ScreenUtils
import com.vivo.base.common.utils.SystemUiUtils
import com.vivo.base.common.utils.VTouchLog
import com.vivo.resultpage.R
import com.vivo.vtouch.buriedpoint.data.EventResultPageButtonClickUtils
import com.vivo.vtouch.common.datamanager.LauncherDataSource
import network.NetworkSettingsHelper
import shape.BackgroundShapes

class OfflineCard : BaseCardView {

    constructor(context: Context, uiProxy: UiProxy?) : this(context) {}
    constructor(context: Context) : super(context) {
    }

    // Links each button with the container around it
    private fun setupRetryViews(retryContainer: View) {
        val retryBtn: View = retryContainer.findViewById(R.id.vision_card_error_button_retry)
        val setNetworkBtn: View =
            retryContainer.findViewById(R.id.vision_card_error_button_set_network)
        val retryGroup: ViewGroup = retryContainer.findViewById(R.id.vg_retry)
        val setNetworkGroup: ViewGroup = retryContainer.findViewById(R.id.vg_set_network)
        ScreenUtils.setClickForwarder(retryBtn, retryGroup)
        ScreenUtils.setClickForwarder(setNetworkBtn, setNetworkGroup)
    }

    /**
     * Finishes the host only when viewContext is an Activity; otherwise a cancel tap does nothing.
     */
    private fun closeActivity() {
        if (viewContext is Activity) {
            (viewContext as Activity).finish()
        }
    }

    /**
     * True only when launcher data exists, its sourceId is "camera" and isOnlyRecognize is true.
     * Null data yields false because both comparisons fail.
     */
    private fun isCameraOnlyRecognize(): Boolean {
        return (LauncherDataSource.instance.getData()?.sourceId == "camera"
                && LauncherDataSource.instance.getData()?.isOnlyRecognize == true)
    }

    /**
     * Retry works by calling finish on the first ResultFragment in the support fragment manager
     * and then stopping. It does nothing outside a FragmentActivity or when no ResultFragment is
     * attached.
     */
    private fun refreshFragment() {
        if (viewContext is FragmentActivity) {
            val fm: FragmentManager = (viewContext as FragmentActivity).supportFragmentManager
            val size: Int = fm.fragments.size
            for (i in 0 until size) {
                val fragment: Fragment = fm.fragments.get(i) as Fragment
                if (fragment is ResultFragment) {
                    (fragment as ResultFragment?)!!.finish()
                    return
                }
            }
        }
    }

    private fun setButtonWidths(
        screenWidth: Int,
        retryBtn: TextView,
        setNetworkBtn: TextView
    ) {
        // Splits the screen width, minus four 20dp gaps, between the two buttons using integer
        // division. For example, 1080px at density 3 gives (1080 - 240) / 2 = 420px each.
        val width: Int = (screenWidth - DensityUtils.dpToPx(20f) * 4) / 2
        retryBtn.setWidth(width)
        setNetworkBtn.setWidth(width)
    }

    private fun setCardContent(
        mails_page_image_message: TextView,
        mails_page_image_no_network: ImageView,
        vision_card_error_button_retry: TextView,
        vision_card_error_button_set_network: TextView,
        vg_set_network: RelativeLayout
    ) {
        var stringId: Int = R.string.vision_the_network_error
        var imageId: Int = R.drawable.rp_card_offline
        VTouchLog.debug("BaseCardView", " setCardContent, mCardType = $mCardType")
        // Card type -9982 swaps both the text and the image, and -9983 swaps only the text. 0 or
        // any other value keeps the default network-error text and offline image.
        when (mCardType) {
            -9982 -> {
                stringId = R.string.cm_server_error
                imageId = R.drawable.cm_server_error
            }
            -9983 -> stringId = R.string.cm_network_failure_tip
            0 -> stringId = R.string.vision_the_network_error
            else -> {}
        }
        ResourceUtils.setTextRes(mails_page_image_message, stringId)
        ResourceUtils.setImageRes(mails_page_image_no_network, imageId)
        vision_card_error_button_retry.setOnClickListener(View.OnClickListener { onRetryClick() })
        // A server error (-9982) hides the set-network group and the button's own container; the
        // button never gets a click listener.
        if (mCardType == -9982) {
            vg_set_network.setVisibility(GONE)
            (vision_card_error_button_set_network.parent as View).setVisibility(GONE)
        } else {
            vision_card_error_button_set_network.setOnClickListener(View.OnClickListener { onSetNetworkClick() })
        }
        // 控制字号
        FontSizeLimitUtils.limitFontSize(viewContext, vision_card_error_button_retry, 6)
        FontSizeLimitUtils.limitFontSize(viewContext, vision_card_error_button_set_network, 6)
        // The camera-only case gets extra top margins on the message and image instead of rounded
        // backgrounds. This check ignores the device type, so a pad in camera-only mode takes this
        // branch while still using the standard buttons. The margins are changed on the existing
        // params and are skipped if those are not LinearLayout params.
        if (isCameraOnlyRecognize()) {
            val params: LinearLayout.LayoutParams? =
                mails_page_image_message.getLayoutParams() as? LinearLayout.LayoutParams
            if (params != null) {
                params.topMargin = DensityUtils.dpToPx(37f)
            }
            val params2: LinearLayout.LayoutParams? =
                mails_page_image_no_network.getLayoutParams() as? LinearLayout.LayoutParams
            if (params2 != null) {
                params2.topMargin = DensityUtils.dpToPx(62f)
            }
        } else {
            vision_card_error_button_retry.setBackground(
                BackgroundShapes.createRoundRectDrawable(
                    ScreenUtils.selectRadiusByLevel(27.5f, 27.5f, 27.5f, 27.5f),
                    viewContext.getColor(R.color.rp_no_data_btn_color_no_night)
                )
            )
            vision_card_error_button_set_network.setBackground(
                BackgroundShapes.createRoundRectDrawable(
                    ScreenUtils.selectRadiusByLevel(27.5f, 27.5f, 27.5f, 27.5f),
                    viewContext.getColor(R.color.rp_no_data_btn_color_no_night)
                )
            )
            FontWeightUtils.setFontWeight(vision_card_error_button_retry, FontWeightUtils.getFontVivo80())
            FontWeightUtils.setFontWeight(vision_card_error_button_set_network, FontWeightUtils.getFontVivo80())
        }
    }

    override fun isCardBackgroundEnabled(): Boolean {
        return false
    }

    private fun onRetryClick() {
        refreshFragment()
    }

    private fun onSetNetworkClick() {
        openNetworkSettings()
    }

    /**
     * Both the card's set-network button and the footer's set-up-network item come here, so both
     * report the same click event after preparing NetworkSettingsHelper.
     */
    private fun openNetworkSettings() {
        NetworkSettingsHelper.prepare()
        // report event
        EventResultPageButtonClickUtils.reportNoJumpClick(0, "set_up_network")
    }

    /**
     * Footer buttons carry their string resource id as the tag. Refresh, cancel and set-up-network
     * map to the three actions, and any other tag does nothing here. Every non-null tag still
     * reaches super.onItemClick.
     */
    override fun onItemClick(v: View) {
        if (v.getTag() == null) {
            return
        }
        if (v.getTag() is Int) {
            val buttonText: Int = v.getTag() as Int
            if (buttonText == R.string.vision_card_refresh) {
                refreshFragment()
            }
            if (buttonText == R.string.vision_cancel) {
                closeActivity()
            }
            if (buttonText == R.string.vision_set_up_the_network) {
                openNetworkSettings()
            }
        }
        super.onItemClick(v)
    }

    override fun applyCardBackground() {
        super.applyCardBackground()
        val cardView: View = LayoutInflater.from(viewContext).inflate(R.layout.vision_card_offline, null)
        val mails_page_image_no_network: ImageView = cardView.findViewById(R.id.vision_card_error_img)
        SystemUiUtils.setNightMode(mails_page_image_no_network, 0)
        val mails_page_image_message: TextView = cardView.findViewById(R.id.vision_card_error_tips)
        var vision_card_error_button_retry: TextView
        var vision_card_error_button_set_network: TextView
        var vg_set_network: RelativeLayout
        // The camera button set is used only for camera-only recognition on a device that is not a
        // pad. It shows the camera button root and hides the standard one, while vg_set_network
        // comes from the same id in both cases.
        if (isCameraOnlyRecognize() && !DeviceTypeUtils.isPadProduct()) {
            vision_card_error_button_retry =
                cardView.findViewById(R.id.vision_card_camera_error_button_retry)
            vision_card_error_button_set_network =
                cardView.findViewById(R.id.vision_card_camera_error_button_set_network)
            vg_set_network = cardView.findViewById(R.id.vg_set_network)
            cardView.findViewById<LinearLayout>(R.id.vision_card_camera_error_button_root).setVisibility(View.VISIBLE)
            cardView.findViewById<LinearLayout>(R.id.vision_card_error_button_root).setVisibility(GONE)
        } else {
            vision_card_error_button_retry = cardView.findViewById(R.id.vision_card_error_button_retry)
            vision_card_error_button_set_network =
                cardView.findViewById(R.id.vision_card_error_button_set_network)
            vg_set_network = cardView.findViewById(R.id.vg_set_network)
        }
        // On a folded foldable the two buttons leave the centre: retry aligns to the parent end
        // and set-network to the parent start, each 120dp wide with a 12dp outer margin. Both
        // buttons' parents must be RelativeLayouts or the casts throw.
        if (DeviceTypeUtils.isFoldable() && ScreenUtils.isFolderState()) {
            var params: RelativeLayout.LayoutParams = vision_card_error_button_retry.getLayoutParams() as RelativeLayout.LayoutParams
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL)
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
            params.setMarginEnd(DensityUtils.dpToPx(12f))
            vision_card_error_button_retry.setWidth(DensityUtils.dpToPx(120f))
            vision_card_error_button_retry.setLayoutParams(params)


            params = vision_card_error_button_set_network.getLayoutParams() as RelativeLayout.LayoutParams
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL)
            params.addRule(RelativeLayout.ALIGN_PARENT_START)
            params.setMarginStart(DensityUtils.dpToPx(12f))
            vision_card_error_button_set_network.setWidth(DensityUtils.dpToPx(120f))
            vision_card_error_button_set_network.setLayoutParams(params)
        }

        //界面内容
        setCardContent(
            mails_page_image_message,
            mails_page_image_no_network,
            vision_card_error_button_retry,
            vision_card_error_button_set_network,
            vg_set_network
        )
        addCardView(cardView, false)
        // setCardContent has already set the image, so this starts whichever drawable was chosen
        // for the card type, if it is Animatable.
        val drawable: Drawable? = mails_page_image_no_network.getDrawable()
        if (drawable is Animatable) {
            drawable.start()
        }
        // Forwarding is wired on the standard retry and set-network ids, even when the camera
        // button set is the one shown.
        setupRetryViews(cardView)

        // This runs unless a foldable is in the folded state, which keeps the 120dp widths set
        // above. Width comes from the screen's short side, so it does not change with orientation.
        if (!DeviceTypeUtils.isFoldable() || !ScreenUtils.isFolderState()) {
            setButtonWidths(
                ScreenUtils.getScreenShortSide(),
                vision_card_error_button_retry,
                vision_card_error_button_set_network
            )
        }
    }

    /**
     * After a configuration change, rounded backgrounds are rebuilt for the reshoot and reselect
     * buttons when they exist in this view. A missing button is skipped through the safe call.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val vision_card_error_button_reshoot = findViewById<TextView>(R.id.vision_card_error_button_reshoot)
        val vision_card_error_button_reselect = findViewById<TextView>(R.id.vision_card_error_button_reselect)
        vision_card_error_button_reshoot?.setBackground(
            BackgroundShapes.createRoundRectDrawable(
                ScreenUtils.selectRadiusByLevel(27.5f, 27.5f, 27.5f, 27.5f),
                viewContext.getColor(R.color.rp_no_data_btn_color)
            )
        )
        vision_card_error_button_reselect?.setBackground(
            BackgroundShapes.createRoundRectDrawable(
                ScreenUtils.selectRadiusByLevel(27.5f, 27.5f, 27.5f, 27.5f),
                viewContext.getColor(R.color.rp_no_data_btn_color)
            )
        )
    }

    /**
     * Does not call super.onBindStart and only hides the title head.
     */
    override fun onBindStart() {
        if (mCardTitleHead != null) {
            mCardTitleHead!!.setVisibility(GONE)
        }
    }

}
