/*
 * Maps internal mode keys to the names used for analytics. It also pushes one sub-mode name into
 * each tracking helper called below.
 */
package app.scan.mode

import com.vivo.vtouch.buriedpoint.data.CardExposureBuriedPoint
import com.vivo.vtouch.buriedpoint.data.EventExposureCard
import com.vivo.vtouch.buriedpoint.data.EventPopUpClickUtils
import com.vivo.vtouch.buriedpoint.data.EventResultPageButtonClickUtils
import com.vivo.vtouch.buriedpoint.data.EventResultPageButtonClickUtils2
import com.vivo.vtouch.buriedpoint.data.ExposureTimeUtils
import com.vivo.vtouch.buriedpoint.data.PageStatsPoint
import com.vivo.vtouch.buriedpoint.data.RecognitionPoint

internal object ScanModeMapper {
    @JvmStatic
    fun mapMode(mode: String): String {
        // For example, "scan_code" gives "code_scan" and "favorite" gives "favourite". A key that
        // is not listed, such as "abc", is returned unchanged, so new modes pass through
        // untouched.
        when (mode) {
            "common" -> return "ai"
            "text" -> return "text"
            "scan_code" -> return "code_scan"
            "examination_questions" -> return "question"
            "music_recognition" -> return "music"
            "translate" -> return "translate"
            "garbage_sorting" -> return "waste_sorting"
            "office" -> return "office"
            "tao_key" -> return "tao"
            "name_card" -> return "name_card"
            "wlan" -> return "wlan"
            "person" -> return "ai_person"
            "others_except_person" -> return "ai_others"
            "save_picture" -> return "save_picture"
            "correction" -> return "oral_check"
            "favorite" -> return "favourite"
            "setting" -> return "set"
            else -> return mode
        }
    }

    /**
     * modelName goes to eight helpers exactly as given, and mapMode is not applied here. A caller
     * that wants the mapped analytics name must map it first, for example
     * reportSubMode(mapMode("correction")) sends "oral_check".
     */
    @JvmStatic
    fun reportSubMode(modelName: String) {
        EventResultPageButtonClickUtils2.setModelName(modelName)
        RecognitionPoint.report("sub_mode", modelName)
        PageStatsPoint.report("sub_mode", modelName)
        EventPopUpClickUtils.setSubMode(modelName)
        ExposureTimeUtils.setSubMode(modelName)
        EventExposureCard.putParam("sub_mode", modelName)
        CardExposureBuriedPoint.putParam("sub_mode", modelName)
        EventResultPageButtonClickUtils.reportSubMode(modelName)
    }
}
