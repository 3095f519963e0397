/*
 * Builds a name-keyed set of point objects from the bundled "point.xml" asset and resets each one.
 * init stores the context, readPointConfig parses the asset into a list of names, loadPoints turns
 * each name into a point through PointCreator and keeps only Point2 results, and startAll resets
 * what was kept. One shared instance is reached through the companion accessor.
 */
package app.event.point

import android.content.Context
import app.log.AnalysisLogger
import app.log.PointCreator
import app.log.XmlItemParser
import java.io.InputStream

class PointFactory private constructor() {
    /**
     * Keyed by each point's own name, so a later point with the same name replaces the earlier
     * one.
     */
    private val pointMap: MutableMap<String, Point2?> = HashMap()
    private var context: Context? = null
    /**
     * Returns an empty list when the context is unset, the asset cannot be opened, or parsing
     * throws. Exceptions are logged and not rethrown.
     */
    private fun readPointConfig(): List<String?> {
        var inputStream: InputStream? = null
        var configList: List<String?> = ArrayList()
        val am = context?.assets
        try {
            if (am != null) {
                inputStream = am.open("point.xml")
            }
            if (inputStream != null) {
                configList = XmlItemParser.parseItems(inputStream, 20201128)
            }
        } catch (e: Exception) {
            AnalysisLogger.debug("PointFactory", "getModelConfigFromXml e= $e")
        } finally {
            // Closing in finally releases the stream even when parsing throws. A failed close is
            // only logged.
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: Throwable) {
                    AnalysisLogger.error("PointFactory", "close fail", e)
                }
            }
        }
        return configList
    }

    /**
     * Each name is handled on its own: a creation exception or a non-Point2 result is logged and
     * skipped. For example, with ["a", "b"] where "a" throws, only b's point is stored.
     */
    private fun loadPoints(configList: List<String?>) {
        for (pointName in configList) {
            AnalysisLogger.debug("PointFactory", "loadPointList.pointName = $pointName")
            try {
                val point = PointCreator.create(pointName)
                if (point is Point2) {
                    pointMap[point.name] = point
                } else {
                    AnalysisLogger.debug("PointFactory", "loadPointList.point is not valid type")
                }
            } catch (e: Exception) {
                AnalysisLogger.debug("PointFactory", "loadPointList.exception e = $e")
            }
        }
    }

    /**
     * The context must be stored before readPointConfig runs, because without it assets is null
     * and no names are read. Points are reset only after all of them are loaded.
     */
    fun init(context: Context) {
        this.context = context
        loadPoints(readPointConfig())
        startAll()
    }

    fun startAll() {
        for (key in pointMap.keys) {
            val point = pointMap[key]
            point!!.reset()
        }
    }

    companion object {
        /**
         * Stays null until the accessor is first read.
         */
        private var instance: PointFactory? = null

        // Lazily created singleton, double-checked under the class lock.
        val poinfactory: PointFactory?
            get() {
                if (instance == null) {
                    synchronized(PointFactory::class.java) {
                        if (instance == null) {
                            instance = PointFactory()
                        }
                    }
                }
                return instance
            }
    }
}
