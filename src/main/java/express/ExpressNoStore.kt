package express

import android.content.Context
import com.vivo.base.common.CommonApplication

/**
 * Parcel numbers the user handed to the assistant ("join assistant" on the delivery card). Kept in
 * the app's own preferences; the number is kept once however often it is joined.
 */
object ExpressNoStore {
    private const val PREFS = "express_no_store"
    private const val KEY = "express_numbers"

    fun save(expressNo: String?) {
        if (expressNo.isNullOrBlank()) return
        val prefs = CommonApplication.instance.application
            ?.getSharedPreferences(PREFS, Context.MODE_PRIVATE) ?: return
        val numbers = HashSet(prefs.getStringSet(KEY, emptySet()) ?: emptySet())
        numbers.add(expressNo)
        prefs.edit().putStringSet(KEY, numbers).apply()
    }
}
