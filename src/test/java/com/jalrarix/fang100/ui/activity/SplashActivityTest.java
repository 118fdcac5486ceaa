/*
 * Robolectric tests of the launcher screen's routing. With network, the splash finishes and starts
 * the guide on the first launch, the city screen on later launches until a city is stored, and the
 * main screen after that. Without network, it toasts and stays. The first launch also fills the
 * three static configs and stores IS_NOT_FIRST as false. launch and firstRunToMain are helpers
 * other tests use to reach the guide or the main screen as a phone would.
 */
package com.jalrarix.fang100.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.ui.util.Constant;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** the splash loads the normal, metro and district configs, then routes. */
public class SplashActivityTest extends AppTest {

    /** Opens the launcher activity as the phone does and returns the screen it went on to. */
    static Intent launch() {
        SplashActivity splash = open(SplashActivity.class, new Intent());
        // Every route this helper accepts finishes the splash; the no-network case does not, so
        // that test opens the splash directly instead.
        assertTrue(splash.isFinishing());
        return started(splash);
    }

    /** The first run up to the main screen: splash, guide, the located city (杭州). */
    static MainActivity firstRunToMain() {
        UserGuideActivity guide = open(UserGuideActivity.class, launch());
        UserGuideActivityTest.begin(guide);
        CitySelecterActivity cities = open(CitySelecterActivity.class, started(guide));
        cities.findViewById(R.id.location_city_textview).performClick();
        // settle runs pending work after the city is chosen, before the city screen's started
        // intent is read.
        settle();
        return open(MainActivity.class, started(cities));
    }

    static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The splash's update check leaves the flag for a main screen; a later test's process would start without it. */
    @After
    public void noUpdatePending() {
        ConfigStatic.isNeedUpdate = false;
    }

    @Test
    public void firstLaunchLoadsTheConfigsThenOpensTheGuide() {
        // Clearing all three configs makes the assertions below show the splash filled them on
        // this launch rather than inheriting them from an earlier test.
        ConfigStatic.normalConfig = null;
        ConfigStatic.lineConfig = null;
        ConfigStatic.distConfig = null;
        assertEquals(UserGuideActivity.class.getName(), target(launch()));
        assertFalse(ConfigStatic.normalConfig.getSell_price().isEmpty());
        assertEquals(2, ConfigStatic.lineConfig.getLine_list().size()); // 杭州, the default city
        assertEquals(4, ConfigStatic.distConfig.getDist_list().size());
        // The stored flag reads false after the first launch; the default of true in this call
        // would show if nothing were written.
        assertFalse(MLSApplication.getInstance().getSharedPrefsUtil().getBoolean(Constant.IS_NOT_FIRST, true));
    }

    @Test
    public void laterLaunchesOpenTheCityScreenUntilACityIsChosenThenTheMainScreen() {
        // Storing false is what the first launch leaves behind, as the test above shows, so this
        // launch counts as a later one.
        MLSApplication.getInstance().getSharedPrefsUtil().putBoolean(Constant.IS_NOT_FIRST, false);
        Intent next = launch();
        assertEquals(CitySelecterActivity.class.getName(), target(next));
        CitySelecterActivity cities = open(CitySelecterActivity.class, next);
        // Choosing a city is enough: the next launch goes straight to the main screen.
        cities.findViewById(R.id.location_city_textview).performClick();
        assertEquals(MainActivity.class.getName(), target(launch()));
    }

    @Test
    public void withoutNetworkTheSplashToastsAndStays() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the no-network case.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = open(SplashActivity.class, new Intent());
        assertEquals(splash.getString(R.string.text_network_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        assertNull(started(splash));
    }
}
