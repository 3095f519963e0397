/*
 * Supplies a popup list with one text row per string and forwards row taps to a single
 * AdapterView.OnItemClickListener. getView inflates a fresh row on every call, stores its position
 * in the view tag and registers the adapter itself as the click handler. onClick reads that tag
 * back and reports it as both position and id, passing null for the parent view.
 */
package popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView
import com.vivo.base.common.utils.NightModeUtils
import com.vivo.base.common.utils.ResourceUtils
import com.vivo.base.common.utils.TypefaceUtils
import com.vivo.resultpage.R

/**
 * The type List popup adapter.
 */
class ListPopupAdapter(
    private val context: Context,
    private val list: ArrayList<String>
) : BaseAdapter(), View.OnClickListener {
    /**
     * Null until setOnItemClickListener is called, so taps before then are ignored.
     */
    private var itemClickListener: AdapterView.OnItemClickListener? = null
    override fun getItem(position: Int): String {
        return list[position]
    }

    /**
     * Sets on item click listener.
     *
     * @param itemClickListener the item click listener
     */
    fun setOnItemClickListener(itemClickListener: AdapterView.OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = View.inflate(context, R.layout.card_list_popupwindow_item, null)
        view.tag = position
        NightModeUtils.setNightMode(view, 0)
        view.setOnClickListener(this)
        // Backgrounds are picked by position. A list with one row uses the single drawable;
        // otherwise the first row uses the top drawable, the last row the bottom drawable and the
        // rest the center drawable, so with three rows positions 0, 1 and 2 get top, center and
        // bottom.
        when {
            list.size == 1 -> {
                view.setBackgroundResource(R.drawable.cm_list_item_radiu_single)
            }
            position == 0 -> {
                view.setBackgroundResource(R.drawable.cm_list_item_radiu_top)
            }
            position == list.size - 1 -> {
                view.setBackgroundResource(R.drawable.cm_list_item_radiu_bottom)
            }
            else -> {
                view.setBackgroundResource(R.drawable.cm_list_item_radio_center)
            }
        }
        val text = view.findViewById<TextView>(R.id.list_item)
        text.setTextColor(ResourceUtils.getColor(R.color.cs_popupwindow_item_text_color))
        text.text = getItem(position)
        text.typeface = TypefaceUtils.getDefaultTypeface()
        return view
    }

    override fun onClick(v: View?) {
        val tag = v?.tag
        // Views without an Int tag are ignored.
        if (tag is Int) {
            itemClickListener?.onItemClick(null, v, tag, getItemId(tag))
        }
    }
}
