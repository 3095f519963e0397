/*
 * Builds and caches a vertical list of card views for one DomainBean. getOrCreate returns the
 * cached layout for an equal bean or renders a new one. Cards are grouped by base type in
 * first-seen order, each group's cards get top, middle or bottom styling, and groups after the
 * first are spaced 8dp apart. Domains 34 and 35 may get one extra card appended. The cache is a
 * static map keyed by the bean, so a layout stays held until destroy removes it.
 */
package com.vivo.resultpage.ui.card

import android.content.Context
import android.widget.LinearLayout
import carddialog.UiProxy
import cardmenu.CardMenuHelper
import com.vivo.base.common.utils.DensityUtils
import com.vivo.base.common.utils.ScreenUtils
import com.vivo.base.common.utils.VTouchLog
import com.vivo.base.common.utils.VisionPhoneHelper
import com.vivo.resultpage.beans.DomainBean
import com.vivo.resultpage.beans.cardbean.basebean.BaseEntry
import com.vivo.resultpage.ui.card.cardview.BaseCardView
import java.math.BigDecimal

class CardLayout(mContext: Context) : LinearLayout(mContext) {
    /**
     * Holds only cards whose bind succeeded, plus the extra domain card; setCardChangeListener and
     * destroy walk this list.
     */
    private val cardViews: ArrayList<BaseCardView> = ArrayList()

    private var domainBean: DomainBean? = null

    var mContext: Context = mContext
    private var cardChangeListener: CardChangeListener? = null

    init {
        orientation = VERTICAL
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        setLayoutParams(layoutParams)
    }

    /**
     * renderDomain hands the stored field to the cards it builds, but for a layout from
     * getOrCreate that field is still null during rendering, so this loop is what gives existing
     * cards, including the extra domain card, the listener.
     */
    fun setCardChangeListener(listener: CardChangeListener) {
        cardChangeListener = listener
        cardViews.forEach { it.setCardChangeListener(listener) }
    }

    /**
     * Returns 2.2% of the screen's short side, rounded half up; for 1080 px that is 23.76, which
     * gives 24.
     */
    private fun getLeftOrRightMargin(): Int {
        val screenWidth = ScreenUtils.getScreenShortSide().toDouble()
        val divide = BigDecimal(screenWidth * 0.022)
        val margins = divide.setScale(0, BigDecimal.ROUND_HALF_UP).toInt()
        return margins
    }

    /**
     * The card's position is found with indexOf, that is, the first equal entry. A group of three
     * gets top, middle and bottom styles, with the title head hidden on the last two. A
     * single-entry group gets no style call.
     */
    private fun addCardView(
        entry: BaseEntry,
        sames: MutableList<BaseEntry>,
        cardView: BaseCardView,
        index: Int
    ) {
        val bond = cardView.bindCardEntry(entry)
        if (sames.size > 1) {
            val entryIndex = sames.indexOf(entry)
            if (entryIndex == 0) {
                cardView.setTopCardStyle()
            } else if (entryIndex == sames.size - 1) {
                cardView.setBottomCardStyle()
                cardView.hideCardTitleHead()
            } else {
                cardView.setMiddleCardStyle()
                cardView.hideCardTitleHead()
            }
        }
        // A card whose bind failed has still been styled but is neither added as a child nor
        // tracked.
        if (bond) {
            cardViews.add(cardView)
            val layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            // index counts groups, not cards, so every card of the second and later groups gets
            // 8dp above it, while cards of the first group get none.
            if (index != 0) {
                layoutParams.topMargin = DensityUtils.dpToPx(8.0f)
            }
            this.addView(cardView, layoutParams)
        }
    }

    private fun renderDomain(domainBean: DomainBean, uiProxy: UiProxy?): CardLayout {
        this.domainBean = domainBean
        this.removeAllViews()
        val cardBeans = domainBean.cards
        VTouchLog.debug(TAG, cardBeans?.size.toString())
        if (cardBeans != null && cardBeans.size > 0) {
            // Group entries of the same base type, keeping their first appearance order
            val groups = linkedMapOf<Any?, MutableList<BaseEntry>>()
            for (cardBean in cardBeans) {
                if (groups.containsKey(cardBean.cardBaseType)) {
                    groups[cardBean.cardBaseType]?.add(cardBean)
                } else {
                    groups[cardBean.cardBaseType] = mutableListOf(cardBean)
                }
            }
            var idx =0
            for ((_, value) in groups) {
                for (it in value) {
                    val cardView = CardMenuHelper.createCardView(context, it.cardType, uiProxy)
                    cardView.setCardChangeListener(cardChangeListener)
                    addCardView(it, value, cardView, idx)
                }
                idx++
            }
        }

        val specificBean = domainBean.specificBean
        VTouchLog.debug(TAG, "specificBean is $specificBean")
        VTouchLog.debug(TAG, "domainId ${domainBean.domainId}")

        val domainId = domainBean.domainId
        // Domains 34 and 35 show an extra card built from their specific bean
        if ((domainId == 34 || domainId == 35) && specificBean != null) {
            // A result of -1 is replaced with -9999 before it is used as the card type.
            val port = VisionPhoneHelper.INSTANCE.mapCodeToPort(domainId).takeIf {
                it != -1
            } ?: -9999
            val specificCardView =
                CardMenuHelper.createCardView(context, port)

            // The bind result is not checked here, so this card is always tracked and added, with
            // no top margin.
            specificCardView.bindCardEntry(specificBean)
            cardViews.add(specificCardView)
            this.addView(
                specificCardView,
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            )
        }
        return this
    }

    companion object {
        private const val TAG = "CardLayout"
        /**
         * Entries stay until destroy removes them by the same bean.
         */
        private val cache = HashMap<DomainBean, CardLayout>()

        fun getOrCreate(
            context: Context,
            domainBean: DomainBean,
            uiProxy: UiProxy?
        ): CardLayout {
            // On a cache hit the given context and uiProxy are ignored; they matter only for the
            // first render of an equal bean.
            return cache[domainBean] ?: CardLayout(context).renderDomain(domainBean, uiProxy)
                .also { cache[domainBean] = it }
        }
    }

    interface CardChangeListener

    /**
     * Passes each card to its own onBindCardView, then empties the list and the children and
     * removes the cache entry, so the next getOrCreate for this bean renders afresh. domainBean is
     * null only if the layout was never rendered.
     */
    fun destroy() {
        VTouchLog.debug(TAG, "card layout destroy")
        cardViews.forEach {
            it.onBindCardView(it)
        }
        cardViews.clear()
        this.removeAllViews()
        domainBean?.also { cache.remove(it) }
    }
}
