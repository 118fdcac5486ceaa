/*
 * Robolectric tests of a broker's profile opened from the 经纪人 tab. They check the card fields, the
 * photo, hearts for the first broker and diamonds for the third, and a sale list capped at 20 rows
 * with 查看更多 on the last. They also check a rent tab showing 7 rentals, dialing, and opening
 * details or the full list. A delisted house only toasts, and a profile opened with an empty
 * intent shows no dialog and stays empty. profile, text and row are shared with the full-list
 * tests.
 */
package com.jalrarix.fang100.ui.broker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.activity.BuyHouseDetailActivity;
import com.jalrarix.fang100.ui.activity.MainActivity;
import com.jalrarix.fang100.ui.activity.RentHouseDetailActivity;
import com.jalrarix.fang100.ui.fragment.BrokerFragmentTest;
import com.jalrarix.fang100.ui.model.BrokerInfo;
import com.jalrarix.fang100.ui.model.HouseModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** a broker's profile, opened from a row of the 经纪人 tab. */
public class BrokerInfoActivityTest extends AppTest {

    /** The profile of the broker in the given row of the 经纪人 tab (unfiltered: row n = broker n+1). */
    public static BrokerInfoActivity profile(MainActivity main, int row) {
        // The click makes the main screen start the profile; that started intent is then opened as
        // the next activity.
        BrokerFragmentTest.list(main).performItemClick(null, row, 0);
        return open(BrokerInfoActivity.class, started(main));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static View row(ListView lv, int position) {
        // A null convert view builds a fresh row on each call, so two calls for one position give
        // separate views.
        return lv.getAdapter().getView(position, null, lv);
    }

    @Test
    public void profileTabsHousesAndMore() {
        MainActivity main = BrokerFragmentTest.brokerTab();
        BrokerInfoActivity info = profile(main, 0);
        View card = info.getWindow().getDecorView();
        assertEquals("王建国", text(card, R.id.broker_name_textview));
        assertEquals("服务区域：西湖区-文新街道", text(card, R.id.broker_service_area_textview));
        assertEquals("安家房产", text(card, R.id.broker_company_textview));
        assertEquals("安家文新店", text(card, R.id.broker_store_textview));
        assertEquals("电话：13905711000", text(card, R.id.broker_telphone_textview));
        RatingBar hearts = info.findViewById(R.id.heart_rating);
        assertEquals(View.VISIBLE, hearts.getVisibility());
        // Three hearts for the first broker, with the diamond bar gone, so only one rating bar
        // shows.
        assertEquals(3, hearts.getNumStars());
        assertEquals(View.GONE, info.findViewById(R.id.diamond_rating).getVisibility());
        // A BitmapDrawable on the view shows a photo was set.
        assertTrue(((ImageView) info.findViewById(R.id.broker_photo_imageview)).getDrawable() instanceof BitmapDrawable);

        // 二手房: the first 20 of 23, newest first, 查看更多 under the 20th
        ListView houses = info.findViewById(R.id.house_listview);
        // getCount is 20 of the 23 houses; the remaining 3 are reached only through 查看更多.
        assertEquals(20, houses.getCount());
        assertEquals("640万", text(row(houses, 0), R.id.price) + text(row(houses, 0), R.id.price_danwei));
        // Row 18 has more_layout gone, so only the 20th row carries the link.
        assertEquals(View.GONE, row(houses, 18).findViewById(R.id.more_layout).getVisibility());
        View more = row(houses, 19).findViewById(R.id.more_layout);
        assertEquals(View.VISIBLE, more.getVisibility());
        houses.performItemClick(null, 0, 0);
        Intent detail = started(info);
        assertEquals(BuyHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 is house 45; the full list also starts from it.
        assertEquals(45, detail.getIntExtra("id", 0));
        more.performClick();
        Intent all = started(info);
        assertEquals(BrokerHouseListActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(1, ((BrokerInfo) all.getSerializableExtra(BrokerHouseListActivity.BROKER)).getBroker_id());
        // The default of true here means the false read back was put by the profile.
        assertEquals(false, all.getBooleanExtra(BrokerHouseListActivity.IS_RENT, true));

        // 租房: the 7 rentals of the same reply
        info.findViewById(R.id.renthouse_textview).performClick();
        // The same ListView is reused: its count changes from 20 to 7.
        assertEquals(7, houses.getCount());
        assertEquals("1400元/月", text(row(houses, 0), R.id.price) + text(row(houses, 0), R.id.price_danwei));
        houses.performItemClick(null, 0, 0);
        detail = started(info);
        assertEquals(RentHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(525, detail.getIntExtra("id", 0));

        info.findViewById(R.id.call_imageview).performClick();
        // The call icon starts an intent whose data is the broker's tel: number.
        assertEquals("tel:13905711000", started(info).getDataString());

        // level 7: two diamonds
        info = profile(main, 2);
        RatingBar diamonds = info.findViewById(R.id.diamond_rating);
        assertEquals(View.VISIBLE, diamonds.getVisibility());
        assertEquals(2, diamonds.getNumStars());
        assertEquals(View.GONE, info.findViewById(R.id.heart_rating).getVisibility());
    }

    @Test
    public void delistedHouseToastsAndNoBrokerLoadsNothing() {
        BrokerInfoActivity info = profile(BrokerFragmentTest.brokerTab(), 0);
        ListView houses = info.findViewById(R.id.house_listview);
        assertEquals(41, ((HouseModel) houses.getItemAtPosition(2)).getId()); // delisted in sell.txt
        houses.performItemClick(null, 2, 0);
        assertEquals("该房源已下架", ShadowToast.getTextOfLatestToast());
        assertNull(started(info));

        // Dialogs from earlier work are cleared so the null check below covers this profile only.
        ShadowDialog.reset();
        // An intent with no broker id: nothing is loaded, no dialog appears and the list stays at
        // 0 rows.
        BrokerInfoActivity none = open(BrokerInfoActivity.class, new Intent());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", text(none.getWindow().getDecorView(), R.id.broker_name_textview));
        assertEquals(0, ((ListView) none.findViewById(R.id.house_listview)).getCount());
    }
}
