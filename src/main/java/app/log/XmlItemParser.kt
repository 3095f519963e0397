/*
 * Collects the text of every "item" element in an XML stream into a list, in document order. A
 * null stream gives an empty list, and a parse failure is reported and returns whatever was
 * collected before it.
 */
package app.log

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.InputStream

object XmlItemParser {
    fun parseItems(inputStream: InputStream?, size: Int): MutableList<String> {
        val items = ArrayList<String>()
        if (inputStream == null) {
            return items
        }
        try {
            val parser = XmlPullParserFactory.newInstance().newPullParser()
            parser.setInput(inputStream, "UTF-8")
            var eventType = parser.eventType
            // "item" elements match at any depth.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && "item" == parser.name) {
                    // nextText reads the element's text and leaves the parser on its end tag, so
                    // the next() below moves past this item; an item with child elements makes it
                    // throw, which ends parsing through the catch.
                    items.add(parser.nextText())
                }
                eventType = parser.next()
            }
        } catch (e: Exception) {
            AnalysisLogger.reportParseError()
        }
        return items
    }
}
