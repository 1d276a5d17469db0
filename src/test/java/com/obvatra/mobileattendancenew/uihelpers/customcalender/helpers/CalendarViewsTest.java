/*
 * Lays out and draws the custom calendar views on a bitmap-backed canvas, then checks the geometry
 * they compute. It covers the selected circle of SelectedTextView, the triangle paths of
 * MultipleTriangleView in vertical and horizontal stacks, and the ordering and Calendar round trip
 * of YMDCalendar. Attributes come from Robolectric's AttributeSetBuilder, as they would from XML.
 */
package com.obvatra.mobileattendancenew.uihelpers.customcalender.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvatra.mobileattendancenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AttributeSetBuilder;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewsTest {
    /**
     * Each test gets a fresh activity that only serves as a context and content host.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * EXACTLY measure specs and an explicit layout give the view exactly width x height. The shape
     * fields the tests read are the ones set once draw has run.
     */
    private void layOutAndDraw(View view, int width, int height) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new ViewGroup.LayoutParams(width, height));
        activity.setContentView(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        view.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
    }

    private AttributeSetBuilder attrs() {
        return Robolectric.buildAttributeSet();
    }

    @Test
    public void selectedCircleIsCutInsideThePadding() {
        // Selection, a green colour and 10 px of padding are set through attributes, as a layout
        // file would set them.
        SelectedTextView view = new SelectedTextView(activity, attrs()
                .addAttribute(R.attr.selected, "true").addAttribute(R.attr.selectedColor, "#00FF00")
                .addAttribute(R.attr.selectedPadding, "10px").build());
        view.setText("7");
        layOutAndDraw(view, 100, 60);

        // The centre is half of 100 x 60, and the radius is half the shorter side less the
        // padding: 60 / 2 - 10 = 20.
        assertEquals(50f, view.centerX, 0f);
        assertEquals(30f, view.centerY, 0f);
        assertEquals(20f, view.radius, 0f);
        assertEquals(Color.GREEN, view.selectedPaint.getColor());
    }

    @Test
    public void bottomLeftTrianglesStayInsideTheirStackedCells() {
        // 3 cells and 15 px gaps in a 20 x 310 column: the gaps (30) are wider than the view but fit its height.
        MultipleTriangleView view = new MultipleTriangleView(activity, attrs()
                .addAttribute(R.attr.triangleNumberOfItems, "3").addAttribute(R.attr.triangleSpacing, "15px")
                .addAttribute(R.attr.triangleDirection, "bottom_left").addAttribute(R.attr.triangleColor, "#FF0000")
                .addAttribute(R.attr.triangleBackgroundColor, "#FFFFFF").build());
        layOutAndDraw(view, 20, 310);

        // Each of the three cells is (310 - 2 * 15) / 3 = 280/3 px tall, and cell i starts at i *
        // (280/3 + 15). The triangle is as tall as the 20 px width and sits on the cell's bottom
        // edge, truncated to an int. For i = 1 the bottom is 201.67, which gives 181 to 201.
        for (int i = 0; i < 3; i++) {
            RectF bounds = new RectF();
            view.triangles.get(i).colorPath.computeBounds(bounds, true);
            float cellBottom = i * (280 / 3f + 15) + 280 / 3f;
            assertEquals(new RectF(0, (int) cellBottom - 20, 20, (int) cellBottom), bounds);
        }
    }

    @Test
    public void aHorizontalViewDirectionPutsTheCellsSideBySide() {
        // 2 cells and a 10 px gap in a 210 x 20 row: the second cell starts at 100 + 10.
        MultipleTriangleView view = new MultipleTriangleView(activity, attrs()
                .addAttribute(R.attr.triangleNumberOfItems, "2").addAttribute(R.attr.triangleSpacing, "10px")
                .addAttribute(R.attr.triangleViewDirection, "horizontal").addAttribute(R.attr.triangleColor, "#FF0000").build());
        layOutAndDraw(view, 210, 20);

        RectF bounds = new RectF();
        view.triangles.get(1).colorPath.computeBounds(bounds, true);
        // Each cell is (210 - 10) / 2 = 100 px wide, so the second cell starts at 100 + 10 = 110.
        assertEquals(110f, bounds.left, 0f);
    }

    @Test
    public void datesOrderByDayMonthAndYear() {
        YMDCalendar fifthMarch = new YMDCalendar(5, Calendar.MARCH, 2024);
        // The year outranks month and day: 31 January 2025 is after 5 March 2024 even though its
        // month and day are smaller.
        assertTrue(new YMDCalendar(31, Calendar.JANUARY, 2025).isAfter(fifthMarch));
        assertTrue(new YMDCalendar(28, Calendar.FEBRUARY, 2024).isBefore(fifthMarch));
        // Converting to a Calendar and back gives a value equal to the original.
        assertEquals(fifthMarch, new YMDCalendar(YMDCalendar.toCalendar(fifthMarch)));
    }
}
