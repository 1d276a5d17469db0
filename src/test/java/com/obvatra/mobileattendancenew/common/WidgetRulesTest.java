/*
 * Exercises small widget rules on a bare AppCompatActivity under Robolectric: a searchable spinner
 * that shows a hint until something is picked, a click listener that drops repeated taps, a pager
 * adapter whose page count follows a flag, and two scroll listeners that ask for more data at the
 * bottom and at the top of a list. Time moves only when the main looper is idled, so the wait
 * helper sets the gaps between events.
 */
package com.obvatra.mobileattendancenew.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.ReferEarnPagerAdapter;
import com.obvatra.mobileattendancenew.fragment.dashboardFragment.ReferEarnPageFragment1;
import com.obvatra.mobileattendancenew.fragment.dashboardFragment.ReferEarnPageFragment2;
import com.obvatra.mobileattendancenew.grievance.ui.PaginationGrievanceTicket;
import com.obvatra.mobileattendancenew.grievance.ui.PaginationScrollReverse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    /**
     * A fresh activity for each test, because JUnit creates a new test instance for every test
     * method.
     */
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);

    /**
     * Runs the main-looper tasks that fall due within the given span and moves the Robolectric
     * clock forward by that span. wait(0) only runs work that is already due.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void spinnerShowsTheHintUntilAPickFromTheSearchDialog() {
        LeaveSearchableSpinner spinner = new LeaveSearchableSpinner(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.hintText, "Select a reason").build());
        activity.setContentView(spinner);
        spinner.setOnSpinnerClickComplete(clicked -> { });
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"Annual", "Sick", "Unpaid"}));
        // The adapter the spinner returns puts the hint at item 0 and nothing is selected yet, so
        // getSelectedItem is null until a pick is made.
        assertEquals("Select a reason", spinner.getAdapter().getItem(0));
        assertNull(spinner.getSelectedItem());

        // a plain tap: down, then up 100 ms later
        wait(1000);
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        wait(100);
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 0, 0, 0));
        wait(0);
        // The search dialog is the newest dialog. Its list is the second child of the first child
        // inside android.R.id.custom, so this path depends on the dialog's view tree.
        ViewGroup custom = ShadowDialog.getLatestDialog().findViewById(android.R.id.custom);
        ListView list = (ListView) ((ViewGroup) custom.getChildAt(0)).getChildAt(1);
        // Row 1 of the dialog list is the second string. The spinner then reports "Sick" at
        // position 1, which is the index in the original array and not an index shifted by the
        // hint.
        list.performItemClick(null, 1, 1);

        assertEquals("Sick", spinner.getSelectedItem());
        assertEquals(1, spinner.getSelectedItemPosition());
    }

    @Test
    public void clicksWithin600msOfTheLastAreDropped() {
        List<View> clicks = new ArrayList<>();
        View button = new View(activity);
        button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clicks.add(v);
            }
        });
        // Clicks land at 1000, 1500 and 2101 ms of clock time. The second comes 500 ms after the
        // first, so it is dropped. The third is more than 600 ms after both earlier clicks, so
        // exactly two reach onSingleClick.
        wait(1000);
        button.performClick();
        wait(500);
        button.performClick();
        wait(601);
        button.performClick();
        assertEquals(2, clicks.size());
    }

    @Test
    public void referPagerHasTwoPagesOnlyWhenAllAreShown() {
        // The boolean picks two pages or one. The single-page adapter still returns
        // ReferEarnPageFragment1 when it is asked for position 1.
        ReferEarnPagerAdapter all = new ReferEarnPagerAdapter(activity.getSupportFragmentManager(), true);
        ReferEarnPagerAdapter one = new ReferEarnPagerAdapter(activity.getSupportFragmentManager(), false);
        assertEquals(2, all.getCount());
        assertTrue(all.getItem(1) instanceof ReferEarnPageFragment2);
        assertEquals(1, one.getCount());
        assertTrue(one.getItem(1) instanceof ReferEarnPageFragment1);
    }

    @Test
    public void listsAskForMoreAtTheirEnds() {
        List<String> calls = new ArrayList<>();
        // Twenty rows of 50 pixels in a view 200 pixels high show only four rows at a time, so the
        // list has a distinct top and bottom to scroll between.
        RecyclerView recyclerView = new RecyclerView(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(activity);
                row.setLayoutParams(new ViewGroup.LayoutParams(100, 50));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        // isLastPage and isLoading both return false, so only the scroll position decides whether
        // loadMoreItems is called.
        recyclerView.addOnScrollListener(new PaginationGrievanceTicket(layoutManager) {
            public void loadMoreItems() { calls.add("next page"); }
            public boolean isLastPage() { return false; }
            public boolean isLoading() { return false; }
        });
        // The reverse listener is meant for the top of the list and calls
        // loadFirebasePreviousItems there.
        recyclerView.addOnScrollListener(new PaginationScrollReverse(layoutManager) {
            public void loadFirebasePreviousItems() { calls.add("earlier items"); }
            public boolean isPreviousFirebaseItemsLoading() { return false; }
            public boolean isAllDataLoaded() { return false; }
        });
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(100, 200));
        wait(0);
        // RecyclerView reports a zero scroll after its first layout, so the listeners run without
        // any user scroll. At the top only the reverse listener asks for data.
        assertEquals(List.of("earlier items"), calls);

        calls.clear();
        // Jumping to the last row brings the end into view, so only the forward listener asks for
        // the next page.
        recyclerView.scrollToPosition(19);
        wait(0);
        assertEquals(List.of("next page"), calls);
    }
}
