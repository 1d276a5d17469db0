/*
 * The walkthrough screen: pager, circle indicator, next/previous arrows, start and skip texts,
 * bottom bar and "Get Started" button, bound by ButterKnife from its generated binding.
 */
package com.obvatra.mobileattendancenew.activity.walkthrough;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.common.CircleIndicatorView;

import butterknife.ButterKnife;

public class WalkThroughActivity extends AppCompatActivity {
    ViewPager vpOnboarderPager;
    CircleIndicatorView circleIndicatorView;
    ImageView ivNext, ivPrev;
    TextView startTv, skipTv;
    View bottomBar;
    AppCompatButton getStartedButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_through);
        ButterKnife.bind(this);
    }
}
