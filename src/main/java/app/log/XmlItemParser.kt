package app.log

import org.xmlpull.v1.XmlPullParserFactory
import java.io.InputStream

object XmlItemParser {
    /**
     * A null stream yields an empty list. On a parse failure, items read before the error are
     * still returned.
     */
    fun parseItems(inputStream: InputStream?, size: Int): MutableList<String> {
        val arrayList = ArrayList<String>()
        if (inputStream == null) {
            return arrayList
        }
        try {
            val newPullParser = XmlPullParserFactory.newInstance().newPullParser()
            newPullParser.setInput(inputStream, "UTF-8")
            var eventType = newPullParser.eventType
            // Per XmlPullParser, 1 is END_DOCUMENT and 2 is START_TAG; "item" elements match at
            // any depth.
            while (eventType != 1) {
                if (eventType == 2 && "item" == newPullParser.name) {
                    // nextText() leaves the parser on the item's END_TAG, and the next() call
                    // below moves past it.
                    arrayList.add(newPullParser.nextText() as String)
                }
                eventType = newPullParser.next()
            }
        } catch (e: Exception) {
            AnalysisLogger.reportParseError()
        }
        return arrayList
    }
}
