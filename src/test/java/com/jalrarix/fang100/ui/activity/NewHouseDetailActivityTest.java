/*
 * Checks the new-house estate detail field by field, along with its photo pager and floor-plan
 * pager. The screen is reached either from a block's new-house list, through blockList and tapRow
 * shared with BuyHouseDetailActivityTest, or straight from an intent that carries the estate id as
 * a string. The list test ends on 看房, which must pass that id on to the booking screen, and the
 * second test covers an estate whose price is zero.
 */
package com.jalrarix.fang100.ui.activity;

import static com.jalrarix.fang100.ui.activity.BuyHouseDetailActivityTest.blockList;
import static com.jalrarix.fang100.ui.activity.BuyHouseDetailActivityTest.tapRow;
import static com.jalrarix.fang100.ui.activity.BuyHouseDetailActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;

import org.junit.Test;

/** the new-house estate detail, opened from ShowHouseListActivity's new-house list (lp 1-6 of 杭州). */
public class NewHouseDetailActivityTest extends AppTest {

    /** The list puts the lp_id as an int; the detail loads it (api.md M9). */
    @Test
    public void listRowShowsTheEstate() {
        ShowHouseListActivity list = blockList(ShowHouseListActivity.TYPE_NEW_HOUSE, 2001, "云栖雅苑");
        NewHouseDetailActivity d = open(NewHouseDetailActivity.class, tapRow(list, 0));

        assertEquals("云栖雅苑", text(d, R.id.title));
        assertEquals("45000元/㎡", text(d, R.id.price));
        assertEquals("[西湖区]翠苑街道", text(d, R.id.lp_dist_name));
        assertEquals("地铁沿线", text(d, R.id.mark1));
        assertEquals("杭州云栖置业有限公司", text(d, R.id.lp_kfs));
        assertEquals("云栖物业服务有限公司", text(d, R.id.lp_wygs));
        assertEquals("在售", text(d, R.id.lp_sale));
        assertEquals("2024-03-18", text(d, R.id.lp_kptime));
        assertEquals("2026-06-30", text(d, R.id.lp_jftime));
        assertEquals("普通住宅  70年", text(d, R.id.lp_property));
        assertEquals("1260户", text(d, R.id.lp_yznums));
        assertEquals("地下车位1:1.2", text(d, R.id.lp_chwinfo));
        assertEquals("35%", text(d, R.id.lp_viresrate));
        assertEquals("2.2", text(d, R.id.lp_cubagerate));
        assertEquals("翠苑商圈、文三路电子市场、省人民医院、学军中学。", text(d, R.id.lp_around));
        assertEquals("距地铁2号线古翠路站约800米，公交12路、28路。", text(d, R.id.lp_traffic));

        // page_info counts photos as current/total from 1, so pager item 2 reads 3/3.
        assertEquals("1/3", text(d, R.id.page_info));
        ((ViewPager) d.findViewById(R.id.pics)).setCurrentItem(2);
        assertEquals("3/3", text(d, R.id.page_info));
        // huxing_des follows the floor-plan pager, not the photo pager, so it still shows the
        // first plan and changes only when huxing moves.
        assertEquals("三室两厅两卫 89㎡", text(d, R.id.huxing_des));
        ((ViewPager) d.findViewById(R.id.huxing)).setCurrentItem(2);
        assertEquals("四室两厅两卫 128㎡", text(d, R.id.huxing_des));

        d.findViewById(R.id.kanfang).performClick();
        Intent book = started(d);
        assertEquals(NewHouseAppointActivity.class.getName(), book.getComponent().getClassName());
        // The row hands the id over as an int, yet the booking intent carries it as the string
        // "1".
        assertEquals("1", book.getStringExtra("id"));
    }

    @Test
    public void priceZeroShowsToBeFixed() {
        // Estate 4 has a price of zero, which is shown as 待定 instead of a zero per-㎡ price.
        NewHouseDetailActivity d = open(NewHouseDetailActivity.class, new Intent().putExtra("id", "4")); // as ShowNewHouseActivity
        assertEquals("滨江星城", text(d, R.id.title));
        assertEquals("待定", text(d, R.id.price));
    }
}
