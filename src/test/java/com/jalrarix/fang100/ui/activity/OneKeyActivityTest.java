/*
 * Walks the two-step 一键找房 wish end to end. OneKeyActivity picks the district, price range and
 * rooms, and OneKeyNextActivity takes the name, sex, phone and SMS code. The sent wish then shows
 * on MyWantHouseActivity. The room choice is read back from MLSApplication's oneKeyModel, and
 * going back from step 2 starts a new step 1 that must keep the rent or buy mode. drag and tickX
 * move a RangeBar thumb as a finger would, working out each tick's x from the bar's width and its
 * bubble drawable.
 */
package com.jalrarix.fang100.ui.activity;

import static com.jalrarix.fang100.ui.activity.EntrustActivityTest.row;
import static com.jalrarix.fang100.ui.activity.EntrustActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.ui.user.MyWantHouseActivity;
import com.jalrarix.fang100.ui.view.rangebar.RangeBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** 一键找房 on the buy tab → district, price range, rooms → name, sex, phone, code → seeksell/entruct. */
public class OneKeyActivityTest extends AppTest {

    @Test
    public void guestSendsABuyWishAndIsLoggedIn() {
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.one_key_house).performClick();
        Intent toStep1 = started(main);
        // The buy tab sends ISRENT false; with true as the default, a missing extra would fail
        // this check.
        assertFalse(toStep1.getBooleanExtra(OneKeyActivity.ISRENT, true));
        // Built as a controller rather than through open, so that step 1 can be paused and resumed
        // once step 2 has finished.
        ActivityController<OneKeyActivity> shown = Robolectric.buildActivity(OneKeyActivity.class, toStep1).setup();
        OneKeyActivity step1 = shown.get();

        step1.findViewById(R.id.area_layout).performClick();
        // The district picker is a PopupWindow, taken as the latest one the application's shadow
        // recorded. Item 0 of its list is 西湖区.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf((ListView) sheet.getContentView().findViewById(R.id.big_area_listview)).performItemClick(0);
        assertEquals("西湖区", text(step1, R.id.yixiangquyu_edittext));
        // Drags the low thumb from tick 0 to tick 12. The label reads 120W, so a tick is worth 10W
        // here, and the high thumb left at the top of the range shows 不限.
        drag(step1.findViewById(R.id.price_rangebar), 0, 12);
        assertEquals("售价\t\t120W-不限", text(step1, R.id.buy_price_textview));
        step1.findViewById(R.id.threeroom_textview).performClick();
        step1.findViewById(R.id.next_button).performClick();

        OneKeyNextActivity step2 = open(OneKeyNextActivity.class, started(step1));
        ((EditText) step2.findViewById(R.id.name_edittext)).setText("李女士");
        step2.findViewById(R.id.woman_button).performClick();
        ((EditText) step2.findViewById(R.id.telphone_edittext)).setText("13700137000");
        step2.findViewById(R.id.vcode_button).performClick();
        settle();
        ((EditText) step2.findViewById(R.id.vcode_edittext)).setText(ApiServer.lastSmsCode("13700137000", "seeksell"));
        step2.findViewById(R.id.submit_button).performClick();
        settle();

        AlertDialog done = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您的买房需求发送成功，请保持电话畅通，方便经纪人与您联系。", shadowOf(done).getMessage().toString());
        assertTrue(MLSApplication.getInstance().isLogin);
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(step2.isFinishing());
        // Step 1 only shows as finishing after this pause and resume, once step 2 has gone.
        shown.pause().resume(); // step 1 is in front again
        assertTrue(step1.isFinishing());
        // what was sent: the price maximum at the top of its range goes as 0, i.e. no maximum
        MyWantHouseActivity wants = open(MyWantHouseActivity.class, new Intent());
        // A tab-separated summary of the wish: the district, 3 rooms, no area chosen and the price
        // range.
        assertEquals("西湖区\t 3室\t 面积不限\t 120W-不限",
                ((TextView) row(wants, R.id.mywant_listview, 0).findViewById(R.id.wantinfo_textveiw)).getText().toString());
    }

    @Test
    public void backFromStep2OfARentWishKeepsItARentWish() {
        OneKeyActivity step1 = open(OneKeyActivity.class, new Intent().putExtra(OneKeyActivity.ISRENT, true));
        step1.findViewById(R.id.area_layout).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf((ListView) sheet.getContentView().findViewById(R.id.big_area_listview)).performItemClick(0);
        step1.findViewById(R.id.next_button).performClick();
        OneKeyNextActivity step2 = open(OneKeyNextActivity.class, started(step1));
        step2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back from step 2 starts a new step 1 instead of returning to the old one, so the rent
        // flag has to travel in that intent for the title to read 一键求租.
        OneKeyActivity again = open(OneKeyActivity.class, started(step2));
        assertEquals("一键求租", text(again, R.id.title));
        assertEquals(View.VISIBLE, again.findViewById(R.id.rent_price_view).getVisibility());
    }

    @Test
    public void backFromStep2KeepsTheRoomsPicked() {
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.one_key_house).performClick();
        OneKeyActivity step1 = open(OneKeyActivity.class, started(main));
        pickFirstDistrict(step1);
        step1.findViewById(R.id.threeroom_textview).performClick();
        step1.findViewById(R.id.next_button).performClick();
        OneKeyNextActivity step2 = open(OneKeyNextActivity.class, started(step1));
        step2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        OneKeyActivity again = open(OneKeyActivity.class, started(step2));
        pickFirstDistrict(again);
        again.findViewById(R.id.next_button).performClick();
        assertEquals(OneKeyNextActivity.class.getName(), started(again).getComponent().getClassName());
        // The three rooms picked before going back are still on the shared oneKeyModel, although
        // the new step 1 was only given a district.
        assertEquals(3, MLSApplication.getInstance().oneKeyModel.getRoom());
    }

    @Test
    public void noDistrictOnlyToasts() {
        OneKeyActivity step1 = open(OneKeyActivity.class, new Intent().putExtra(OneKeyActivity.ISRENT, false));
        step1.findViewById(R.id.next_button).performClick();
        assertEquals("请选择意向区域", ShadowToast.getTextOfLatestToast());
        // Without a district, no screen is started and only the toast appears.
        assertNull(started(step1));
    }

    private static void pickFirstDistrict(OneKeyActivity step1) {
        step1.findViewById(R.id.area_layout).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf((ListView) sheet.getContentView().findViewById(R.id.big_area_listview)).performItemClick(0);
    }

    /** Draws the bar as the screen would, then drags the thumb on tick from to tick to. */
    public static void drag(android.view.View view, int from, int to) {
        RangeBar bar = (RangeBar) view;
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        // All three events touch two-thirds of the way down the bar, so only x changes during the
        // gesture.
        float y = bar.getHeight() * 2 / 3f;
        long t = SystemClock.uptimeMillis();
        // Down, move and up share one downTime and are 50 ms apart, so the bar handles them as a
        // single gesture.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, tickX(bar, from), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, tickX(bar, to), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, tickX(bar, to), y, 0));
    }

    /** Where tick i of 51 lies: the bar leaves half the value bubble (bg_qujian at 1.5×) at each end. */
    static float tickX(RangeBar bar, int i) {
        // tip is half the bubble's width after scaling by 1.5. Tick i sits i/50 of the way along
        // the width that remains, because 51 ticks leave 50 gaps. Example: a 40 px bubble gives
        // tip 30, and on a 1000 px bar tick 12 lies at 30 + 0.24 × 940 = 255.6.
        float tip = BitmapFactory.decodeResource(bar.getResources(), R.drawable.bg_qujian).getWidth() * 1.5f / 2;
        return tip + i / 50f * (bar.getWidth() - 2 * tip);
    }
}
