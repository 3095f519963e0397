/*
 * Shows a text entry in a scrollable text view, with footer buttons to copy it and, when the entry
 * allows, to look it up as an express number. setCardEntry stores the entry as a TextEntry, and
 * applyCardBackground inflates the view from it. onBindFooter adds the button ids that onItemClick
 * later reads back from each button's tag. The check-express action removes this card and passes a
 * new DeliveryEntry holding the text to the first ResultFragment.
 */
package com.vivo.resultpage.ui.card.cardview

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import carddialog.ResultFragment
import carddialog.UiProxy
import com.vivo.base.common.utils.SystemUiUtils
import com.vivo.resultpage.R
import com.vivo.resultpage.beans.cardbean.DeliveryEntry
import com.vivo.resultpage.beans.cardbean.TextEntry
import com.vivo.resultpage.ui.ResultActivity
import com.vivo.vtouch.buriedpoint.data.BuriedPointFactory
import com.vivo.vtouch.buriedpoint.data.EventResultPageButtonClickUtils
import com.vivo.vtouch.buriedpoint.data.DeferredEventPoint as EventScanResultPageOrClick
import org.json.JSONObject

class TextCard : BaseCardView {
    private var textEntry: TextEntry? = null

    constructor(context: Context) : super(context) {}
    constructor(context: Context, uiProxy: UiProxy?) : this(context) {}

    override fun applyCardBackground() {
        super.applyCardBackground()
        // The text shown is whatever textEntry holds when this runs; if setCardEntry has not
        // stored one, null is passed to setText.
        val cardView: View = LayoutInflater.from(getContext()).inflate(R.layout.view_text_layout, null)
        val content: TextView = cardView.findViewById(R.id.text)
        content.setText(textEntry?.text)
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        content.setOnTouchListener(OnTouchListener { v: View?, event: MotionEvent ->
            return@OnTouchListener handleTouchEvent(
                v, event
            )
        });
        addCardView(cardView, false)
    }

    /**
     * While a finger is down or moving, the parent is asked not to intercept, so the text can
     * scroll itself; ACTION_UP releases that. Returning false lets the TextView still handle the
     * event.
     */
    private fun handleTouchEvent(v: View?, event: MotionEvent): Boolean {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            requestDisallowInterceptTouchEvent(false)
        } else {
            requestDisallowInterceptTouchEvent(true)
        }
        return false
    }

    override fun onItemClick(v: View) {
        if (v.getTag() == null) {
            return
        }
        if (v.getTag() is Int) {
            val buttonText: Int = v.getTag() as Int
            if (buttonText == R.string.card_text_copy) {
                SystemUiUtils.copyToClipboard(v.getContext(), textEntry?.text)
                // Report the copy button click
                val eventPoint: EventScanResultPageOrClick =
                    BuriedPointFactory.getInstance()?.getPoint("082|002|01|027") as EventScanResultPageOrClick
                eventPoint.putValue("btn", "copy")
                eventPoint.putValue("is_jump", "0")
                eventPoint.reportIfPending()
                // report event
                EventResultPageButtonClickUtils.reportNoJumpClick(8013, "copy_text")
            }
            if (buttonText == R.string.common_check_express) {
                ((parent) as ViewGroup).removeView(this)
                val entry = DeliveryEntry(JSONObject(), 8002)
                entry.expressNo = textEntry?.text
                if (viewContext is ResultActivity) {
                    val fm: FragmentManager = (viewContext as FragmentActivity).supportFragmentManager
                    val size: Int = fm.fragments.size
                    var i = 0
                    while (i < size) {
                        val fragment: Fragment = fm.fragments.get(i) as Fragment
                        if (fragment is ResultFragment) {
                            fragment.showEntry(entry)
                            break
                        }
                        i++
                    }
                }
            }
        }
        super.onItemClick(v)
    }

    override fun onBindFooter() {
        // Copy is always offered, and the express button is added only when the entry's
        // showExpress is true. Nothing is added if mButtonValues is null.
        mButtonValues?.add(R.string.card_text_copy)
        if (textEntry != null && textEntry!!.showExpress) {
            mButtonValues?.add(R.string.common_check_express)
        }
    }

    override fun onBindTail() {
        super.onBindTail()
        mCardTitleHead?.setVisibility(GONE)
    }

    override fun onBindStart() {
        // Nothing to bind at start for this card
    }

    override fun setCardEntry(cardEntry: Any): Boolean {
        // Returns false, keeping any earlier textEntry, when the base class rejects the entry or
        // its mBaseEntry is not a TextEntry.
        if (!super.setCardEntry(cardEntry)) {
            return false
        }
        if (mBaseEntry is TextEntry) {
            textEntry = mBaseEntry as TextEntry
            return true
        }
        return false
    }
}
