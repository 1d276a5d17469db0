/*
 * Refer-and-earn popup over the dashboard: the refer pages in a pager, both pages when asked from
 * the refer button, only the first for the launch popup.
 */
package com.obvatra.mobileattendancenew.activity.ReferandEarn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.ReferEarnPagerAdapter;

public class ReferEarnFragment extends DialogFragment {

    public static ReferEarnFragment newInstance(boolean showAllPages) {
        ReferEarnFragment fragment = new ReferEarnFragment();
        Bundle args = new Bundle();
        args.putBoolean("showAllPages", showAllPages);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refer_earn, container, false);
        ViewPager pager = view.findViewById(R.id.refer_earn_pager);
        pager.setAdapter(new ReferEarnPagerAdapter(getChildFragmentManager(), requireArguments().getBoolean("showAllPages")));
        return view;
    }
}
