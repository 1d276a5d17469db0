/*
 * Builds the walkthrough screen and checks that its public view fields point at the inflated
 * views: the pager, the two labelled controls and the next arrow sitting inside the bottom bar.
 */
package com.obvatra.mobileattendancenew.activity.walkthrough;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalkThroughActivityTest {
    @Test
    public void opensWithItsViewsBound() {
        WalkThroughActivity screen = Robolectric.buildActivity(WalkThroughActivity.class).setup().get();
        assertEquals(screen.findViewById(com.obvatra.mobileattendancenew.R.id.vp_pager), screen.vpOnboarderPager);
        assertEquals("Get Started", screen.getStartedButton.getText().toString());
        assertEquals("Skip", screen.skipTv.getText().toString());
        assertEquals(screen.ivNext.getParent(), screen.bottomBar);
    }
}
