/*
 * Builds a delivery-tracking card model, either from a JSON response or from a scan SDK delivery
 * entry. The JSON constructor unwraps an optional "data" object and copies the courier, number and
 * phone fields. It turns the logisticsStatus array into DeliveryStatusBean items and maps the
 * numeric statusId to a localized label. dataParse instead overwrites the display fields from the
 * SDK object. Both paths set contentName to the courier and build a DetailBean whose order is
 * fixed to "app:fast:h5", and isValid accepts the card only when an express number is present.
 */
package com.vivo.resultpage.beans.cardbean

import android.text.TextUtils
import com.vivo.base.common.CommonApplication
import com.vivo.base.common.utils.VTouchLog
import com.vivo.resultpage.R
import com.vivo.resultpage.beans.cardbean.basebean.BaseEntry
import com.vivo.resultpage.beans.cardbean.basebean.DetailBean
import com.vivo.scan.sdk.entry.DeliveryEntry as ScanDeliveryEntry
import java.io.Serializable
import java.util.ArrayList
import org.json.JSONObject

class DeliveryEntry : BaseEntry {
    var courier: String? = null
    var expressNo: String? = null
    var retcode = 0
    var time: String? = null
    var statusId = 0
    var statusStr: String? = null
    var servicePhone: String? = null
    var isShowJovi = false
    var isQueryNoData = false
    var companyId = 0
    var data: JSONObject
    var statuses: List<DeliveryStatusBean>? = null

    constructor(obj: JSONObject, type: Int, baseType: Int = type) : super(obj, type, baseType) {
        // When there is no nested "data" object, the top-level object itself is read, so a wrapped
        // response and a bare response parse the same way.
        data = obj.optJSONObject("data") ?: obj
        courier = optString(data, "courier")
        expressNo = optString(data, "expressNo")
        retcode = optInt(data, "retcode")
        // The JSON path never reads a time; only dataParse fills it.
        time = ""
        var logisticsStatus = data.optJSONArray("logisticsStatus")
        // An empty array is folded into null here, so statuses ends up null rather than an empty
        // list when there are no tracking steps.
        logisticsStatus = if (logisticsStatus != null && logisticsStatus.length() > 0) logisticsStatus else null
        statuses = if (logisticsStatus != null) {
            ArrayList<DeliveryStatusBean>().also {
                val size = logisticsStatus.length()
                for (i in 0..<size) {
                    val item = logisticsStatus.optJSONObject(i)
                    it.add(DeliveryStatusBean(item))
                }
            }
        } else {
            null
        }
        statusId = -1
        statusStr = optString(data, "statusId")
        servicePhone = optString(data, "servicePhone")
        isShowJovi = data.optBoolean("showJovi", false)
        companyId = -1
        contentName = courier
        detail =
            DetailBean(data, "detailToH5", "detailToApp", "packageName", "detailToFastApplication", "order")
        // Replaces any value read from the "order" key with this fixed string.
        detail?.mOrder = "app:fast:h5"
        // A missing or non-numeric statusId yields -1, which falls into the else branch below.
        statusId = data.optInt("statusId", -1)
        // Replaces the raw string read into statusStr earlier with a localized label: 1 gives in
        // delivery, 2 gives arrival confirmed, and anything else (for example -1 or 3) gives in
        // transit. The label stays null if CommonApplication.instance is null.
        when (statusId) {
            1 -> {
                val application = CommonApplication.instance
                statusStr = application?.getApplication()
                    ?.getString(R.string.ps_delivery_status_in_delivery)
            }

            2 -> {
                val application = CommonApplication.instance
                statusStr = application?.getApplication()
                    ?.getString(R.string.ps_delivery_status_arrive_confirmed)
            }

            else -> {
                val application = CommonApplication.instance
                statusStr = application?.getApplication()
                    ?.getString(R.string.ps_delivery_status_in_transit)
            }
        }
    }

    /**
     * Only the tracking number decides validity, so a card with a courier and statuses but a null
     * or empty expressNo is rejected.
     */
    override fun isValid(): Boolean =
        !TextUtils.isEmpty(expressNo)

    /**
     * Overwrites the display fields from an SDK entry and always returns true. retcode, statusId,
     * servicePhone and companyId keep whatever the constructor set.
     */
    fun dataParse(entry: ScanDeliveryEntry): Boolean {
        courier = entry.courier
        VTouchLog.debug(TAG, courier)
        contentName = courier
        expressNo = entry.expressNo
        VTouchLog.debug(TAG, expressNo)
        time = entry.time
        VTouchLog.debug(TAG, time)
        statusStr = entry.statusDesc
        VTouchLog.debug(TAG, statusStr)

        // Built from an empty object so no link is read from JSON; each link field is then
        // assigned directly from the SDK entry.
        detail = DetailBean(
            JSONObject(), "url", "detailToApp",
            "packageName", "detailToFastApplication", "order"
        )
        detail?.mH5 = entry.detailToH5
        detail?.mApp = entry.detailToApp
        detail?.mFastApp = entry.detailToFastApp
        detail?.mPackageName = entry.packageName
        detail?.mOrder = "app:fast:h5"

        val deliveryStatusBeans = entry.statuses
        val deliveryStatusBeanList = ArrayList<DeliveryStatusBean>()
        val size = deliveryStatusBeans.size

        for (i in 0 until size) {
            // Only detail and time are copied from each SDK status; summary comes from the empty
            // object.
            val deliveryStatusBean = DeliveryStatusBean(JSONObject())
            deliveryStatusBean.detail = deliveryStatusBeans[i].detail
            deliveryStatusBean.time = deliveryStatusBeans[i].time
            deliveryStatusBeanList.add(deliveryStatusBean)
        }

        statuses = deliveryStatusBeanList
        // A null showJovi gives false; otherwise String.toBoolean() is true only for "true" in any
        // letter case, so "1" or "yes" give false.
        isShowJovi = entry.showJovi?.toBoolean() ?: false

        return true
    }

    class DeliveryStatusBean : Serializable {
        var summary: String?
        var detail: String?
        var time: String?

        constructor(obj: JSONObject) {
            summary = optString(obj, "summary")
            // The detail text is taken from the "status" key, not a "detail" key.
            detail = optString(obj, "status")
            time = optString(obj, "time")
        }

        companion object {
            private const val serialVersionUID = 1L
        }
    }

    companion object {
        private const val serialVersionUID = 1L
        private const val TAG = "DeliveryEntry"
    }
}
