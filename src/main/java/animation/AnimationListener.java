package animation;

/** Told about a view's animation; OCRCropView accepts one and calls nothing on it yet. */
public interface AnimationListener {
}
