package modelitem

/**
 * Top inset of the camera aperture below the window's top edge. The camera window is laid out
 * full screen (no limits), so the aperture is measured from the screen top: no extra offset.
 */
object TopInsetHelper {
    fun getTopOffset(): Int = 0

    fun adjustTop(top: Int): Int = top
}
