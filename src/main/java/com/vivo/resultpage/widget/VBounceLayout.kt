package com.vivo.resultpage.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import carddialog.BaseCardAdapter
import com.vivo.base.common.utils.ScreenUtils
import com.vivo.resultpage.R

/**
 * The result page's bottom sheet: the title bar and a card list (R.id.rp_card_list, or a list it
 * adds to itself). Each added BaseCardAdapter is bound and shown after the earlier ones; the sheet
 * reports half-expanded when the first cards arrive and dismissed when [dismiss] has slid it out.
 * Dragged down by its title bar it follows the finger; let go past a quarter of its height it is
 * dismissed, otherwise it springs back (expanded).
 */
class VBounceLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnStateChangedListener {
        fun onHalfExpanded()
        fun onDismissed()
        fun onExpanded()
        fun onCollapsed()
    }

    var onStateChangedListener: OnStateChangedListener? = null

    /** Smallest height the sheet keeps while it shows cards. */
    var peekHeight: Int = 0
        set(value) {
            field = value
            minimumHeight = value
        }

    private val adapters = ArrayList<BaseCardAdapter>()
    private val concatAdapter = ConcatAdapter()
    private var cardList: RecyclerView? = null
    private var dismissing = false
    private var downY = 0f
    private var dragging = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    val isAdapterListEmpty: Boolean
        get() = adapters.isEmpty()

    init {
        orientation = VERTICAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val list = findViewById<RecyclerView>(R.id.rp_card_list) ?: RecyclerView(context).also {
            addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        list.adapter = concatAdapter
        list.itemAnimator = null
        cardList = list
    }

    private fun onTitleBar(y: Float): Boolean {
        val title = findViewById<View>(R.id.ll_result_page_title) ?: return false
        val parentTop = (title.parent as? View)?.top ?: 0
        return y < parentTop + title.bottom
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE ->
                if (!dragging && onTitleBar(ev.y) && ev.rawY - downY > touchSlop) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.rawY
            MotionEvent.ACTION_MOVE -> translationY = (ev.rawY - downY).coerceAtLeast(0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                if (translationY > height / 4f) {
                    dismiss()
                } else {
                    animate().translationY(0f).setDuration(150L)
                        .withEndAction { onStateChangedListener?.onExpanded() }.start()
                }
            }
        }
        return true
    }

    /** Without a transparent navigation bar the sheet keeps the bar's height free at its bottom. */
    fun setNavTransparent(transparent: Boolean) {
        setPadding(paddingLeft, paddingTop, paddingRight,
            if (transparent) 0 else ScreenUtils.getNavigationBarHeight())
    }

    fun addAdapter(adapter: BaseCardAdapter) {
        val first = adapters.isEmpty()
        adapters.add(adapter)
        adapter.bindAdapter()
        concatAdapter.addAdapter(adapter)
        if (first) {
            onStateChangedListener?.onHalfExpanded()
        }
    }

    fun clearAdapters() {
        for (adapter in adapters) {
            adapter.unbindAdapter()
            concatAdapter.removeAdapter(adapter)
        }
        adapters.clear()
    }

    /** Slides the sheet out below its parent, then reports it dismissed (once). */
    fun dismiss() {
        if (dismissing) return
        dismissing = true
        animate().translationY(height.toFloat().coerceAtLeast(1f)).setDuration(200L)
            .withEndAction { onStateChangedListener?.onDismissed() }
            .start()
    }
}
