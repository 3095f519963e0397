package animation;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * Interpolates between two points axis by axis, rounding to whole pixels. Returns a new Point each
 * time and never changes start or end.
 */
public class PointEvaluator implements TypeEvaluator<Point> {
    @Override
    public Point evaluate(float fraction, Point startValue, Point endValue) {
        return new Point(startValue.x + Math.round(fraction * (endValue.x - startValue.x)),
                startValue.y + Math.round(fraction * (endValue.y - startValue.y)));
    }
}
