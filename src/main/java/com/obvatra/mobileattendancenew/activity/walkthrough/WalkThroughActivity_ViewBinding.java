/*
 * Looks up the walkthrough screen's views in a view tree, stores them in the activity's fields,
 * and clears those fields again on unbind. Each lookup is required, so a missing id or a view of
 * the wrong type makes construction fail instead of leaving a field null. The target reference is
 * the only state held, and unbind may run only once per binding.
 */
package com.obvatra.mobileattendancenew.activity.walkthrough;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.common.CircleIndicatorView;

public class WalkThroughActivity_ViewBinding implements Unbinder {
    private WalkThroughActivity target;

    @UiThread
    public WalkThroughActivity_ViewBinding(WalkThroughActivity target) {
        // Binding against the decor view covers the whole window, so the activity's content view
        // must already be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalkThroughActivity_ViewBinding(WalkThroughActivity target, View source) {
        this.target = target;

        target.vpOnboarderPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpOnboarderPager'", ViewPager.class);
        target.circleIndicatorView = Utils.findRequiredViewAsType(source, R.id.circle_indicator_view, "field 'circleIndicatorView'", CircleIndicatorView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
        target.ivPrev = Utils.findRequiredViewAsType(source, R.id.ivPrev, "field 'ivPrev'", ImageView.class);
        target.startTv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'startTv'", TextView.class);
        target.skipTv = Utils.findRequiredViewAsType(source, R.id.skip_tv, "field 'skipTv'", TextView.class);
        // bottomBar is bound as a plain View, so any view type at that id satisfies it.
        target.bottomBar = Utils.findRequiredView(source, R.id.view_bottom, "field 'bottomBar'");
        target.getStartedButton = Utils.findRequiredViewAsType(source, R.id.buttonGetStarted, "field 'getStartedButton'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalkThroughActivity target = this.target;
        // A second unbind throws, because the first one nulled target; callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpOnboarderPager = null;
        target.circleIndicatorView = null;
        target.ivNext = null;
        target.ivPrev = null;
        target.startTv = null;
        target.skipTv = null;
        target.bottomBar = null;
        target.getStartedButton = null;
    }
}
