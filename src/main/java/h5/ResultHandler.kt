package h5

import scan.ScanResult2

/** What a result-page processor (BaseProcessor) reports: detection of codes, then their handling. */
interface ResultHandler {
    fun onDetectSuccess(result: ScanResult2)
    fun onDetectSuccess(results: List<ScanResult2>)
    fun onDetectFailed(code: Int)
    fun onError(code: Int)
    fun onResult(result: ScanResult2)
}
