/*
 * Shows a list of FragmentComponent models in a RecyclerView, one ModelItemView per item. Every
 * view gets the same select callback when it is created. Each bind sets the view's text from the
 * model's statusCode and attaches the model.
 */
package modelitem

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vivo.base.common.utils.VTouchLog
import com.vivo.base.ui.widget.ModelItemView
import app.camera.touch.FragmentComponent
import java.util.ArrayList

class ModelItemAdapter(
    private val context: Context,
    private val showingModels: ArrayList<FragmentComponent>,
    private val modelSelectCallback: ModelItemView.SelectCallback
) : RecyclerView.Adapter<ModelItemAdapter.ModelItemHolder>() {

    private companion object {
        private const val TAG = "ModelItemAdapter"
    }

    class ModelItemHolder(val modelView: ModelItemView) : RecyclerView.ViewHolder(modelView)

    private fun bindModel(holder: ModelItemHolder, position: Int) {
        /**
         * Any exception here is logged and swallowed, such as an out-of-range position or a
         * failure in the view setters. The row then keeps its earlier text and model.
         */
        try {
            val itemModel: FragmentComponent = showingModels[position]
            holder.modelView.setText(itemModel.statusCode)
            holder.modelView.model = itemModel
        } catch (e: Exception) {
            VTouchLog.debug(TAG, "ModelItemHolder is null")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelItemHolder {
        val modelView = ModelItemView(context)
        // The callback is attached once per view, not on every bind.
        modelView.setSelectCallback(modelSelectCallback)
        return ModelItemHolder(modelView)
    }

    override fun getItemCount(): Int {
        return showingModels.size
    }

    override fun onBindViewHolder(holder: ModelItemHolder, position: Int) {
        bindModel(holder, position)
    }
}
