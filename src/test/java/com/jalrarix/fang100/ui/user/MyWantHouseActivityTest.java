/*
 * Tests 我的需求. A rent wish sent through 一键找房 while logged in shows up under 求租 with its district,
 * rooms, area and rent range. A logged-out visit toasts the server's refusal and shows the empty
 * view. The login, row, emptyTitle and text helpers come from the entrust tests, and drag comes
 * from the one-key test.
 */
package com.jalrarix.fang100.ui.user;

import static com.jalrarix.fang100.ui.activity.EntrustActivityTest.emptyTitle;
import static com.jalrarix.fang100.ui.activity.EntrustActivityTest.row;
import static com.jalrarix.fang100.ui.activity.EntrustActivityTest.text;
import static com.jalrarix.fang100.ui.activity.EntrustListActivityTest.login;
import static com.jalrarix.fang100.ui.activity.OneKeyActivityTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.activity.MainActivity;
import com.jalrarix.fang100.ui.activity.OneKeyActivity;
import com.jalrarix.fang100.ui.activity.OneKeyNextActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Mine → 我的需求 lists the signed-in user's buy and rent wishes (tabs 求购 / 求租). */
public class MyWantHouseActivityTest extends AppTest {

    @Test
    public void aRentWishSentWhileLoggedInIsListedUnder求租() {
        login("13800138000", "123456");
        // main is opened before the wish is sent and reused afterwards to reach 我的需求.
        MainActivity main = open(MainActivity.class, new Intent());
        // 一键找房 of the buy tab in rent mode: 上城区, rent up to 3000元/月, two rooms; no code when logged in
        OneKeyActivity step1 = open(OneKeyActivity.class, new Intent().putExtra(OneKeyActivity.ISRENT, true));
        step1.findViewById(R.id.area_layout).performClick();
        // The district list lives in the latest popup window opened by the area row; position 1 is
        // clicked there.
        ListView dists = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.big_area_listview);
        shadowOf(dists).performItemClick(1);
        drag(step1.findViewById(R.id.rent_rangebar), 50, 30);
        // Dragging the rent bar sets only the upper bound; the lower end stays 不限, as the label
        // shows.
        assertEquals("租金\t\t不限-3000元/月", text(step1, R.id.rent_price_textview));
        step1.findViewById(R.id.tworoom_textview).performClick();
        step1.findViewById(R.id.next_button).performClick();
        OneKeyNextActivity step2 = open(OneKeyNextActivity.class, started(step1));
        // When logged in, step two hides the code layout, so submitting needs no SMS code.
        assertEquals(View.GONE, step2.findViewById(R.id.vcode_layout).getVisibility());
        step2.findViewById(R.id.submit_button).performClick();
        settle();
        assertEquals("您的租房需求发送成功，请保持电话畅通，方便经纪人与您联系。",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        main.findViewById(R.id.mywanthouse_layout).performClick();
        MyWantHouseActivity wants = open(MyWantHouseActivity.class, started(main));
        // The buy tab opens first and has no row for the rent wish, only the empty title.
        assertNull(row(wants, R.id.mywant_listview, 0));
        assertEquals("暂无相关记录", emptyTitle(wants, R.id.mywant_listview));
        wants.findViewById(R.id.wantrent_textview).performClick();
        settle();
        View row = row(wants, R.id.mywant_listview, 0);
        // Only the prefix is compared, since the rest of the time depends on when the wish was
        // sent.
        assertTrue(((TextView) row.findViewById(R.id.want_time_textview)).getText().toString().startsWith("求租时间：20"));
        // The info line joins district, rooms, area and rent, each separated by a tab and a space.
        assertEquals("上城区\t 2室\t 面积不限\t 不限-3000元/月",
                ((TextView) row.findViewById(R.id.wantinfo_textveiw)).getText().toString());
    }

    @Test
    public void aRefusedListToastsTheServerMessageThenShowsTheEmptyView() {
        MyWantHouseActivity wants = open(MyWantHouseActivity.class, new Intent()); // logged out: the server refuses
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // After the refusal toast, the list falls back to its empty view with the same empty
        // title.
        assertEquals("暂无相关记录", emptyTitle(wants, R.id.mywant_listview));
    }
}
