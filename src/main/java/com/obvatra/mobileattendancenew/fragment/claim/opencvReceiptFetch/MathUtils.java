/*
 * Geometry helpers for OpenCV point contours: a corner-angle cosine, uniform scaling of a
 * quadrilateral, and conversions between integer and float point matrices.
 */
package com.obvatra.mobileattendancenew.fragment.claim.opencvReceiptFetch;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.CvType;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;

public class MathUtils {
    /**
     * Returns the cosine of the angle at pt0 between the vectors to pt1 and pt2; the 1e-10 term
     * avoids dividing by zero when a vector has zero length. Example: pt0 (0,0), pt1 (1,0), pt2
     * (0,1) gives 0, a right angle.
     */
    public static double angle(Point pt1, Point pt2, Point pt0) {
        double dx1 = pt1.x - pt0.x;
        double dy1 = pt1.y - pt0.y;
        double dx2 = pt2.x - pt0.x;
        double dy2 = pt2.y - pt0.y;
        return (dx1 * dx2 + dy1 * dy2) / Math.sqrt((dx1 * dx1 + dy1 * dy1) * (dx2 * dx2 + dy2 * dy2) + 1e-10);
    }

    public static MatOfPoint2f scaleRectangle(MatOfPoint2f rect, double scale) {
        List<Point> sourceList = rect.toList();
        List<Point> targetList = new ArrayList<>();

        for (Point p : sourceList)
            targetList.add(new Point(p.x * scale, p.y * scale));

        MatOfPoint2f scaledRect = new MatOfPoint2f();
        scaledRect.fromList(targetList);
        return scaledRect;
    }

    public static MatOfPoint2f toMatOfPointFloat(MatOfPoint mat) {
        MatOfPoint2f mat2f = new MatOfPoint2f();
        mat.convertTo(mat2f, CvType.CV_32FC2);
        return mat2f;
    }

    public static MatOfPoint toMatOfPointInt(MatOfPoint2f mat) {
        MatOfPoint mat2i = new MatOfPoint();
        mat.convertTo(mat2i, CvType.CV_32S);
        return mat2i;
    }
}
