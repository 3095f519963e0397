/*
 * Builds the menus and card views for result cards and reports their use to analytics.
 * createErrorPopup and createChoicePopup each create a popup whose only action sends the
 * "incorrect" report, shows a toast and dismisses the popup. showPopupWindow and showDropDown
 * display those popups and log a "more" click for the card type. createCardView picks a card class
 * from a numeric type, and isErrorCardType tests the same numbers separately.
 */
package cardmenu

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ListPopupWindow
import android.widget.TextView
import carddialog.UiProxy
import com.vivo.base.common.utils.DensityUtils
import com.vivo.base.common.utils.ToastUtils
import com.vivo.base.common.utils.TypefaceUtils
import com.vivo.base.common.utils.VTouchLog
import com.vivo.resultpage.R
import com.vivo.resultpage.ui.card.cardview.BaseCardView
import com.vivo.resultpage.ui.card.cardview.NoDataCard
import com.vivo.resultpage.ui.card.cardview.NotWlanTipsCard
import com.vivo.resultpage.ui.card.cardview.OfflineCard
import com.vivo.resultpage.ui.card.cardview.ScanUserChooseCard
import com.vivo.resultpage.ui.card.cardview.TextCard
import com.vivo.resultpage.ui.card.cardview.WifiCard
import com.vivo.resultpage.ui.card.cardview.delivery.DeliveryCard
import com.vivo.vtouch.buriedpoint.data.CardExposureBuriedPoint
import com.vivo.vtouch.buriedpoint.data.EventResultPageButtonClickUtils
import popup.ListPopupAdapter
import popup.CardPopupWindow

object CardMenuHelper {

    /**
     * Sends the "incorrect"/"card" button event, shows the commit toast and closes the popup.
     * onPopupItemClick does the same for the list popup.
     */
    private fun onReportClick(context: Context, popWindow: CardPopupWindow, view: View?) {
        EventResultPageButtonClickUtils.reportButtonClick("incorrect", "card")
        val toast = context.getString(R.string.rp_commit_tips)
        ToastUtils.showToast(toast)
        popWindow.dismiss()
    }

    fun createErrorPopup(context: Context, anchorView: View): CardPopupWindow {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with a null root, so the layout's own root params are not applied. The 142dp
        // width is set on the builder instead.
        val cardView = layoutInflater.inflate(R.layout.card_popwindow_layout, null)
        cardView.findViewById<TextView>(R.id.tvRecognizeError).typeface =
            TypefaceUtils.getDefaultTypeface()
        val popWindow = CardPopupWindow.Builder()
            .contentView(cardView)
            .width(
                DensityUtils.dpToPx(142f)
            )
            .focusable(true)
            .outsideTouchable(true)
            .animationStyle(R.style.popwindow_animation_style)
            .anchorView(anchorView)
            .build(context)
        // The listener is set after build so that the lambda can capture the finished popWindow
        // and dismiss it.
        cardView.findViewById<TextView>(R.id.tvRecognizeError).setOnClickListener {
            onReportClick(
                context,
                popWindow,
                it
            )
        }
        return popWindow
    }

    private fun onPopupItemClick(
        context: Context,
        popWindow: ListPopupWindow,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        EventResultPageButtonClickUtils.reportButtonClick("incorrect", "card")
        val toast = context.getString(R.string.rp_commit_tips)
        ToastUtils.showToast(toast)
        popWindow.dismiss()
    }

    fun createChoicePopup(context: Context, anchorView: View): ListPopupWindow {
        // The style is looked up by name in another package at runtime. getIdentifier returns 0
        // when it is not found, which leaves no default style.
        val popWindow = ListPopupWindow(
            context,
            null,
            0,
            context.resources.getIdentifier(
                "Widget.Vigour.ListPopupWindow",
                "style",
                "vivo"
            )
        )
        val menu = ArrayList<String>()
        menu.add(context.resources.getString(R.string.rp_result_not_right))
        val adapter = ListPopupAdapter(context, menu)
        // The menu has a single entry, so every item click reports and dismisses without reading
        // position or id.
        adapter.setOnItemClickListener { parent, view, position, id ->
            onPopupItemClick(context, popWindow, parent, view, position, id)
        }
        popWindow.setAdapter(adapter)

        return popWindow
    }

    fun createCardView(context: Context, cardType: Int, uiProxy: UiProxy? = null): BaseCardView {
        VTouchLog.debug("CardManager", "getCardView.cardType = $cardType")
        // Only the listed values get special cards. For example, 7999 gives NoDataCard and 8003
        // gives OfflineCard.
        val baseCardView = when (cardType) {
            // error and empty result types that show the no-data card
            -9999, -9997, -9995, 7999,
            -9993, -9992, -9991, -9990, -9989, -9988, -9987, -9986, -9985, -9984,
            -9981, -9980
            -> NoDataCard(context, uiProxy)
            5 -> NotWlanTipsCard(context, uiProxy)//无WLAN弹卡
            8013 -> TextCard(context, uiProxy)
            8019 -> ScanUserChooseCard(context = context)
            8001 -> WifiCard(context = context)//wifi连接弹卡
            8002 -> DeliveryCard(context, uiProxy) //物流卡
            else -> OfflineCard(context, uiProxy)
        }

        // initView runs before bindCardType on each card.
        baseCardView.initView()
        baseCardView.bindCardType(baseCardView, cardType)
        return baseCardView
    }

    fun isErrorCardType(cardType: Int?): Boolean {
        VTouchLog.debug("CardManager", " isErrorCardType = $cardType")
        // Null gives false. The range -9999..-9980 is inclusive and also covers values absent from
        // the NoDataCard branch of createCardView, such as -9998. So do 0 and 5, which get
        // OfflineCard and NotWlanTipsCard there.
        return cardType != null &&
                ((-9999 <= cardType &&
                        cardType <= -9980) ||
                        cardType == 7999 ||
                        cardType == 0 ||
                        cardType == 5)
    }

    fun showPopupWindow(window: ListPopupWindow?, anchorView: View, cardType: Int?) {
        // Each setter is null-safe, so a null window shows nothing, yet both analytics calls below
        // still run. The list opens 6dp below the anchor and 4dp toward the start.
        window?.width = DensityUtils.dpToPx(142f)
        window?.anchorView = anchorView
        window?.verticalOffset = DensityUtils.dpToPx(6f)
        window?.horizontalOffset = -DensityUtils.dpToPx(4f)
        window?.isModal = true
        window?.setDropDownGravity(Gravity.TOP or Gravity.END)
        window?.show()
        // With a null cardType, Kotlin's toString stores the text "null".
        CardExposureBuriedPoint.getInstance()?.putValue("card_type", cardType.toString())
        EventResultPageButtonClickUtils.reportNoJumpClick(cardType, "more")
    }

    fun showDropDown(popWindow: CardPopupWindow?, anchorView: View, cardType: Int?) {
        // Passes 6dp, then 4dp as offsets with top-end gravity. These values come in a different
        // order from those used in showPopupWindow.
        popWindow?.showAsDropDown(
            anchorView,
            DensityUtils.dpToPx(6f),
            DensityUtils.dpToPx(4f),
            Gravity.TOP or Gravity.END
        )
        CardExposureBuriedPoint.getInstance()?.putValue("card_type", cardType.toString())
        EventResultPageButtonClickUtils.reportNoJumpClick(cardType, "more")
    }

}
