/*
 * Shows one CardLayout per DomainBean in a RecyclerView, hosting each card in a plain vertical
 * LinearLayout row. Every holder the adapter creates or binds is tracked in holderMap. Recycling
 * destroys one row's card and forgets that holder, and unbindAdapter destroys the cards in all
 * tracked rows. Each bind empties the row, detaches the card from any old parent and adds it.
 */
package carddialog

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.vivo.base.common.utils.VTouchLog
import com.vivo.resultpage.beans.DomainBean
import com.vivo.resultpage.ui.card.CardLayout
import java.util.LinkedHashMap

class CardDialogAdapter(
    private val context: Context,
    val resultList: List<DomainBean>,
    uiProxy: UiProxy? = null
) : BaseCardAdapter() {

    companion object {
        private const val TAG: String = "CardDialogAdapter"
    }

    /**
     * Keyed by holder.hashCode(). The LinkedHashMap keeps insertion order, and a key appears at
     * most once, so repeated binds do not duplicate a holder.
     */
    private var holderMap: MutableMap<Int, CardViewHolder> = LinkedHashMap()

    override fun bindAdapter() {
        VTouchLog.info(TAG, "bindAdapterWithView")
        // do nothing
    }

    override fun unbindAdapter() {
        VTouchLog.info(TAG, "unBindAdapterWithView")
        // Each row's first child is destroyed if it is a CardLayout, and every row is emptied
        // before the map is cleared.
        for ((_, value) in holderMap.entries) {
            val cardLayout: CardLayout? =
                value.getItemLayout().getChildAt(0) as? CardLayout
            cardLayout?.destroy()
            value.getItemLayout().removeAllViews()
        }
        holderMap.clear()
    }

    private fun bindCardView(holder: CardViewHolder, position: Int) {
        val domainBean: DomainBean = resultList[position]
        val cardLayout: CardLayout = CardLayout.getOrCreate(context, domainBean, null)
        cardLayout.setCardChangeListener(CardChangeListener(cardLayout, position))
        holder.getItemLayout().let {
            it.removeAllViews()
            // A view may have only one parent, so addView would throw if the card were still
            // attached elsewhere. Any parent found here is cast to LinearLayout and emptied.
            if (cardLayout.parent != null) {
                (cardLayout.parent as LinearLayout).removeAllViews()
            }
            it.addView(cardLayout)
            // The row is tagged with the domain id of the card it now holds.
            it.tag = domainBean.domainId
        }
        // Registers the holder again after recycleCardView has removed it, so unbindAdapter still
        // reaches it.
        if (!holderMap.containsKey(holder.hashCode())) {
            holderMap[holder.hashCode()] = holder
        }
        VTouchLog.debug(TAG, "onBindViewHolder:" + position + ",cardInfo id:" + domainBean.domainId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val holder = CardViewHolder(LinearLayout(context))
        holderMap[holder.hashCode()] = holder
        return holder
    }

    private fun recycleCardView(holder: CardViewHolder) {
        VTouchLog.info(TAG, "onViewRecycled")
        val cardLayout: CardLayout? =
            holder.getItemLayout().getChildAt(0) as? CardLayout
        cardLayout?.destroy()
        holder.getItemLayout().removeAllViews()
        // Once removed, the holder returns to the map only when it is bound again.
        holderMap.remove(holder.hashCode())
    }

    override fun getItemCount(): Int {
        return resultList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCardView(holder as CardViewHolder, position)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        recycleCardView(holder as CardViewHolder)
    }

    inner class CardViewHolder(private val itemLayout: LinearLayout) :
        RecyclerView.ViewHolder(itemLayout) {

        fun getItemLayout(): LinearLayout {
            return itemLayout
        }

        /**
         * Each row is as wide as the list and as tall as its card.
         */
        init {
            itemLayout.orientation = LinearLayout.VERTICAL
            itemLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    inner class CardChangeListener(private val cardLayout: CardLayout, private val position: Int) :
        CardLayout.CardChangeListener {
    }
}
