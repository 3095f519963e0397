/*
 * Recognises contact codes and parses them into a ContactCodeEntry, which is attached to the
 * result with code 100 and type 8016. When rawResult is null or parsing fails, handle leaves the
 * result unchanged.
 */
package app.scan.handler

import android.content.Context
import com.alipay.ma.decode.DecodeResult
import com.vivo.scan.sdk.config.ScanRule
import com.vivo.scan.sdk.entry.ContactCodeEntry
import scan.ScanResult2
import app.scan.MedicineUtils
import app.scan.ScanLog

class LinkHandler(context: Context, scanRule: ScanRule) : ResultHandler(context, scanRule) {

    override fun isMatch(rawResult: DecodeResult?): Boolean {
        return MedicineUtils.isContactCode(rawResult?.strCode)
    }

    override fun handle(rawResult: DecodeResult?, resultBean: ScanResult2?) {
        val contactCodeEntry = ContactCodeEntry()
        // Result fields are set only after dataParse succeeds.
        if (rawResult != null && contactCodeEntry.dataParse(rawResult.strCode)) {
            resultBean?.code = 100
            resultBean?.type = 8016
            try {
                resultBean?.entry = contactCodeEntry
            } catch (e: Exception) {
                ScanLog.logError(handlerName, "onHandler.exception = $e")
            }
        }
    }
}
