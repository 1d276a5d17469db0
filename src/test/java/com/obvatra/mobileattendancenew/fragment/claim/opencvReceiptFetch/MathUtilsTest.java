/*
 * Checks MathUtils' corner-angle helper and the round trip of an integer outline through float
 * points, halved by scaleRectangle and turned back into integer points.
 */
package com.obvatra.mobileattendancenew.fragment.claim.opencvReceiptFetch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;

import java.util.List;

public class MathUtilsTest {
    @Test
    public void cornerAnglesAndScaledReceiptOutline() {
        // Loads OpenCV's native library from the bundled jar, which the Mat-based point types
        // below need.
        nu.pattern.OpenCV.loadLocally();
        // The expected values are the cosine of the angle at the third point: 0 for the right
        // angle between (5,0) and (0,5), and 1 for two points on the same ray.
        assertEquals(0, MathUtils.angle(new Point(5, 0), new Point(0, 5), new Point(0, 0)), 1e-9);
        assertEquals(1, MathUtils.angle(new Point(2, 0), new Point(4, 0), new Point(0, 0)), 1e-9);

        MatOfPoint outline = new MatOfPoint(new Point(10, 20), new Point(30, 20), new Point(30, 40), new Point(10, 40));
        // Each coordinate is multiplied by 0.5, so the corner (30, 40) becomes (15, 20).
        MatOfPoint2f scaled = MathUtils.scaleRectangle(MathUtils.toMatOfPointFloat(outline), 0.5);
        assertEquals(List.of(new Point(5, 10), new Point(15, 10), new Point(15, 20), new Point(5, 20)),
                MathUtils.toMatOfPointInt(scaled).toList());
    }
}
