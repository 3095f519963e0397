/*
 * Runs one code-scan request at a time. `handleArgs` creates the detector and its listener once.
 * `process` stores the input and its `requestId`, hands the input to the detector, tags four
 * buried points with that id and starts a 5000 ms timeout. The detector replies through
 * `ScanCallback2`: `onCallback` goes through `handleScanResult`, and `onCodeResult` goes through
 * `handleResultList` and then `checkResults`. The shared `requestId` acts as a gate, so results
 * are dropped once it is cleared by `cancelScope` or a timer, or when it differs from the id on
 * the result.
 */
package com.vivo.resultpage.processImpl

import android.text.TextUtils
import androidx.lifecycle.LifecycleObserver
import com.vivo.base.common.CommonApplication
import com.vivo.base.common.utils.VTouchLog
import com.vivo.base.common.utils.EventReporter
import com.vivo.resultpage.baseProcessor.BaseProcessor
import com.vivo.vtouch.buriedpoint.data.BuriedPointFactory
import com.vivo.vtouch.buriedpoint.data.EventDefaultCard
import com.vivo.vtouch.buriedpoint.data.EventDeliverySearchCardClick
import com.vivo.vtouch.buriedpoint.data.DeferredEventPoint as EventScanResultPageOrClick
import com.vivo.vtouch.buriedpoint.data.RecognitionPoint as EventStartRecognition
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import scan.ScanListener
import scan.ScanQrHandler
import scan.ScanResult2

/**
 * 扫码Processor
 */
class ScanCodeProcessor : BaseProcessor(), LifecycleObserver {
    /**
     * Id of the request in flight. An empty value means no request is active, and every handler
     * then drops incoming results.
     */
    private var requestId: String? = ""
    private var detector: ScanQrHandler? = null
    /**
     * Last input given to `process`, kept so that `process(null)` sends it again. It is cleared on
     * detect failure, cancel and stop.
     */
    private var currentResult: ScanResult2? = null
    /**
     * Filtered codes last passed to `onDetectSuccess`, or null when none survived filtering.
     */
    private var resultList: MutableList<ScanResult2>? = null
    private var callback: ScanListener? = null
    private var detectTimerJob: Job? = null
    private var processTimerJob: Job? = null

    /**
     * Clearing `requestId` here makes any listener reply that still arrives fail the `requestId`
     * check and be ignored.
     */
    override fun cancelScope() {
        super.cancelScope()
        VTouchLog.info(TAG, "tryCancelAnalysis.requestId = $requestId")
        currentResult = null
        requestId = ""
        detectTimerJob?.cancel()
        processTimerJob?.cancel()
    }

    /**
     * When the delay ends, this clears `requestId` and then sends a detect result with a null
     * payload, which `handleScanResult` turns into `onDetectFailed(406)`. Any real result that
     * arrives later is ignored.
     */
    private suspend fun detectTimerJob(timeMillis: Long) {
        VTouchLog.debug(TAG, "detect timer begin.timeMillis = $timeMillis")
        delay(timeMillis)
        VTouchLog.debug(TAG, "detect timer end.requestId = $requestId")
        requestId = ""
        handleScanResult(ScanResult(TYPE_DETECT, null))
    }

    /**
     * Runs `PROCESS_RESULT_TIME_MILLIS` after `process` unless `onCallback` cancels it first. The
     * null TYPE_HANDLE payload it sends becomes `onError(406)`.
     */
    private suspend fun processTimerJob(timeMillis: Long) {
        VTouchLog.debug(TAG, "process timer begin.timeMillis = $timeMillis")
        delay(timeMillis)
        VTouchLog.debug(TAG, "process timer end.requestId = $requestId")
        requestId = ""
        handleScanResult(ScanResult(TYPE_HANDLE, null))
    }

    /**
     * Only reports and changes no state, and a null or empty list sends nothing. `hasPosition`
     * needs x, y, width and height all above zero, so a box at x = 0 counts as having no position.
     * Types 8022 and -1 set both flags and are left out of `types`.
     */
    private fun checkResults(results: MutableList<ScanResult2>?) {
        val types = ArrayList<Int>()
        if (!results.isNullOrEmpty()) {
            var hasPosition = false
            var hasCode = false
            results.forEach {
                // 已识别的码类型同时视为有码、有位置
                if (it.type == 8022 || it.type == -1) {
                    hasCode = true
                    hasPosition = true
                    return@forEach
                }
                if (it.decodeResult != null && !it.decodedCode.isNullOrEmpty()) {
                    hasCode = true
                }
                val decodeResult = it.decodeResult
                if (decodeResult != null && decodeResult.x > 0 && decodeResult.y > 0
                    && decodeResult.width > 0 && decodeResult.height > 0
                ) {
                    hasPosition = true
                }
                types.add(it.type)
            }
            // Each missing flag sends its own report, so a list with neither code nor position
            // sends two events that carry the same `types`.
            if (!hasCode) {
                VTouchLog.error(TAG, "scan code result error!")
                EventReporter.report(
                    "10030_28",
                    "10030_28_5", 2, 1,
                    "scan code result error", "business: in_screen", "types: $types"
                )
            }
            if (!hasPosition) {
                VTouchLog.error(TAG, "scan code position error!")
                EventReporter.report(
                    "10030_28",
                    "10030_28_6", 2, 1,
                    "scan code position error", "business: in_screen", "types: $types"
                )
            }
        }
    }

    /**
     * A null `scanResult`, or a type other than the two constants, matches no branch and does
     * nothing.
     */
    private fun handleScanResult(scanResult: ScanResult?) {
        VTouchLog.info(TAG, "handleProcessResult.scanResult")

        when (scanResult?.type) {
            TYPE_DETECT -> {
                // A null payload comes only from the detect timer. It is handled before the
                // `requestId` check because the timer has already cleared `requestId`.
                if (scanResult.result == null) {
                    currentResult = null
                    getResultHandler()?.onDetectFailed(406)
                } else {
                    if (TextUtils.isEmpty(requestId) || requestId != scanResult.result.requestId) {
                        VTouchLog.info(TAG, "handleProcessResult.$DESC_TYPE_DETECT.invalid result.ignore")
                        return
                    }
                    // A matching result without a decoded code fails with the result's own code
                    // instead of 406.
                    if (scanResult.result.decodedCode.isNullOrEmpty()) {
                        currentResult = null
                        getResultHandler()?.onDetectFailed(scanResult.result.code)
                    } else {
                        currentResult = scanResult.result
                        getResultHandler()?.onDetectSuccess(scanResult.result)
                    }
                }
            }

            TYPE_HANDLE -> {
                // The timer's null payload fails with 406 before the id check, as in the detect
                // branch.
                if (scanResult.result == null) {
                    getResultHandler()?.onError(406)
                    return
                }
                if (TextUtils.isEmpty(requestId) || requestId != scanResult.result.requestId) {
                    VTouchLog.info(TAG, "handleProcessResult.$DESC_TYPE_HANDLE.invalid result.ignore")
                    return
                }
                // Only code 401 becomes an error. Any other code is passed to `onResult` as it is.
                if (scanResult.result?.code == 401) {
                    getResultHandler()?.onError(401)
                } else {
                    getResultHandler()?.onResult(scanResult.result)
                }
            }
        }
    }

    private fun handleResultList(results: MutableList<ScanResult2>?) {
        VTouchLog.info(TAG, "handleProcessResult results: $results")

        if (results.isNullOrEmpty()) {
            VTouchLog.info(TAG, "handleProcessResult no result.")
            return
        }
        // 如果不是当前请求的结果，丢弃
        if (TextUtils.isEmpty(requestId) || requestId != results[0].requestId) {
            VTouchLog.info(TAG, "handleProcessResult.${DESC_TYPE_DETECT}.invalid result.ignore")
            return
        }
        // Keeps, in their original order, only the entries whose `decodedCode` is non-empty.
        val mutableResults = mutableListOf<ScanResult2>()
        results.forEach {
            if (!it.decodedCode.isNullOrEmpty()) {
                mutableResults.add(it)
            }
        }
        // 给业务方返回框选信息，有效码最多返回4个
        if (mutableResults.size > MAX_IMAGE_RESULT) {
            val tmp = mutableListOf<ScanResult2>()
            tmp.addAll(mutableResults)
            mutableResults.clear()
            for (index in 0 until MAX_IMAGE_RESULT) {
                mutableResults.add(tmp[index])
            }
        }
        if (mutableResults.size > 0) {
            resultList = mutableResults
            getResultHandler()?.onDetectSuccess(mutableResults)
        } else {
            // When nothing decoded, the failure code comes from the first entry of the unfiltered
            // list.
            resultList = null
            getResultHandler()?.onDetectFailed(results[0].code)
        }
    }

    /**
     * Builds the detector and listener only when they are null, so repeated calls keep the
     * existing ones. The `vararg` values are not read here.
     */
    override fun handleArgs(vararg args: Any) {
        super.handleArgs()
        CommonApplication.instance.let {
            if (null == detector) {
                // 支持所有的类型识别
                detector = ScanQrHandler(
                    it.application,
                    0xFFFFF
                )
            }
            if (null == callback) {
                callback = ScanCallback2()
            }
        }
    }

    /**
     * Drops the detector and listener, so `handleArgs` must run again before `process` can
     * dispatch anything. `requestId` is left unchanged.
     */
    override fun onStopped() {
        VTouchLog.info(TAG, "release")
        super.onStopped()
        detector?.release()
        detector = null
        currentResult = null
        callback = null
        detectTimerJob?.cancel()
        detectTimerJob = null
        processTimerJob?.cancel()
        processTimerJob = null
    }

    /**
     * A null argument reuses the previous `currentResult`. If both are null, nothing is sent to
     * the detector, yet the timeout still starts and later reports `onError(406)`.
     */
    fun process(result: ScanResult2?) {
        VTouchLog.debug(TAG, "process begin. result = $result")
        if (result != null) {
            currentResult = result
        }
        currentResult?.let {
            requestId = it.requestId
            detector?.dispatchResult(it, callback)
            (BuriedPointFactory.getInstance()?.getPoint("078|001|01|027") as EventStartRecognition).putValue("request_id", requestId ?: "")
            (BuriedPointFactory.getInstance()!!.getPoint("084|001|02|027") as EventDefaultCard).putValue("request_id", requestId.toString())
            (BuriedPointFactory.getInstance()?.getPoint("082|002|01|027") as EventScanResultPageOrClick).putValue("request_id", requestId ?: "")
            (BuriedPointFactory.getInstance()?.getPoint("074|004|02|027") as EventDeliverySearchCardClick).putValue("request_id", requestId ?: "")
        }
        // 启动识别二维码业务超时任务
        processTimerJob?.cancel()
        // Cancelling the old job first keeps a single process timer alive, so each `process` call
        // restarts the 5000 ms window.
        processTimerJob = launch { processTimerJob(PROCESS_RESULT_TIME_MILLIS) }
    }

    /**
     * Declared `inner` so the callbacks can read and cancel the outer `requestId` and timer jobs.
     */
    inner class ScanCallback2 : ScanListener {
        override fun onCallback(result: ScanResult2?) {
            VTouchLog.info(TAG, "Callback.onCallback.requestId = $requestId")
            // 取消进入识别二维码任务的超时任务
            processTimerJob?.cancel()
            // The timer was cancelled just before this call, so the timer cannot deliver a second
            // 406 after a real reply.
            handleScanResult(ScanResult(TYPE_HANDLE, result))
        }

        override fun onProgress(proportion: Float) {
            VTouchLog.info(TAG, "Callback.onProportion.requestId = $requestId")
        }

        override fun onCodeResult(results: MutableList<ScanResult2>?) {
            VTouchLog.info(TAG, "Callback.onCodeResult.requestId = $requestId")
            // 取消检测任务的超时任务
            detectTimerJob?.cancel()
            // The caller is notified before `checkResults` reports. `checkResults` still runs on
            // lists that the `requestId` check rejected.
            handleResultList(results)
            checkResults(results)
        }
    }

    /**
     * Pairs TYPE_DETECT or TYPE_HANDLE with an optional payload. A null payload marks a timeout.
     */
    data class ScanResult(val type: Int, val result: ScanResult2?)

    companion object {
        private const val TAG = "ScanCodeProcessor"

        // 进入识别二维码超时时间
        private const val PROCESS_RESULT_TIME_MILLIS = 5000L

        /**
         * Limit on how many decoded codes `handleResultList` forwards.
         */
        private const val MAX_IMAGE_RESULT = 4

        /**
         * Selects the branch taken in `handleScanResult`.
         */
        private const val TYPE_DETECT = 1
        private const val TYPE_HANDLE = 2

        /**
         * Used only inside log messages.
         */
        private const val DESC_TYPE_DETECT = "TYPE_DETECT"
        private const val DESC_TYPE_HANDLE = "TYPE_HANDLE"
    }
}
