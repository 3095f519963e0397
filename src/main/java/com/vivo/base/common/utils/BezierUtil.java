/*
 * Builds an android Path that approximates a Bézier curve running from (0,0) to (1,1), with
 * caller-given control points in between. createBezierPath wraps the control points with those two
 * fixed end points. sampleCurve evaluates the curve at about a thousand evenly spaced t values,
 * and the recursive interpolateX and interpolateY each compute one coordinate; the path then joins
 * the samples with straight segments.
 */
package com.vivo.base.common.utils;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BezierUtil {
    public static ArrayList sampleCurve(ArrayList points) {
        ArrayList samples = new ArrayList();
        // The degree is one less than the point count, so at least two points are needed for the
        // recursion to reach its degree-one base case.
        int degree = points.size() - 1;
        for (float t = 0.0f; t <= 1.0f; t += 0.001f) {
            samples.add(new PointF(interpolateX(degree, 0, t, points), interpolateY(degree, 0, t, points)));
        }
        return samples;
    }

    public static Path createBezierPath(PointF... controlPoints) {
        ArrayList points = new ArrayList();
        Path path = new Path();
        points.add(new PointF(0.0f, 0.0f));
        for (PointF pointF : controlPoints) {
            points.add(pointF);
        }
        points.add(new PointF(1.0f, 1.0f));
        ArrayList sampleCurve = sampleCurve(points);
        path.reset();
        path.moveTo(0.0f, 0.0f);
        Iterator it = sampleCurve.iterator();
        while (it.hasNext()) {
            PointF sample = (PointF) it.next();
            path.lineTo(sample.x, sample.y);
        }
        // Adding 0.001f again and again in float may leave the last sample short of t = 1.0, so
        // the end point is added explicitly.
        path.lineTo(1.0f, 1.0f);
        return path;
    }

    /**
     * De Casteljau recursion over points start..start+degree, with a cost that doubles per degree. Example:
     * for (0,0),(0.5,0),(1,1) at t=0.5, the values are 0.25 and 0.75, then 0.5.
     */
    private static float interpolateX(int degree, int start, float t, ArrayList points) {
        if (degree == 1) {
            return (((1.0f - t) * ((PointF) points.get(start)).x) + (((PointF) points.get(start + 1)).x * t));
        }
        int lowerDegree = degree - 1;
        return ((interpolateX(lowerDegree, start, t, points) * (1.0f - t)) + (interpolateX(lowerDegree, start + 1, t, points) * t));
    }

    private static float interpolateY(int degree, int start, float t, ArrayList points) {
        if (degree == 1) {
            return (((1.0f - t) * ((PointF) points.get(start)).y) + (((PointF) points.get(start + 1)).y * t));
        }
        int lowerDegree = degree - 1;
        return ((interpolateY(lowerDegree, start, t, points) * (1.0f - t)) + (interpolateY(lowerDegree, start + 1, t, points) * t));
    }
}
