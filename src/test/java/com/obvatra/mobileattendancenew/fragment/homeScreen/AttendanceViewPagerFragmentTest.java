/*
 * Hosts AttendanceViewPagerFragment in a bare Robolectric activity and checks that its view fields
 * are bound while it is attached and cleared once it is removed.
 */
package com.obvatra.mobileattendancenew.fragment.homeScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttendanceViewPagerFragmentTest {
    @Test
    public void bindsItsViewsWhileShown() {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        AttendanceViewPagerFragment page = new AttendanceViewPagerFragment();
        // commitNow runs the transaction synchronously, so the fragment's view exists and its
        // fields are set when the assertions read them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals("View History", page.viewHistory.getText().toString());
        assertEquals(page.getView(), page.timeOtTextView.getParent());

        // After removal the fragment is expected to drop its view references, checked on
        // lastTimeUpdateTextView.
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertNull(page.lastTimeUpdateTextView);
    }
}
