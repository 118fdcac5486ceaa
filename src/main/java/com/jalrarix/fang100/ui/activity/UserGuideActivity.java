/*
 * Shows a four-page first-run guide in a swipeable ViewPager, with a CirclePageIndicator of dots
 * bound to the same pager. The pages are GuideFragment instances numbered 1 to 4 and held by
 * MyFragmentPagerAdapter. The page-change listener is registered on the indicator, not on the
 * pager, and it hides the dots on the final page and shows them again on any other page.
 */
package com.jalrarix.fang100.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalrarix.core.view.viewpager.CirclePageIndicator;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.adapter.MyFragmentPagerAdapter;
import com.jalrarix.fang100.ui.fragment.GuideFragment;

import java.util.ArrayList;
import java.util.List;

public class UserGuideActivity extends BaseActivity {

    private MyFragmentPagerAdapter pagerAdapter;
    private List<Fragment> pagerFragments;
    private CirclePageIndicator indicator;
    private ViewPager vp_home;

    @Override
    protected void preparedCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_guide);
    }

    @Override
    protected void initView() {
        vp_home = (ViewPager) findViewById(R.id.vp_home);
        // Page order follows insertion order, so the number passed to getInstance runs one ahead
        // of the pager position: position 0 shows page 1.
        pagerFragments = new ArrayList<Fragment>();
        pagerFragments.add(GuideFragment.getInstance(1));
        pagerFragments.add(GuideFragment.getInstance(2));
        pagerFragments.add(GuideFragment.getInstance(3));
        pagerFragments.add(GuideFragment.getInstance(4));
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), pagerFragments);
        vp_home.setAdapter(pagerAdapter);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        // The indicator is bound to the pager only after the adapter is set, so it already knows
        // there are four pages.
        indicator.setViewPager(vp_home);
        // hide the indicator on the last guide page
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // With four fragments the last position is 3, so the dots disappear on page 3 and
                // reappear when the user swipes back to positions 0 to 2.
                if (position == pagerFragments.size() - 1) {
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {

    }

}
