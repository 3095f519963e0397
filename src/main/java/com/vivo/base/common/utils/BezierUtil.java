package com.vivo.base.common.utils;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BezierUtil {
    /**
     * Samples the Bezier curve of degree size-1 through the control points, stepping t by 0.001
     * for about 1001 points. Float accumulation may stop just short of t = 1.
     */
    public static ArrayList sampleCurve(ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        // Needs at least two points, since the recursion only ends at degree 1.
        int size = arrayList.size() - 1;
        for (float f = 0.0f; f <= 1.0f; f += 0.001f) {
            arrayList2.add(new PointF(interpolateX(size, 0, f, arrayList), interpolateY(size, 0, f, arrayList)));
        }
        return arrayList2;
    }

    /**
     * Pins the curve between (0,0) and (1,1) so it fits a unit square. The final lineTo ends the
     * path exactly at (1,1).
     */
    public static Path createBezierPath(PointF... pointFArr) {
        ArrayList arrayList = new ArrayList();
        Path path = new Path();
        arrayList.add(new PointF(0.0f, 0.0f));
        for (PointF pointF : pointFArr) {
            arrayList.add(pointF);
        }
        arrayList.add(new PointF(1.0f, 1.0f));
        ArrayList sampleCurve = sampleCurve(arrayList);
        path.reset();
        path.moveTo(0.0f, 0.0f);
        Iterator it = sampleCurve.iterator();
        while (it.hasNext()) {
            PointF pointF2 = (PointF) it.next();
            path.lineTo(pointF2.x, pointF2.y);
        }
        path.lineTo(1.0f, 1.0f);
        return path;
    }

    /**
     * De Casteljau recursion over points i2..i2+i, with a cost that doubles per degree. Example:
     * for (0,0),(0.5,0),(1,1) at t=0.5, the values are 0.25 and 0.75, then 0.5.
     */
    private static float interpolateX(int i, int i2, float f, ArrayList arrayList) {
        if (i == 1) {
            return (((1.0f - f) * ((PointF) arrayList.get(i2)).x) + (((PointF) arrayList.get(i2 + 1)).x * f));
        }
        int i3 = i - 1;
        return ((interpolateX(i3, i2, f, arrayList) * (1.0f - f)) + (interpolateX(i3, i2 + 1, f, arrayList) * f));
    }

    private static float interpolateY(int i, int i2, float f, ArrayList arrayList) {
        if (i == 1) {
            return (((1.0f - f) * ((PointF) arrayList.get(i2)).y) + (((PointF) arrayList.get(i2 + 1)).y * f));
        }
        int i3 = i - 1;
        return ((interpolateY(i3, i2, f, arrayList) * (1.0f - f)) + (interpolateY(i3, i2 + 1, f, arrayList) * f));
    }
}
