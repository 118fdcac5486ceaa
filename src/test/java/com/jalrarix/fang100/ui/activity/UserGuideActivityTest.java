package com.jalrarix.fang100.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;

import org.junit.After;
import org.junit.Test;

/** the four-page guide of the first launch and its start button. */
public class UserGuideActivityTest extends AppTest {

    /** Swipes to the last page and taps 立即体验 (the button acts on the finger's lift). */
    static void begin(UserGuideActivity guide) {
        ViewPager pager = guide.findViewById(R.id.vp_home);
        View indicator = guide.findViewById(R.id.indicator);
        assertEquals(4, pager.getAdapter().getCount());
        for (int page = 1; page < 4; page++) {
            assertEquals(View.VISIBLE, indicator.getVisibility());
            pager.setCurrentItem(page);
            settle();
        }
        assertEquals(View.GONE, indicator.getVisibility()); // hidden on the last page
        View button = guide.findViewById(R.id.btn_begin);
        assertTrue(button.isShown());
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(guide.isFinishing());
    }

    /** The splash's update check leaves the flag for a main screen; a later test's process would start without it. */
    @After
    public void noUpdatePending() {
        ConfigStatic.isNeedUpdate = false;
    }

    @Test
    public void withACityChosenTheStartButtonOpensTheMainScreen() {
        CitySelecterActivity cities = open(CitySelecterActivity.class, new Intent());
        cities.findViewById(R.id.location_city_textview).performClick(); // an earlier choice: 杭州
        UserGuideActivity guide = open(UserGuideActivity.class, new Intent());
        begin(guide);
        assertEquals(MainActivity.class.getName(), started(guide).getComponent().getClassName());
    }

    @Test
    public void onAFirstInstallWithNoCityTheStartButtonOpensTheCityScreen() {
        UserGuideActivity guide = open(UserGuideActivity.class, SplashActivityTest.launch());
        begin(guide);
        assertEquals(CitySelecterActivity.class.getName(), started(guide).getComponent().getClassName());
    }
}
