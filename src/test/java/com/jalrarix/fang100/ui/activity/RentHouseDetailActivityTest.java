/*
 * Opens a rental from the 江南名府 block list and checks its fields and its photo pager. It then pages
 * to the estate's next rental with page_next and checks the booking intent. After settle the
 * title, price and counter all show rental 505, and the booking extras carry that second rental
 * rather than the one first opened.
 */
package com.jalrarix.fang100.ui.activity;

import static com.jalrarix.fang100.ui.activity.BuyHouseDetailActivityTest.blockList;
import static com.jalrarix.fang100.ui.activity.BuyHouseDetailActivityTest.tapRow;
import static com.jalrarix.fang100.ui.activity.BuyHouseDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.model.RentHouseModel;

import org.junit.Test;

/** the rental detail, opened from a map block's list (江南名府: rentals 521, 505). */
public class RentHouseDetailActivityTest extends AppTest {

    @Test
    public void listRowShowsTheRentalAndBooksAsRent() {
        ShowHouseListActivity list = blockList(ShowHouseListActivity.TYPE_RENT_HOUSE, 1014, "江南名府");
        RentHouseDetailActivity d = open(RentHouseDetailActivity.class, tapRow(list, 0));

        // page counts the block's rentals as current/total. It is separate from page_info, which
        // counts the photos of one rental.
        assertEquals("1/2套", text(d, R.id.page));
        assertEquals("江南名府 两室一厅 整租 随时入住", text(d, R.id.title));
        assertEquals("3100元/月", text(d, R.id.price));
        assertEquals("2室1厅1卫", text(d, R.id.room));
        assertEquals("5/24楼", text(d, R.id.floor));
        assertEquals("东", text(d, R.id.forword));
        assertEquals("精装", text(d, R.id.fitment));
        assertEquals("拎包入住", text(d, R.id.mark1));
        assertEquals("精装修", text(d, R.id.mark3));
        assertEquals("江南名府", text(d, R.id.block_name));
        assertEquals("王建国", text(d, R.id.broker_name));
        assertTrue(text(d, R.id.expandable_text).startsWith("整套出租，2室1厅，面积65.3平米"));
        assertEquals("1/3", text(d, R.id.page_info));
        ((ViewPager) d.findViewById(R.id.pics)).setCurrentItem(1);
        assertEquals("2/3", text(d, R.id.page_info));

        // page_next loads the next rental of the block, and settle lets that load finish before
        // the fields are read.
        d.findViewById(R.id.page_next).performClick();
        settle();
        assertEquals("2/2套", text(d, R.id.page));
        assertEquals("江南名府 两室一厅 整租 押一付一", text(d, R.id.title));
        assertEquals("3500元/月", text(d, R.id.price));
        assertEquals(View.GONE, d.findViewById(R.id.title_textveiw).getVisibility());

        d.findViewById(R.id.yuyue).performClick();
        Intent book = started(d);
        assertEquals(AppointmentActivity.class.getName(), book.getComponent().getClassName());
        // TYPE 1 and is_rent true mark a rental booking, and house_id is 505, the rental paged to.
        assertEquals(1, book.getIntExtra(AppointmentActivity.TYPE, 0));
        assertTrue(book.getBooleanExtra("is_rent", false));
        assertEquals(505, book.getIntExtra("house_id", 0));
        assertEquals("江南名府 两室一厅 整租 押一付一", ((RentHouseModel) book.getSerializableExtra("rentHouseModel")).getTitle());
    }
}
