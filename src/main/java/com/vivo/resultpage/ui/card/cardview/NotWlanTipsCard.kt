/*
 * Builds a card that inflates the no-WLAN tip layout and adds it without the base card background,
 * styling it for the device type and night mode. applyCardBackground inflates the view and wires
 * the retake and rescan buttons. It then picks the image, starts it if it animates, and hands the
 * view to addCardView. onBindStart hides the title head and function view. A retake tap sends an
 * intent tagged "wlan" that carries the launcher data's source id; a rescan tap does nothing.
 */
package com.vivo.resultpage.ui.card.cardview

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import carddialog.UiProxy
import com.vivo.base.common.utils.DeviceTypeUtils
import com.vivo.base.common.utils.FontWeightUtils
import com.vivo.base.common.utils.NightModeUtils
import com.vivo.base.common.utils.ResourceUtils
import com.vivo.base.common.utils.ScreenUtils
import com.vivo.base.common.utils.SystemUiUtils
import com.vivo.resultpage.R
import com.vivo.vtouch.common.datamanager.LauncherDataSource
import shape.BackgroundShapes

class NotWlanTipsCard : BaseCardView {

    override fun isCardBackgroundEnabled(): Boolean {
        return false
    }

    constructor(context: Context) : super(context) {}
    constructor(context: Context, uiProxy: UiProxy?) : this(context) {}

    override fun applyCardBackground() {
        super.applyCardBackground()
        val cardView: View = LayoutInflater.from(viewContext).inflate(R.layout.vision_not_wlan_card, null)
        // isCardBackgroundEnabled returns false here, so this block always runs. On a pad in night
        // mode both colours are set, and the night colour wins because it is set second.
        if (!isCardBackgroundEnabled()) {
            if (DeviceTypeUtils.isPadProduct()) {
                cardView.setBackgroundColor(ResourceUtils.getColor(R.color.rp_card_bg_color))
            }
            if (NightModeUtils.tag) {
                cardView.setBackgroundColor(ResourceUtils.getColor(R.color.rp_card_bg_color_night))
            }
        }
        val retakeButton: TextView = cardView.findViewById(R.id.vision_card_retake)
        val rescanArea: TextView = cardView.findViewById(R.id.vision_card_rescan_area)
        retakeButton.setOnClickListener(View.OnClickListener { onRetakeClick() })
        rescanArea.setOnClickListener(View.OnClickListener { onRescanClick() })
        val gifImg: ImageView = cardView.findViewById(R.id.vision_card_error_img)
        SystemUiUtils.setNightMode(gifImg, 0)
        // Phones keep the common empty image and pads switch to a different drawable. The chosen
        // id is applied only after the phone-only styling below.
        var id: Int = R.drawable.rp_ic_common_empty
        if (DeviceTypeUtils.isPadProduct()) {
            id = R.drawable.vision_ic_card_no_date
        }
        // Only phones get rounded button backgrounds and the heavier font weight; pads keep
        // whatever the layout defines.
        if (!DeviceTypeUtils.isPadProduct()) {
            retakeButton.setBackground(
                BackgroundShapes.createRoundRectDrawable(
                    ScreenUtils.selectRadiusByLevel(27.5f, 27.5f, 27.5f, 27.5f),
                    viewContext.getColor(R.color.rp_no_data_btn_color)
                )
            )
            rescanArea.setBackground(
                BackgroundShapes.createRoundRectDrawable(
                    ScreenUtils.selectRadiusByLevel(27.5f, 27.5f, 27.5f, 27.5f),
                    viewContext.getColor(R.color.rp_no_data_btn_color)
                )
            )
            FontWeightUtils.setFontWeight(retakeButton, FontWeightUtils.getFontVivo80())
            FontWeightUtils.setFontWeight(rescanArea, FontWeightUtils.getFontVivo80())
        }
        ResourceUtils.setImageRes(gifImg, id)
        // Starts the image only on phones, and only if the drawable set above is Animatable.
        if (!DeviceTypeUtils.isPadProduct()) {
            val drawable: Drawable? = gifImg.getDrawable()
            if (drawable is Animatable) {
                drawable.start()
            }
        }
        addCardView(cardView, false)
    }

    override fun onBindStart() {
        super.onBindStart()
        if (mCardTitleHead != null) {
            mCardTitleHead!!.setVisibility(GONE)
        }
        if (mFunctionView != null) {
            mFunctionView!!.setVisibility(GONE)
        }
    }

    private fun onRetakeClick() {
        val intent = Intent("vivo.intent.action.vtouch.launcher.out_screen")
        // The intent carries a retake marker of "wlan" and a uri whose id query parameter is the
        // current launcher data's source id. When getData returns null, the value passed for id is
        // null.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("retake", "wlan")
        val uriBuilder: Uri.Builder = Uri.parse("app://launcher.example/launcher").buildUpon()
        intent.putExtra("uri", LauncherDataSource.instance.getData().let { uriBuilder.appendQueryParameter("id", it?.sourceId).toString() })
        context.startActivity(intent)
    }

    private fun onRescanClick() {
        // Rescanning an area does nothing on this card
    }
}
