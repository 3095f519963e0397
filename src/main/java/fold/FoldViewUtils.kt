package fold

import android.view.View
import com.vivo.base.common.utils.DeviceTypeUtils
import com.vivo.base.common.utils.ScreenUtils

/** The fold-hinge spacer of the result page: shown only on a foldable while it is unfolded. */
object FoldViewUtils {
    fun setup(view: View?) {
        view ?: return
        view.visibility =
            if (DeviceTypeUtils.isFoldable() && ScreenUtils.isFolderState()) View.VISIBLE else View.GONE
    }
}
