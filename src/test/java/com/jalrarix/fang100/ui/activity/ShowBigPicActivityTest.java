/*
 * Checks the full-screen photo viewer in two ways: opened from a sale detail's photo pager, and
 * opened directly with a URL list built by hand. The viewer starts on the page given by the
 * position extra and shows pic_num counting from 1. pic_num changes while a page is still being
 * dragged. tap idles the main looper after its touch events so that a tap handler waiting on the
 * double-tap timeout has run before started is read.
 */
package com.jalrarix.fang100.ui.activity;

import static com.jalrarix.fang100.ui.activity.BuyHouseDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import uk.co.senab.photoview.PhotoView;

/** a tap on a detail photo opens the full-screen viewer on that photo. */
public class ShowBigPicActivityTest extends AppTest {

    @Test
    public void tapOnADetailPhotoOpensTheViewer() {
        BuyHouseDetailActivity d = open(BuyHouseDetailActivity.class, new Intent().putExtra("id", 45)); // 4 photos
        ViewPager pics = d.findViewById(R.id.pics);
        pics.setCurrentItem(1);
        settle();
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>,
        // so this finds page 1's view to tap.
        tap(d.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pics + ":1").getView());
        Intent big = started(d);
        assertEquals(ShowBigPicActivity.class.getName(), big.getComponent().getClassName());
        // position is the 0-based page that was tapped, and the viewer shows it as 2/4.
        assertEquals(1, big.getIntExtra("position", -1));
        List<?> urls = (List<?>) big.getSerializableExtra("data");
        assertEquals(4, urls.size());
        assertTrue(urls.get(1).toString().endsWith("/img/sell/45_2.png")); // thumbnail marks stripped

        ShowBigPicActivity v = open(ShowBigPicActivity.class, big);
        assertEquals("图片浏览", text(v, R.id.title));
        assertEquals("2/4", text(v, R.id.pic_num));
        ViewPager pager = v.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        pager.beginFakeDrag(); // a swipe of one page to the left
        // A drag of one full page width, negative meaning leftward, already moves pic_num to the
        // next photo before endFakeDrag.
        pager.fakeDragBy(-pager.getWidth());
        assertEquals("3/4", text(v, R.id.pic_num));
        pager.endFakeDrag();
        assertTrue(pager.getChildAt(0) instanceof PhotoView);
    }

    /** An empty URL among the photos breaks nothing: it keeps its place in the count. */
    @Test
    public void emptyUrlIsTolerated() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://mobile.example/img/sell/1_1.png", "",
                "http://mobile.example/img/thumb/sell/1_2_120x90.png"));
        // position 2 is the last of three URLs, and the one in the middle is empty.
        ShowBigPicActivity v = open(ShowBigPicActivity.class, new Intent().putExtra("position", 2).putExtra("data", urls));
        assertEquals("3/3", text(v, R.id.pic_num));
        assertEquals(3, ((ViewPager) v.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    /** A single tap (down, up, then past the double-tap timeout). */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // 500 ms of looper time lets a delayed single-tap callback run before the caller checks
        // for a started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
