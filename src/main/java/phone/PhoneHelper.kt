package phone

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.vivo.base.common.utils.InteractionUtils

/** Opens the dialler with a number filled in (ACTION_DIAL needs no permission). */
object PhoneHelper {
    @JvmStatic
    fun dial(context: Context, number: CharSequence?) {
        if (number.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.toString().trim()))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        InteractionUtils.openApp(context, intent)
    }
}
