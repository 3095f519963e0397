package launcher

import h5.ResultHandler
import scan.ScanResult2

/**
 * The result page's view of ScanCodeProcessor: success with the handled result, or failure with a
 * code. It is the processor's ResultHandler: handled results and errors map onto the two calls;
 * detection reports (preview path) are not used by the page.
 */
interface ScanProcessorCallback : ResultHandler {
    fun processFailed(errorCode: Int, reason: Any?)
    fun processSuccess(result: Any?)

    override fun onResult(result: ScanResult2) = processSuccess(result)
    override fun onError(code: Int) = processFailed(code, null)
    override fun onDetectFailed(code: Int) = processFailed(code, null)
    override fun onDetectSuccess(result: ScanResult2) {}
    override fun onDetectSuccess(results: List<ScanResult2>) {}
}
