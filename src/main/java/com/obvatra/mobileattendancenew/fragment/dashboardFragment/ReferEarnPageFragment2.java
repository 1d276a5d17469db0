/*
 * Page 2 of the refer-and-earn pager (ReferEarnPagerAdapter). The pager only creates it.
 */
package com.obvatra.mobileattendancenew.fragment.dashboardFragment;

import androidx.fragment.app.Fragment;

public class ReferEarnPageFragment2 extends Fragment {
}
