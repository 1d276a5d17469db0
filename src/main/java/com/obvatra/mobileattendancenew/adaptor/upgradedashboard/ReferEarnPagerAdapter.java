/*
 * Supplies the refer-and-earn pager with its fragments: two pages when the constructor flag is
 * true, otherwise one. The page count is fixed at construction and read by both getCount and
 * getItem.
 */
package com.obvatra.mobileattendancenew.adaptor.upgradedashboard;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obvatra.mobileattendancenew.fragment.dashboardFragment.ReferEarnPageFragment1;
import com.obvatra.mobileattendancenew.fragment.dashboardFragment.ReferEarnPageFragment2;

public class ReferEarnPagerAdapter extends FragmentPagerAdapter {

    private static final int NUM_PAGES_SG = 2;
    private static final int NUM_PAGES_OTHER = 1;
    private int numPages;

    public ReferEarnPagerAdapter(FragmentManager fragmentManager, boolean showAllPages) {
        super(fragmentManager);
        numPages = showAllPages ? NUM_PAGES_SG : NUM_PAGES_OTHER;
    }

    @Override
    public Fragment getItem(int position) {

        // With a single page, position is ignored and the first fragment is always returned.
        if (numPages == NUM_PAGES_OTHER) {
            return new ReferEarnPageFragment1();
        } else {
            switch (position) {

                case 0:
                    return new ReferEarnPageFragment1();

                case 1:
                    return new ReferEarnPageFragment2();

                // Positions above 1 yield null; the pager asks only for positions below getCount.
                default:
                    return null;
            }
        }
    }

    @Override
    public int getCount() {
        return numPages;
    }
}
