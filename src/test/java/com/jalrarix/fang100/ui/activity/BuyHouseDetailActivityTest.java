/*
 * Drives BuyHouseDetailActivity under Robolectric and checks what it draws for a house, how it
 * pages between houses and photos, and what the broker card, 电话, 收藏, 分享 and the back key do. The
 * screen is reached two ways: from a map block's house list, built by blockList and tapped by
 * tapRow so the detail gets exactly the intent the list sends, or directly with an "id" extra.
 * open, started and settle come from AppTest. Actions that need a session go through logIn on the
 * login screen the action itself opened, and the test then returns to the same detail activity.
 */
package com.jalrarix.fang100.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;
import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.broker.BrokerInfoActivity;
import com.jalrarix.fang100.ui.model.FiltersModel;
import com.jalrarix.fang100.ui.model.MapBlock;
import com.jalrarix.fang100.ui.user.LoginActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** the second-hand detail, opened from a map block's list (西兴家园: houses 45, 29, 13, newest first). */
public class BuyHouseDetailActivityTest extends AppTest {

    @Test
    public void listRowShowsTheHouseAndPagesThroughTheList() {
        // The second-hand list of block 1013; the detail opened from it can page through all three
        // of the block's houses.
        ShowHouseListActivity list = blockList(ShowHouseListActivity.TYPE_SECOND_HOUSE, 1013, "西兴家园");
        // Row 1 is the second of the three houses, so the detail starts in the middle of the list.
        BuyHouseDetailActivity d = open(BuyHouseDetailActivity.class, tapRow(list, 1));

        // The counter is the position plus one over the list's count: row 1 of 3 reads "2/3套".
        assertEquals("2/3套", text(d, R.id.page));
        assertEquals("西兴家园 三室两厅 南北通透 近地铁", text(d, R.id.title));
        assertEquals("362万", text(d, R.id.price));
        assertEquals("3室2厅2卫", text(d, R.id.room));
        assertEquals("86㎡", text(d, R.id.area)); // the model cuts the fraction
        // The unit price is shown as the server sends it; it is not recomputed from the rounded
        // 86㎡ shown above.
        assertEquals("41801元/㎡", text(d, R.id.avg));
        assertEquals("21/28楼", text(d, R.id.floor));
        assertEquals("2006年", text(d, R.id.buildyear));
        assertEquals("西兴家园", text(d, R.id.block_name));
        assertEquals("滨江区西兴街道江陵路243号", text(d, R.id.address));
        assertEquals("近地铁", text(d, R.id.mark1));
        // This house has only one tag, so the second tag slot is hidden rather than left blank.
        assertEquals(View.GONE, d.findViewById(R.id.mark2).getVisibility());
        assertEquals("1号线滨和路(距离530米)", text(d, R.id.subway));
        assertTrue(text(d, R.id.expandable_text).startsWith("房子位于西兴家园，3室2厅2卫"));
        assertEquals("王建国", text(d, R.id.broker_name));
        assertEquals("安家文新店", text(d, R.id.mendian));
        // The broker's heart rating is drawn with three stars.
        assertEquals(3, ((RatingBar) d.findViewById(R.id.heart_rating)).getNumStars());

        // The photo indicator is current over total and counts from 1; moving the pager to index 2
        // therefore reads "3/3".
        assertEquals("1/3", text(d, R.id.page_info));
        ((ViewPager) d.findViewById(R.id.pics)).setCurrentItem(2);
        assertEquals("3/3", text(d, R.id.page_info));

        // page_next loads the next house of the list; settle lets its detail request finish before
        // the fields are read.
        d.findViewById(R.id.page_next).performClick();
        settle();
        assertEquals("3/3套", text(d, R.id.page));
        assertEquals("西兴家园 两室一厅 业主急售 业主急售", text(d, R.id.title));
        d.findViewById(R.id.page_next).performClick(); // the last house: stays
        // From the third house, two page_last clicks return to the first, because page_next on the
        // last house did not move.
        d.findViewById(R.id.page_last).performClick();
        d.findViewById(R.id.page_last).performClick();
        settle();
        assertEquals("1/3套", text(d, R.id.page));
        assertEquals("640万", text(d, R.id.price));
        // The photo indicator restarts at 1 and takes the new house's own count, four photos here.
        assertEquals("1/4", text(d, R.id.page_info));

        // The broker card starts BrokerInfoActivity for the broker of the house now shown.
        d.findViewById(R.id.bg_broker).performClick();
        Intent broker = started(d);
        assertEquals(BrokerInfoActivity.class.getName(), broker.getComponent().getClassName());
        // The default 0 is returned only when the extra is missing, so 1 proves the broker id was
        // passed.
        assertEquals(1, broker.getIntExtra(BrokerInfoActivity.BROKER_ID, 0));
    }

    /** House 153 (绍兴) has no broker and its estate no coordinates: map and broker card do nothing, 电话 dials "tel:". */
    @Test
    public void noBrokerAndNoCoordinatesLeaveMapAndBrokerInert() {
        // Opened with only an id, with no list behind it.
        BuyHouseDetailActivity d = open(BuyHouseDetailActivity.class, new Intent().putExtra("id", 153));
        assertEquals("鉴湖人家", text(d, R.id.title_textview));
        // Without coordinates the map preview is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.map).getVisibility());
        assertEquals("", text(d, R.id.broker_name));
        d.findViewById(R.id.gomap).performClick();
        d.findViewById(R.id.bg_broker_info).performClick();
        // started returns null here, so neither the map button nor the broker card launched
        // anything.
        assertNull(started(d));
        // 电话 still opens the dialer, with an empty number after the scheme.
        d.findViewById(R.id.call).performClick();
        Intent dial = started(d);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:", dial.getDataString());
    }

    @Test
    public void callOpensTheDialerWithTheBrokersPhone() {
        // House 45 has a broker, so the dial intent carries that broker's phone.
        BuyHouseDetailActivity d = open(BuyHouseDetailActivity.class, new Intent().putExtra("id", 45));
        d.findViewById(R.id.call).performClick();
        Intent dial = started(d);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13905711000", dial.getDataString());
    }

    /** logged out, 收藏 opens the login and sends nothing; after logging in it collects and un-collects. */
    @Test
    public void collectNeedsALoginThenFlipsTheIcon() {
        BuyHouseDetailActivity d = open(BuyHouseDetailActivity.class, new Intent().putExtra("id", 45));
        // The same ImageView is clicked before and after logging in, so its drawable shows the
        // state the screen keeps.
        ImageView icon = d.findViewById(R.id.collection);
        // Logged out, the click starts LoginActivity and sends no request, so no toast appears.
        icon.performClick();
        Intent login = started(d);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(ShadowToast.getTextOfLatestToast());

        // The login activity is opened with the intent the detail started; once it finishes, the
        // session is set and the next click collects.
        logIn(open(LoginActivity.class, login));
        icon.performClick();
        settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The drawable's source resource tells the state: a collected house shows the cancel
        // selector.
        assertEquals(R.drawable.selector_btn_collection_cancel, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // A second click un-collects and restores the plain selector.
        icon.performClick();
        settle();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.selector_btn_collection, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** 分享 → the sheet → 微信; the stand-in reports the share done. */
    @Test
    public void shareToWechatToastsTheOutcome() {
        BuyHouseDetailActivity d = open(BuyHouseDetailActivity.class, new Intent().putExtra("id", 45));
        d.findViewById(R.id.share).performClick();
        // getShare_popup exposes the sheet so the test can reach its grid of targets.
        PopupWindow sheet = d.getShare_popup();
        assertTrue(sheet.isShowing());
        GridView targets = sheet.getContentView().findViewById(R.id.share_gridview);
        // The adapter builds the first target's cell with its listeners set; the first target is
        // 微信.
        View wechat = targets.getAdapter().getView(0, null, targets);
        assertEquals("微信", ((TextView) wechat.findViewById(R.id.textview)).getText().toString());
        // The listener sits on share_item_view inside the cell, not on the cell itself.
        wechat.findViewById(R.id.share_item_view).performClick();
        settle();
        // Choosing a target closes the sheet before the outcome is toasted.
        assertFalse(sheet.isShowing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** back with the sheet up only closes the sheet; nothing is shared. */
    @Test
    public void backClosesTheShareSheetFirst() {
        BuyHouseDetailActivity d = open(BuyHouseDetailActivity.class, new Intent().putExtra("id", 45));
        d.findViewById(R.id.share).performClick();
        // onKeyDown returns true, so the activity consumed the back key instead of finishing.
        assertTrue(d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        settle();
        assertFalse(d.getShare_popup().isShowing());
        assertFalse(d.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Logs in through the app's login screen with the password of 13800138000. */
    static void logIn(LoginActivity login) {
        // Switches the login screen to password mode before the phone and password fields are
        // filled.
        login.findViewById(R.id.password_login_textview).performClick();
        ((EditText) login.findViewById(R.id.telphone_edittext)).setText("13800138000");
        ((EditText) login.findViewById(R.id.password_edittext)).setText("123456");
        login.findViewById(R.id.submit_login_button).performClick();
        settle();
        // On success the login screen finishes itself, so isFinishing confirms the login went
        // through.
        assertTrue(login.isFinishing());
    }

    /** A map block's house list as BuyFragment opens it (no filters). */
    static ShowHouseListActivity blockList(int type, int blockId, String name) {
        // A block with a count of 3 and an average price of "0", the block object the list reads
        // its header from.
        MapBlock mb = new MapBlock();
        mb.setBlock_id(blockId);
        mb.setBlock_name(name);
        mb.setCount(3);
        mb.setAverage_price("0");
        FiltersModel filters = new FiltersModel();
        // An empty filter list, so the list loads the block's houses unfiltered.
        filters.setFilters(new ArrayList<>());
        // block_id is sent as a String (blockId + ""), while type is an int.
        return open(ShowHouseListActivity.class, new Intent().putExtra("block_id", blockId + "").putExtra("type", type)
                .putExtra("block", mb).putExtra("filters", filters));
    }

    /** Taps a row of the list; returns the intent it started. */
    static Intent tapRow(Activity list, int row) {
        // The pull-to-refresh wrapper holds the real ListView, which is the one that receives item
        // clicks.
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.manage_house_list)).getRefreshableView();
        shadowOf(lv).performItemClick(row);
        // The intent the list started for the tapped row, or null if the tap started nothing.
        return started(list);
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
