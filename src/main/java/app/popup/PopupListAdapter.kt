/*
 * Adapts a list of strings to rows in a popup list, inflating one row layout per item and setting
 * its text. getView gets the row's type from its position through getItemViewType. For the first
 * or last of several rows, it sets the matching spacer view to 17dp and makes it visible. A list
 * with one row gets the single type and shows neither spacer.
 */
package app.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.vivo.base.common.R
import com.vivo.base.common.utils.DensityUtils

/**
 * 弹窗列表 Adapter：首项显示 list_top，末项显示 list_bottom（高度均为 17dp）。
 */
class PopupListAdapter(
    private var context: Context,
    private val list: ArrayList<String>
) : BaseAdapter() {
    /**
     * View 类型定义（决定 list_top / list_bottom 是否显示）。
     *
     * - typeTop：第一项（顶部）
     * - typeMiddle：中间项
     * - typeBottom：最后一项（底部）
     * - typeSingle：只有一个项
     */
    private var typeTop: Int = 0
    /**
     * Middle and single rows match neither branch in getView, so they keep the spacers as the
     * layout defines them.
     */
    private val typeMiddle: Int = 1
    private val typeBottom: Int = 2
    private val typeSingle: Int = 3

    /**
     * 获取指定位置的数据项。
     */
    override fun getItem(position: Int): String {
        // Indexes the backing list directly, so a position outside 0 until size throws.
        return list[position]
    }

    /**
     * 获取列表数量。
     */
    override fun getCount(): Int {
        return list.size
    }

    /**
     * 返回 position 作为 id。
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * 根据位置返回对应的 ViewType。
     *
     * - pos==0：如果 count==1 返回 typeSingle，否则 typeTop
     * - pos==count-1：typeBottom
     * - 其它：typeMiddle
     */
    override fun getItemViewType(position: Int): Int {
        // Example with 3 items: 0 is top, 1 is middle, 2 is bottom. With 1 item, position 0 is
        // also count-1, but the position==0 branch is checked first, so it becomes single rather
        // than bottom.
        return if (position == 0) {
            if (getCount() == 1) {
                typeSingle
            } else {
                typeTop
            }
        } else if (position == getCount() - 1) {
            typeBottom
        } else {
            typeMiddle
        }
    }

    /**
     * 构建列表项视图：
     * - 每次 inflate 新 View（不复用 convertView）
     * - 设置文本
     * - 根据 ViewType 显示顶部/底部的 17dp 视图
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = View.inflate(context, R.layout.list_setting_popupwindow_item, null)

        // 设置文本内容
        val listItem = view.findViewById<TextView>(R.id.list_item)
        listItem.setText(getItem(position))

        // Computed once per row and compared with the type constants, so a row gets at most one
        // spacer.
        val itemViewType = getItemViewType(position)
        if (itemViewType == typeTop) {
            // 顶部项显示 list_top（17dp）；底部项显示 list_bottom（17dp）
            val listTop = view.findViewById<View>(R.id.list_top)
            // The spacer height is given in dp and converted to pixels for the layout params.
            val dp = DensityUtils.dpToPx(17.0f)
            listTop.getLayoutParams().height = dp
            listTop.setVisibility(View.VISIBLE)
        } else if (itemViewType == typeBottom) {
            val listBottom = view.findViewById<View>(R.id.list_bottom)
            val heightPx = DensityUtils.dpToPx(17.0f)
            // The height is set on the existing layout params object, before the view is returned
            // and laid out.
            listBottom.getLayoutParams().height = heightPx
            listBottom.setVisibility(View.VISIBLE)
        }

        return view
    }
}
