package com.vivo.resultpage.datamanager

/**
 * The result page's input: the items the page shows, each a BaseEntry (shown as a card at once)
 * or a scan.ScanResult2 (processed on the page first). One type known to its callers under four
 * names (ResultInfo, ResultResource, ResultPageData, ResultDataManager); this is it.
 * ResultLauncher hands it to ResultDataSource; ResultFragment reads [results].
 */
class ResultDataManager(list: List<Any?>) {
    val results: MutableList<Any?> = ArrayList(list)

    val resultList: List<Any?>
        get() = results

    /** Called by ResultDataSource when the last page holding it is gone. */
    fun release() {
        results.clear()
    }
}
