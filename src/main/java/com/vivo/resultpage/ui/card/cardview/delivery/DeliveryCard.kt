/*
 * Renders a delivery-tracking card with three states, which applyCardBackground picks from
 * deliveryEntry and queryNoData: an input form for the tracking number and phone, a no-information
 * layout, and a status timeline. A search click runs queryDelivery, which enqueues an OkHttp
 * request. Its callbacks then use the card's MainScope to install the parsed entry or set
 * queryNoData on the main thread, and rebind the header, body and footer in that order. Entered
 * phone numbers go into companion-object lists that every card shares. SuggestionAdapter shows up
 * to three recent ones in a popup under the phone field, and views are looked up through a
 * per-layout cache that each rebind empties.
 */
package com.vivo.resultpage.ui.card.cardview.delivery

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.base.common.CommonApplication
import com.vivo.base.common.manager.AssistantStatusManager
import com.vivo.base.common.utils.DensityUtils
import com.vivo.base.common.utils.DeviceTypeUtils
import com.vivo.base.common.utils.FontWeightUtils
import com.vivo.base.common.utils.ResourceUtils
import com.vivo.base.common.utils.ScreenUtils
import com.vivo.base.common.utils.SystemUiUtils
import com.vivo.base.common.utils.ToastUtils
import com.vivo.base.common.utils.setGradientCornerRadius
import com.vivo.base.common.utils.VTouchLog
import com.vivo.base.common.widget.JoviLensColorProgressBar
import com.vivo.resultpage.R
import com.vivo.resultpage.beans.cardbean.DeliveryEntry
import com.vivo.resultpage.ui.ResultActivity
import com.vivo.resultpage.ui.card.cardview.BaseCardView
import com.vivo.resultpage.widget.RoundImageView
import com.vivo.vtouch.buriedpoint.data.BuriedPointFactory
import com.vivo.vtouch.buriedpoint.data.EventDeliverySearchCardClick
import com.vivo.vtouch.buriedpoint.data.EventResultPageButtonClickUtils
import com.vivo.vtouch.buriedpoint.data.DeferredEventPoint as EventScanResultPageOrClick
import com.vivo.vtouch.buriedpoint.data.PageTypeHolder
import com.vivo.vtouch.buriedpoint.data.PullRequestParams
import com.vivo.vtouch.common.datamanager.LauncherDataSource
import carddialog.ResultFragment
import carddialog.UiProxy
import express.ExpressNoStore
import express.PopupBackground
import net.jalrenix.HttpUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Implements CoroutineScope by delegating to its own MainScope, so the launch calls inside the
 * OkHttp callbacks run their blocks on the main thread.
 */
class DeliveryCard : BaseCardView, CoroutineScope {

	/**
	 * Current data, replaced by setCardEntry or by a successful query and read by every bind step;
	 * null or an empty statuses list selects the form or the no-data layout.
	 */
	private var deliveryEntry: DeliveryEntry? = null
    /**
     * When true and there are no statuses, applyCardBackground shows the no-information layout
     * instead of the form; setCardEntry restores it from the entry's isQueryNoData.
     */
    private var queryNoData = false
    /**
     * Phone field of the form, reassigned on each form inflate; it is both the popup anchor and
     * the text the suggestions are filtered by.
     */
    private var phoneInput: EditText? = null
    private var queryButton: TextView? = null
    private var searchButton: FrameLayout? = null
    private var progressBar: JoviLensColorProgressBar? = null
    /**
     * Created once in the constructor and reused across rebinds; its content view is built on the
     * first showSuggestionPopup call that finds any history.
     */
    private val popupWindow: PopupWindow
    private var popupRecyclerView: RecyclerView? = null
    private var popupAdapter: SuggestionAdapter? = null
    /**
     * Time of the last popup dismiss, set by recordPopupDismiss; null until the first dismiss and
     * then read as 0.
     */
    private var lastPopupDismissTime: Long? = null
    private val scope: CoroutineScope = MainScope()
    /**
     * Keyed by view id and valid only for the currently inflated layout, which is why
     * applyCardBackground clears it before inflating a new one.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * The uiProxy argument is not used; this only delegates to the one-argument constructor.
     */
    constructor(context: Context, uiProxy: UiProxy?) : this(context)

    @JvmOverloads
    constructor(context: Context) : super(context) {
        popupWindow = PopupWindow(context)
    }

    // Looks up a view by id and keeps it for later lookups
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            // A miss is not cached, so a lookup made before addCardView attaches the layout
            // returns null and is simply retried on the next call.
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Builds jump parameters from deliveryEntry.detail, reports a detail click with the resulting
     * url, and returns the parameters for the caller's own report. A missing field reaches
     * createJumpInfo as the text "null", since toString on a null receiver yields that.
     */
    private fun reportDetailClick(): PullRequestParams {
        VTouchLog.debug(TAG, "clickDetail: ")
        val webUrl = deliveryEntry?.detail?.mH5.toString()
        val app = deliveryEntry?.detail?.mApp.toString()
        val packageName = deliveryEntry?.detail?.mPackageName.toString()
        val fastApp = deliveryEntry?.detail?.mFastApp.toString()
        val order = deliveryEntry?.detail?.mOrder.toString()
        val pullRequestParams = createJumpInfo(
            webUrl,
            app,
            packageName,
            fastApp,
            order,

        )
        (BuriedPointFactory.getInstance()?.getPoint("082|002|01|027") as EventScanResultPageOrClick).apply {
            putValue("btn", "details")
            putValue("is_jump", "1")
            putValue("pull_target", "quick_app")
            putValue("url", pullRequestParams.mUrl)
        }.reportIfPending()
        return pullRequestParams
    }

    private fun onContentClick(view: View) {
        // Rapid repeated taps are ignored; otherwise the content-area click is reported with the
        // parameters reportDetailClick builds.
        if (!SystemUiUtils.isRapidClick()) {
            EventResultPageButtonClickUtils.reportJumpClick(
                deliveryEntry?.cardType,
                "content_area",
                reportDetailClick()
            )
        }
    }

    private fun onSearchClick(view: View) {
        // Both fields are read from the form layout, which is the only layout that has the search
        // button wired to this handler.
        queryDelivery(
            (findViewCached(R.id.card_express_number) as EditText).text.toString(),
            (findViewCached(R.id.card_express_psd) as EditText).text.toString()
        )
        // Set after queryDelivery returns; the request runs asynchronously, so the callbacks that
        // restore the inquire label always come later.
        queryButton?.setText(R.string.common_querying)
    }

    private fun onExpressFocusChange(editText: EditText, deleteButton: Button, view: View, hasFocus: Boolean) {
        // The clear button shows only while the field is focused and non-empty.
        if (hasFocus && !TextUtils.isEmpty(editText.text)) {
            deleteButton.visibility = VISIBLE
        } else {
            deleteButton.visibility = GONE
        }
    }

    private fun onClearExpressClick(editText: EditText, view: View) {
        editText.setText("")
        editText.requestFocus()
    }

    private fun onPsdClick(view: View) {
        showSuggestionPopup()
    }


    private fun onClearPsdClick(view: View) {
        phoneInput?.setText("")
        phoneInput?.requestFocus()
    }

    /**
     * Locks the form and shows progress, records the phone in history, reports the start, then
     * enqueues the request; the callbacks unlock the form and pick one of the outcomes below.
     */
    private fun queryDelivery(expressNo: String, phoneNum: String?) {
        searchButton?.isEnabled = false
        queryButton?.isEnabled = false
        progressBar?.visibility = VISIBLE

        // Empty numbers are never stored in history.
        phoneNum?.let { phone ->
            if (!TextUtils.isEmpty(phone)) {
                phoneHistory.add(phone)
            }
        }
        // distinct keeps the first occurrence, so re-entering a number leaves it at its old place:
        // history [A, B] plus A becomes [A, B, A], then [A, B].
        phoneHistory = phoneHistory.distinct().toMutableList()

        // Kept in the companion object so a later form for the same number can refill the phone
        // field.
        lastExpressNo = expressNo
        lastPhoneNum = phoneNum

        // Stored on the entry so the form and the no-data layout still show the number after a
        // rebind.
        deliveryEntry?.expressNo = expressNo
        // The second argument is "in" only when the launcher data's business equals "in_screen";
        // null data also gives "out".
        EventDeliverySearchCardClick.reportStart(
            "code_scan",
            if (LauncherDataSource.instance.getData()?.business == "in_screen") "in" else "out",
            null,
            PageTypeHolder.getType(),
            LauncherDataSource.instance.getData()?.sourcePackageName ?: ""
        )

        HttpUtils.enqueueDeliveryRequestWithPhone(
            expressNo,
            phoneNum,
            CommonApplication.instance.application,
            object : Callback {

                // Network failure restores the form on the main thread, switches to the no-data
                // layout and ends the report with "4".
                override fun onFailure(call: Call?, e: IOException) {
                    launch(Dispatchers.Main) {
                        searchButton?.isEnabled = true
                        queryButton?.isEnabled = true
                        queryButton?.setText(R.string.common_inquire)
                        progressBar?.visibility = GONE
                        refreshNoData()
                        EventDeliverySearchCardClick.reportEnd("4")
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        // The body is read here on the OkHttp callback thread; only the view
                        // updates are posted to the main thread.
                        val json = response.body()?.string()
                        VTouchLog.debug(TAG, "json = $json")
                        // Buttons and label are restored for every outcome of a response, before
                        // the result is examined.
                        launch(Dispatchers.Main) {
                            searchButton?.isEnabled = true
                            queryButton?.isEnabled = true
                            queryButton?.setText(R.string.common_inquire)
                            progressBar?.visibility = GONE
                        }

                        if (json != null) {
                            // The answer becomes this card's own entry (type 8002, the delivery card).
                            val entry = DeliveryEntry(JSONObject(json), 8002)
                            val statuses = entry.statuses
                            // Only a non-empty status list makes the answer the card's entry; any
                            // other answer leaves the previous entry in place.
                            if (statuses != null && statuses.size > 0) {
                                deliveryEntry = entry
                                launch(Dispatchers.Main) {
                                    // The card rebinds itself to the timeline in place; the
                                    // fragment gets no second card for the same answer.
                                    bindMenuButton()
                                    applyCardBackground()
                                    onBindFooter()
                                    EventDeliverySearchCardClick.reportEnd("2")
                                }
                            } else {
                                // Return codes 26 and 27 only show a toast, so the form stays up
                                // for another try; other empty answers switch to the no-data
                                // layout. Both end the report with "3".
                                if (entry.retcode == 26 || entry.retcode == 27) {
                                    ToastUtils.showToast(
                                        ResourceUtils.getString(R.string.common_no_query_result_please_check)
                                    )
                                    EventDeliverySearchCardClick.reportEnd("3")
                                } else {
                                    refreshNoData()
                                    EventDeliverySearchCardClick.reportEnd("3")
                                }
                            }
                        } else {
                            // A null body counts as no data.
                            refreshNoData()
                            EventDeliverySearchCardClick.reportEnd("3")
                        }
                    } catch (e: Exception) {
                        // An exception while parsing ends the report with "4", the same code as a
                        // network failure.
                        refreshNoData()
                        EventDeliverySearchCardClick.reportEnd("4")
                    }
                }

            })
    }

    /**
     * Posts to the main thread because the OkHttp callbacks call it. Setting queryNoData before
     * the rebind is what makes applyCardBackground choose the no-information layout; the header is
     * bound first, then the body, then the footer.
     */
    private fun refreshNoData() {
        launch(Dispatchers.Main) {
            queryNoData = true
            bindMenuButton()
            applyCardBackground()
            onBindFooter()
            // The entry remembers the no-data state; this card already shows it, so no second
            // card is added.
            deliveryEntry?.isQueryNoData = true
        }
    }

    /**
     * Builds the number line. With no courier it is the layout's label plus the number; otherwise
     * it is the courier, a full-width colon and the number, followed by two spaces and the copy
     * text. The label comes from the view's current text, so this relies on the freshly inflated
     * layout that applyCardBackground provides before each call.
     */
    private fun bindDeliveryNumber() {
        var content = ""
        content = if (TextUtils.isEmpty(deliveryEntry?.courier)) {
            "${(findViewCached(R.id.delivery_number) as TextView).text}${deliveryEntry?.expressNo}"
        } else {
            "${deliveryEntry?.courier}：${deliveryEntry?.expressNo}"
        }

        val copyBtnText = viewContext!!.getString(R.string.vision_copy)
        val spannableString = SpannableString("$content  $copyBtnText")
        val foregroundColorSpan = ForegroundColorSpan(viewContext.getColor(R.color.crop_line_color))
        // Colour and CopySpan both cover content.length to the end, that is the two spaces and the
        // copy word: content "X：123" (5 chars) plus a two-char copy text gives a span from 5 to 9.
        spannableString.setSpan(
            foregroundColorSpan,
            content.length,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The LinkMovementMethod set below is what lets this ClickableSpan receive taps.
        spannableString.setSpan(
			CopySpan(), content.length,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        (findViewCached(R.id.delivery_number) as TextView).text = spannableString
        (findViewCached(R.id.delivery_number) as TextView).movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Appends the service phone to the label already in the layout and colours only the appended
     * part, starting at the label's length.
     */
    private fun bindServicePhone() {
        val content = "${(findViewCached(R.id.delivery_phone) as TextView).text}${deliveryEntry?.servicePhone}"
        val spannableString = SpannableString(content)
        val foregroundColorSpan = ForegroundColorSpan(viewContext.getColor(R.color.crop_line_color))
        spannableString.setSpan(
            foregroundColorSpan,
            (findViewCached(R.id.delivery_phone) as TextView).text.length,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        (findViewCached(R.id.delivery_phone) as TextView).text = spannableString
    }

    /**
     * Refreshes the suggestions, then shows the popup under the phone field unless a dismiss
     * happened under 300 ms ago, the popup is already showing, or the history is empty.
     */
    private fun showSuggestionPopup() {
        val view: View
        VTouchLog.debug(TAG, "showListPopulWindow")
        // On the first call the adapter is still null, so this does nothing until the popup
        // content is built below.
        popupAdapter?.filterSuggestions()
        val currentTimeMillis = System.currentTimeMillis()
        // Example: dismissed at t=1000, a call at t=1200 gives 200 < 300 and is skipped; with no
        // dismiss yet, the difference is the full clock value and passes. An outside tap dismisses
        // the popup, so a tap on the phone field right after it does not reopen the popup at once.
        if (currentTimeMillis - (lastPopupDismissTime ?: 0L) < 300L) {
            VTouchLog.debug(TAG, "show too frequently")
        } else if (popupWindow.isShowing) {

        } else {
            if (phoneHistory.size <= 0) {

            } else {
                // The content view is built once per card; later calls only refilter.
                if (popupWindow.getContentView() == null) {
                    // Together with isFocusable false below, this lets the phone field keep focus
                    // and the keyboard while the list is shown.
                    popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
                    popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                    view = LayoutInflater.from(getContext()).inflate(R.layout.delivery_popup_recyclerview, null)
                    view.setOnClickListener { this@DeliveryCard.onPopupClick(it) }
                    popupRecyclerView = view.findViewById<RecyclerView>(R.id.delivery_popup_recyclerview)
                    popupRecyclerView?.setLayoutManager(LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false))
                    popupAdapter = SuggestionAdapter()
                    popupRecyclerView?.setAdapter(popupAdapter)
                    popupRecyclerView?.setPadding(
                        ScreenUtils.scaleDimension(DensityUtils.dpToPx(14f)).toInt(),
                        ScreenUtils.scaleDimension(DensityUtils.dpToPx(3f)).toInt(),
                        ScreenUtils.scaleDimension(DensityUtils.dpToPx(14f)).toInt(),
                        ScreenUtils.scaleDimension(DensityUtils.dpToPx(3f)).toInt()
                    )
                    popupWindow.contentView = view
                    popupWindow.width = ScreenUtils.scaleDimension(DensityUtils.dpToPx(332f)).toInt()
                    popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    popupWindow.isFocusable = false
                    // Outside touches dismiss the popup, and every dismiss runs
                    // recordPopupDismiss.
                    popupWindow.isOutsideTouchable = true
                    popupWindow.setBackgroundDrawable(PopupBackground.getDrawable())
                    popupWindow.setOnDismissListener { this@DeliveryCard.recordPopupDismiss() }
                    popupAdapter?.filterSuggestions()
                } else {
                    popupAdapter?.filterSuggestions()
                }
                // The popup is shown only when filtering left at least one suggestion, and only once
                // the phone input is on screen: binding restores the number before the form is added.
                if (suggestions.size > 0 && phoneInput?.isAttachedToWindow == true) {
                    // Scaled offsets of -10 dp and -2 dp shift the popup left and up from the
                    // field's bottom-left corner.
                    popupWindow.showAsDropDown(
                        phoneInput,
                        -ScreenUtils.scaleDimension(DensityUtils.dpToPx(10f)).toInt(),
                        -ScreenUtils.scaleDimension(DensityUtils.dpToPx(2f)).toInt()
                    )
                }
            }
        }
    }

    private fun recordPopupDismiss() {
        this.lastPopupDismissTime = System.currentTimeMillis()
    }

    /**
     * A tap on the popup's container, outside any row, closes it.
     */
    private fun onPopupClick(view: View) {
        this.popupWindow.dismiss()
    }

    /**
     * Picks one of three layouts and returns early from the first two. The form is used when there
     * are no statuses and queryNoData is false, the no-information layout when queryNoData is
     * true, and the timeline otherwise.
     */
    override fun applyCardBackground() {
        super.applyCardBackground()
        // Each rebind discards the previous layout and its cached views, and inflates a new one.
        mCardMain?.removeAllViews()
        viewCache.clear()
        if (deliveryEntry == null || deliveryEntry?.statuses == null || deliveryEntry?.statuses!!.size <= 0) {
            if (!queryNoData) {
                // Form branch: the search button's corner radius comes from getButtonRadius, and
                // the button itself is wired to onSearchClick.
                val rootView = View.inflate(viewContext, R.layout.vision_card_express_query, null)
                queryButton = rootView.findViewById(R.id.card_express_search_text)
                queryButton?.let { it.setGradientCornerRadius(DensityUtils.dpToPx(getButtonRadius()).toFloat()) }
                searchButton = rootView.findViewById<FrameLayout>(R.id.card_express_search)
                searchButton?.setOnClickListener { this.onSearchClick(it) }
                val expressCleanbtn = rootView.findViewById<Button>(R.id.card_express_number_delete)
                val phoneCleanbtn = rootView.findViewById<Button>(R.id.card_phone_number_delete)
                val expressInput = rootView.findViewById<EditText>(R.id.card_express_number)
                // The field is filled before the watcher is attached, so the watcher does not run
                // for this value; that is why the clear button's state is set explicitly below.
                expressInput.setText(deliveryEntry?.expressNo)
                expressInput.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable : Editable) {
                        // Search stays enabled only while a number is present; an empty field
                        // disables both the frame and its label.
                        searchButton?.isEnabled = !TextUtils.isEmpty(expressInput.text)
                        queryButton?.isEnabled = !TextUtils.isEmpty(expressInput.text)
                        if (!TextUtils.isEmpty(expressInput.text)) {
                            expressCleanbtn.visibility = VISIBLE
                        } else {
                            expressCleanbtn.visibility = GONE
                        }
                    }

                    override fun beforeTextChanged(charSequence : CharSequence, start : Int, count : Int, after : Int) {}
                    override fun onTextChanged(charSequence : CharSequence, start : Int, before : Int, count : Int) {}
                })
                expressInput.setOnFocusChangeListener { view, hasFocus -> this.onExpressFocusChange(expressInput, expressCleanbtn, view, hasFocus) }
                expressCleanbtn.setOnClickListener { this.onClearExpressClick(expressInput, it) }
                if (TextUtils.isEmpty(expressInput.text)) {
                    expressCleanbtn.visibility = GONE
                }
                phoneInput = rootView.findViewById(R.id.card_express_psd)
                phoneInput?.setOnClickListener { this.onPsdClick(it) }
                // The phone field follows the same rule as the number field: its clear button
                // shows only when the field is focused and non-empty.
                phoneInput?.setOnFocusChangeListener { view, hasFocus ->
                    if (hasFocus && !TextUtils.isEmpty(phoneInput?.text)) {
                        phoneCleanbtn.visibility = VISIBLE
                    } else {
                        phoneCleanbtn.visibility = GONE
                    }
                }
                phoneInput?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable) {
                        if (!TextUtils.isEmpty(phoneInput?.text)) {
                            phoneCleanbtn.visibility = VISIBLE
                        } else {
                            phoneCleanbtn.visibility = GONE
                        }
                    }

                    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

                    // Every edit refilters the history and may show or hide the suggestion popup.
                    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                        this@DeliveryCard.showSuggestionPopup()
                    }
                })
                phoneCleanbtn.setOnClickListener { this.onClearPsdClick(it) }
                if (TextUtils.isEmpty(phoneInput?.text)) {
                    phoneCleanbtn.visibility = GONE
                }
                // The phone is restored only when the entry's number matches the last queried one;
                // because it is set after the watchers, it also triggers a suggestion refresh.
                if (!TextUtils.isEmpty(deliveryEntry?.expressNo) && lastExpressNo.equals(deliveryEntry?.expressNo)) {
                    phoneInput?.setText(lastPhoneNum)
                }
                progressBar = rootView.findViewById<JoviLensColorProgressBar>(R.id.search_progress_bar)
                addCardView(rootView, false)
                return
            } else {
                // No-information layout: the card is added before any findViewCached call, since
                // lookups search the attached tree.
                val rootView = View.inflate(viewContext, R.layout.delivery_card_layout, null)
                addCardView(rootView, false)
                (findViewCached(R.id.delivery_icon) as RoundImageView).setRoundCorner(DensityUtils.dpToPx(4f).toFloat())
                // The name is fixed to the unknown-courier text, and the two no-information lines
                // replace the timeline.
                loadCardIcon(findViewCached(R.id.delivery_icon) as RoundImageView, deliveryEntry?.iconUrl.toString(), R.drawable.vision_ic_card_delivery_placeholder)
                (findViewCached(R.id.delivery_name) as TextView).text = ResourceUtils.getString(R.string.rp_unknown_delivery)
                (findViewCached(R.id.delivery_name) as TextView).typeface = android.graphics.Typeface.DEFAULT_BOLD
                bindDeliveryNumber()
                if (!TextUtils.isEmpty(deliveryEntry?.servicePhone)) {
                    bindServicePhone()
                } else {
                    (findViewCached(R.id.delivery_phone) as TextView).visibility = GONE
                }
                (findViewCached(R.id.delivery_no_logistics_information_1) as TextView).visibility = VISIBLE
                (findViewCached(R.id.delivery_no_logistics_information_2) as TextView).visibility = VISIBLE
                (findViewCached(R.id.delivery_content) as DeliveryTimeLineRecyclerView).visibility = GONE
                return
            }
        }
        // Timeline layout; only in this state is the whole card clickable, through onContentClick.
        val rootView = View.inflate(viewContext, R.layout.delivery_card_layout, null)
        addCardView(rootView, false)
        mCardMain?.setOnClickListener { this.onContentClick(it) }
        (findViewCached(R.id.delivery_icon) as RoundImageView).setRoundCorner(DensityUtils.dpToPx(4f).toFloat())
        loadCardIcon(findViewCached(R.id.delivery_icon) as RoundImageView,
			deliveryEntry?.iconUrl.toString(),
			R.drawable.vision_ic_card_delivery_placeholder
		)
        (findViewCached(R.id.delivery_name) as TextView).text = deliveryEntry?.statusStr
        // Tablets get plain bold; other devices get their weight from FontWeightUtils.
        if (DeviceTypeUtils.isPadProduct()) {
            (findViewCached(R.id.delivery_name) as TextView).typeface = Typeface.DEFAULT_BOLD
        } else {
            FontWeightUtils.setFontWeight((findViewCached(R.id.delivery_name) as TextView),
                FontWeightUtils.getFontVivo75()
            )
        }
        // The first courier-name string that courier contains picks the drawable, checked in the
        // listed order; with no match it falls back to the placeholder. The icon is then loaded
        // again with that drawable.
        if (deliveryEntry?.courier != null) {

            val imageRes: Int
            if (deliveryEntry?.courier!!.contains(viewContext.getString(R.string.delivery_baishi))) {
                imageRes = R.drawable.delivery_baishi
            } else if (deliveryEntry?.courier!!.contains(viewContext.getString(R.string.delivery_jingdong))) {
                imageRes = R.drawable.delivery_jingdong
            } else if (deliveryEntry?.courier!!.contains(viewContext.getString(R.string.delivery_shentong))) {
                imageRes = R.drawable.delivery_shentong
            } else if (deliveryEntry?.courier!!.contains(viewContext.getString(R.string.delivery_shunfeng))) {
                imageRes = R.drawable.delivery_shunfeng
            } else if (deliveryEntry?.courier!!.contains(viewContext.getString(R.string.delivery_tiantian))) {
                imageRes = R.drawable.delivery_tiantian
            } else if (deliveryEntry?.courier!!.contains(viewContext.getString(R.string.delivery_yuantong))) {
                imageRes = R.drawable.delivery_yuantong
            } else if (deliveryEntry?.courier!!.contains(viewContext.getString(R.string.delivery_yunda))) {
                imageRes = R.drawable.delivery_yunda
            } else if (deliveryEntry?.courier!!.contains(viewContext.getString(R.string.delivery_zhaijisong))) {
                imageRes = R.drawable.delivery_zhaijisong
            } else if (deliveryEntry?.courier!!.contains(viewContext.getString(R.string.delivery_zhongtong))) {
                imageRes = R.drawable.delivery_zhongtong
            } else {
                imageRes = R.drawable.vision_ic_card_delivery_placeholder
            }
            loadCardIcon(findViewCached(R.id.delivery_icon) as RoundImageView, deliveryEntry?.iconUrl.toString(), imageRes)
        }
        bindDeliveryNumber()
        if (!TextUtils.isEmpty(deliveryEntry?.servicePhone)) {
            bindServicePhone()
        } else {
            (findViewCached(R.id.delivery_phone) as TextView).visibility = GONE
        }
        // The timeline gets the entry only when statuses is non-empty; otherwise it is hidden.
        if (deliveryEntry?.statuses != null) {
            if (deliveryEntry?.statuses!!.size > 0) {
                (findViewCached(R.id.delivery_content) as DeliveryTimeLineRecyclerView).setEntry(deliveryEntry)
            } else {
                (findViewCached(R.id.delivery_content) as DeliveryTimeLineRecyclerView).visibility = GONE
            }
        } else {
            (findViewCached(R.id.delivery_content) as DeliveryTimeLineRecyclerView).visibility = GONE
        }

        // Icon size, name width and text margins are scaled with ScreenUtils after the layout is
        // attached, so the cached lookups resolve.
        findViewCached(R.id.delivery_icon)?.layoutParams?.width = ScreenUtils.scaleDimension(ResourceUtils.getDimensionPixelSize(R.dimen.object_card_icon_width)).toInt()
        findViewCached(R.id.delivery_icon)?.layoutParams?.height = ScreenUtils.scaleDimension(ResourceUtils.getDimensionPixelSize(R.dimen.object_card_icon_width)).toInt()
        findViewCached(R.id.delivery_name)?.layoutParams?.width = ScreenUtils.scaleDimension(ResourceUtils.getDimensionPixelSize(R.dimen.object_card_content_width)).toInt()
        (findViewCached(R.id.delivery_name)?.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = ScreenUtils.scaleDimension(ResourceUtils.getDimensionPixelSize(R.dimen.object_card_margin16)).toInt()
        (findViewCached(R.id.delivery_name)?.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = ScreenUtils.scaleDimension(ResourceUtils.getDimensionPixelSize(R.dimen.object_card_margin16)).toInt()
        (findViewCached(R.id.delivery_number)?.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = ScreenUtils.scaleDimension(ResourceUtils.getDimensionPixelSize(R.dimen.object_card_margin16)).toInt()
        (findViewCached(R.id.delivery_number)?.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = ScreenUtils.scaleDimension(ResourceUtils.getDimensionPixelSize(R.dimen.object_card_margin96)).toInt()
		
    }

    /**
     * Rebuilds the footer buttons from scratch: a details button when the detail is jumpable, and
     * a join button when the entry flag, the assistant status, the courier and the number all
     * allow it. Without statuses the list stays empty.
     */
    override fun onBindFooter() {
        super.onBindFooter()
        mButtonValues?.clear()
        if (deliveryEntry != null && deliveryEntry?.statuses != null && deliveryEntry?.statuses!!.size > 0) {
            val detail = deliveryEntry?.detail
            if (detail != null && isJumpAvailable(detail)) {
                mButtonValues?.add(R.string.vision_see_details)
            }
            if (deliveryEntry?.isShowJovi!! &&
					AssistantStatusManager.getInstance().isAssistantEnable()
			) {
                if (!TextUtils.isEmpty(deliveryEntry?.courier) &&
						!TextUtils.isEmpty(deliveryEntry?.expressNo) &&
						(deliveryEntry?.statuses != null && deliveryEntry?.statuses!!.size > 0)
				) {
                    mButtonValues?.add(R.string.vision_join_jovi)
                }
            }
        }
        mFunctionView?.setValues(mButtonValues)
    }

    /**
     * The title head is shown for the timeline and the no-data layout, and hidden while the form
     * is on screen.
     */
    override fun bindMenuButton() {
        if (deliveryEntry != null && deliveryEntry?.statuses != null && deliveryEntry?.statuses!!.size > 0) {
            super.bindMenuButton()
            mCardTitleHead?.visibility = VISIBLE
            mCardTitle?.text = viewContext.getText(R.string.vision_express_delivery)
            mCardIcon?.setImageResource(R.drawable.vision_ic_card_delivery)
        } else if (queryNoData) {
            super.bindMenuButton()
            mCardTitleHead?.visibility = VISIBLE
            mCardTitle?.text = viewContext.getText(R.string.vision_express_delivery)
            mCardIcon?.setImageResource(R.drawable.vision_ic_card_delivery)
        } else {
            mCardTitleHead?.visibility = GONE
        }
    }

    /**
     * An entry of another type is rejected without touching state; otherwise the entry and its
     * saved no-data flag are taken before the base binding runs.
     */
    override fun setCardEntry(cardEntry: Any): Boolean {
        if (cardEntry !is DeliveryEntry) {
            return false
        }
        deliveryEntry = cardEntry
        queryNoData = cardEntry.isQueryNoData
        return super.setCardEntry(cardEntry)
    }

    public override fun onBindCardView(cardView: BaseCardView) {
        super.onBindCardView(cardView)
        // Ends the search report with "1" each time the card view is bound.
        EventDeliverySearchCardClick.reportEnd("1")
    }

    /**
     * Lists recent history numbers that contain the phone field's text, read from the shared
     * suggestions list.
     */
    inner class SuggestionAdapter : RecyclerView.Adapter<SuggestionAdapter.ViewHolder>() {

        /**
         * Scans only the last three history entries, newest first, and keeps those that contain
         * the field's text but differ from it; if none are left, the popup is dismissed. Example:
         * history [a, b, c, d] with an empty field checks d, c and b and stores [d, c, b].
         */
        fun filterSuggestions() {
            suggestions.clear()
            var startPosition = phoneHistory.size - 1
            val lowestPosition = phoneHistory.size - 3
            var i = startPosition
            while (i >= lowestPosition && i >= 0) {
                if (phoneHistory[i].contains(phoneInput?.text?.toString() ?: "") && phoneHistory[i] != phoneInput?.text?.toString()) {
                    suggestions.add(phoneHistory[i])
                }
                i--
            }
            if (suggestions.size == 0) {
                popupWindow.dismiss()
            }
            VTouchLog.debug(TAG, Integer.toString(suggestions.size))
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.wlan_spinner_item, null))
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            // Reads the list back to front, so with [d, c, b] row 0 shows b and row 2 shows d.
            viewHolder.textView.text = suggestions[(suggestions.size - 1) - position]
        }

        override fun getItemCount(): Int {
            // Capped at three, which is also the most entries the filter can add.
            return if (suggestions.size <= 3) suggestions.size else 3
        }

		/**
		 * Each row gets a fixed, scaled 320 by 36 dp size, 14 sp text and a scaled left padding.
		 */
		inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
            val textView: TextView = view.findViewById(R.id.text)
			init {
                this.textView.layoutParams = ViewGroup.LayoutParams(
                    ScreenUtils.scaleDimension(DensityUtils.dpToPx(320.0f)).toInt(),
                    ScreenUtils.scaleDimension(DensityUtils.dpToPx(36.0f)).toInt()
                )
                this.textView.textSize = 14.0f
                this.textView.setPadding(ScreenUtils.scaleDimension(DensityUtils.dpToPx(13.0f)).toInt(), 0, 0, 0)
                this.textView.setOnClickListener { this.onItemClick(it) }
            }

            /**
             * Picking a row fills the phone field, which refilters through its text watcher, and
             * then closes the popup.
             */
            private fun onItemClick(view: View) {
                phoneInput?.setText(this.textView.text)
                if (popupWindow.isShowing) {
                    popupWindow.dismiss()
                }
            }
        }


    }

    /**
     * Clickable tail of the number line: it copies the number to the clipboard, shows a toast and
     * reports a copy click. The underline is removed so that only the colour span marks it.
     */
    inner class CopySpan : ClickableSpan() {
		override fun onClick(view: View) {
            val clipboardManager = viewContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("Label", deliveryEntry?.expressNo)
			clipboardManager.setPrimaryClip(mClipData)
            Toast.makeText(viewContext, viewContext!!.getString(R.string.vision_copied), Toast.LENGTH_SHORT).show()
            EventResultPageButtonClickUtils.reportNoJumpClick(deliveryEntry?.cardType, "copy")
        }

		override fun updateDrawState(textPaint: TextPaint) {
            textPaint.isUnderlineText = false
        }
    }

    override fun onItemClick(v: View) {
        super.onItemClick(v)
        // Footer buttons are matched by their Int tag against the string ids that onBindFooter
        // added.
        if (this.deliveryEntry != null && v.tag != null && v.tag is Int) {
            if ((v.tag as Int) == R.string.vision_see_details) {
                EventResultPageButtonClickUtils.reportJumpClick(deliveryEntry?.cardType, "details", reportDetailClick())
            }
            if (v.tag as Int == R.string.vision_join_jovi) {
                reportJoinJovi()
            }
        }
    }

    /**
     * Saves the number through ExpressNoStore and turns the join button into a disabled joined
     * label. It then reports the click twice: once through the buried point with is_jump 0 and
     * once as a no-jump click.
     */
    private fun reportJoinJovi() {
        VTouchLog.debug(TAG, "clickJovi: ")
        ExpressNoStore.save(this.deliveryEntry?.expressNo)
        mFunctionView?.findButton(R.string.vision_join_jovi)?.let {
            it.text = viewContext.getString(R.string.vision_joined_jovi)
            it.isEnabled = false
        }
        (BuriedPointFactory.getInstance()?.getPoint("082|002|01|027") as EventScanResultPageOrClick).apply {
            putValue("btn", "join_jovi")
            putValue("is_jump", "0")
        }.reportIfPending()
        EventResultPageButtonClickUtils.reportNoJumpClick(this.deliveryEntry?.cardType, "join_jovi")
    }
	
	/**
	 * State here is shared by every card in the process and outlives each card: the phone history,
	 * the current suggestions, and the last queried number and phone.
	 */
	companion object {
        private const val TAG = "DeliveryCard"
		private var phoneHistory = mutableListOf<String>()
		private var suggestions = mutableListOf<String>()
        private var lastExpressNo: String? = null
        private var lastPhoneNum: String? = null
	}	
}
