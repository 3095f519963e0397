/*
 * Opens ResultActivity only when there are results, handing the data over through the
 * ResultDataSource singleton rather than the Intent.
 */
package launcher

import android.content.Context
import android.content.Intent
import com.vivo.base.common.utils.VTouchLog
import com.vivo.resultpage.datamanager.ResultDataSource
import com.vivo.resultpage.datamanager.ResultDataManager
import com.vivo.resultpage.ui.ResultActivity

object ResultLauncher {

    fun startResultPage(context: Context, flags: List<Int?>, result: ResultDataManager) {
        if (result.resultList.size <= 0) {
            VTouchLog.error("PageAPI", "no result,return")
        } else {
            ResultDataSource.instance.resource = result
            val intent = Intent(context, ResultActivity::class.java)
            // A null flag adds 0, which sets no bits. Callers starting from a non-activity context
            // must pass FLAG_ACTIVITY_NEW_TASK themselves.
            flags.forEach {
                intent.addFlags(it ?: 0)
            }
            context.startActivity(intent)
        }
    }
}
