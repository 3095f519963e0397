package app.log

/**
 * Creates a point from its entry in point.xml: the entry is the point's class name, and the class
 * has a public no-argument constructor.
 */
object PointCreator {
    fun create(className: String?): Any? {
        if (className.isNullOrBlank()) {
            return null
        }
        return Class.forName(className.trim()).getDeclaredConstructor().newInstance()
    }
}
