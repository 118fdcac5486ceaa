/*
 * Checks what MLSApplication.onCreate sets up: the universal image loader, the city held in
 * ConfigStatic, the disk cache, and an app_start event sent to the stub server. It also checks how
 * SDK error broadcasts become toasts. Calling onCreate again on the same instance stands in for a
 * new process start.
 */
package com.jalrarix.fang100.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.activity.CitySelecterActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** The process start and its analytics report, and the Baidu SDK's error broadcasts. */
public class MLSApplicationTest extends AppTest {

    @Test
    public void aFirstInstallStartsWithoutACityAndTheNextStartReadsTheChosenOne() {
        MLSApplication app = MLSApplication.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertTrue(ImageLoader.getInstance().isInited());
        // On a first install, cityInfo exists but is empty (b_map_x 0) and no city is chosen.
        assertEquals(0, ConfigStatic.cityInfo.getB_map_x(), 0);
        assertNull(ConfigStatic.city);

        CitySelecterActivity cities = open(CitySelecterActivity.class, new Intent());
        // Tapping the located city picks 杭州, which the screen stores.
        cities.findViewById(R.id.location_city_textview).performClick(); // 杭州
        // The statics are cleared before onCreate, so the values checked below must come from
        // storage.
        ConfigStatic.cityInfo = null; // a new process
        ConfigStatic.city = null;
        app.onCreate();
        assertEquals("hangzhou", ConfigStatic.city);
        assertEquals("杭州", ConfigStatic.lastCity);
        assertEquals(120.16, ConfigStatic.cityInfo.getB_map_x(), 1e-6);
    }

    @Test
    public void withoutAnSdCardTheDiskCacheIsInTheAppCacheDir() {
        // Robolectric's external storage is not mounted
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "cache").isDirectory());
        // External storage is unmounted here, so the cache directory checked above is the one
        // under getCacheDir.
        assertTrue(MLSApplication.getInstance().getDiskCache().aviable());
    }

    @Test
    public void aStartSendsAppStartWithChannelAndDeviceToTheAnalyticsServer() throws InterruptedException {
        MLSApplication app = MLSApplication.getInstance();
        app.onCreate(); // a new process, the server up
        // The expected event line carries the channel and this device's id.
        String start = "app_start channel=fang100 device=" + app.getDeviceId_2();
        // The event arrives asynchronously. This polls up to 100 times, 50 ms apart, which is
        // about five seconds.
        for (int i = 0; i < 100 && !ApiServer.analyseEvents().contains(start); i++) Thread.sleep(50);
        assertTrue(ApiServer.analyseEvents().contains(start));
    }

    @Test
    public void sdkErrorBroadcastsToast() {
        MLSApplication app = MLSApplication.getInstance();
        app.sendBroadcast(new Intent("permission check error"));
        // Idling the main looper delivers the broadcast to the application's receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.baidu_key_error), ShadowToast.getTextOfLatestToast());
        app.sendBroadcast(new Intent("network error"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        app.sendBroadcast(new Intent("other error"));
        shadowOf(Looper.getMainLooper()).idle();
        // An unknown action shows no toast, so the count stays at 2.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
