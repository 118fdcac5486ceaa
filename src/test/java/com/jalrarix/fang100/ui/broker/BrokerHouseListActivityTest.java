/*
 * Robolectric tests of a broker's full house list, reached through the profile's 查看更多. The sale
 * list shows 20 rows, then the remaining 3 through the footer. Pull-to-refresh goes back to the
 * first page. A tap opens a sale detail or, for a delisted house, only toasts. The same screen
 * with IS_RENT true lists the 7 rentals priced per month and opens rent details.
 */
package com.jalrarix.fang100.ui.broker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrarix.core.view.ListFooterView;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;
import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.activity.BuyHouseDetailActivity;
import com.jalrarix.fang100.ui.activity.RentHouseDetailActivity;
import com.jalrarix.fang100.ui.fragment.BrokerFragmentTest;
import com.jalrarix.fang100.ui.model.HouseModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** all houses of a broker, from the 查看更多 footer of the profile. */
public class BrokerHouseListActivityTest extends AppTest {

    /** 王建国's profile (23 houses for sale, 7 for rent), then its 查看更多. */
    static BrokerHouseListActivity allHouses() {
        BrokerInfoActivity info = BrokerInfoActivityTest.profile(BrokerFragmentTest.brokerTab(), 0);
        ListView houses = info.findViewById(R.id.house_listview);
        // Row 19 is the 20th and last row the profile shows, the only one whose more_layout is
        // visible.
        BrokerInfoActivityTest.row(houses, 19).findViewById(R.id.more_layout).performClick();
        return open(BrokerHouseListActivity.class, started(info));
    }

    static ListView list(BrokerHouseListActivity a) {
        // The pull-to-refresh view wraps the real ListView; rows, clicks and footers are on the
        // inner one.
        return ((PullToRefreshListView) a.findViewById(R.id.broker_house_listview)).getActureListView();
    }

    static int rows(ListView lv) {
        // getCount includes footer views, so they are subtracted to count houses only.
        return lv.getCount() - lv.getFooterViewsCount();
    }

    @Test
    public void pagesTheBrokersHousesAndOpensOne() {
        BrokerHouseListActivity all = allHouses();
        assertEquals("王建国", ((TextView) all.findViewById(R.id.title)).getText().toString());
        ListView lv = list(all);
        assertEquals(20, rows(lv));
        // The last adapter position holds the load-more footer; clicking it fetches the next page.
        ListFooterView footer = (ListFooterView) lv.getAdapter().getView(lv.getCount() - 1, null, lv);
        footer.performClick();
        settle();
        assertEquals(23, rows(lv));
        // The expected ids fall by 2 from 45: row 1 is 43, row 2 is 41, and row 22 is 45 − 2 × 22
        // = 1, the last of the 23.
        assertEquals(1, ((HouseModel) lv.getItemAtPosition(22)).getId());
        // With all 23 loaded, the footer reports the end state.
        assertEquals(ListFooterView.STATE_END, footer.getState());

        BrokerFragmentTest.pull(all.findViewById(R.id.broker_house_listview));
        // Refresh drops the second page and shows the first 20 again.
        assertEquals(20, rows(lv));
        lv.performItemClick(null, 1, 0);
        Intent detail = started(all);
        assertEquals(BuyHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(43, detail.getIntExtra("id", 0));
    }

    @Test
    public void delistedHouseToasts() {
        BrokerHouseListActivity all = allHouses();
        ListView lv = list(all);
        assertEquals(41, ((HouseModel) lv.getItemAtPosition(2)).getId()); // delisted in sell.txt
        lv.performItemClick(null, 2, 0);
        // A delisted house only toasts; nothing is started.
        assertEquals("该房源已下架", ShadowToast.getTextOfLatestToast());
        assertNull(started(all));
    }

    /** The rent list (the footer's is_rent true): each rental once, priced per month. */
    @Test
    public void rentListShowsEachRentalOncePerMonth() {
        BrokerHouseListActivity all = allHouses();
        // Copying the list's own intent keeps its broker and overrides only IS_RENT.
        Intent rent = new Intent(all.getIntent()).putExtra(BrokerHouseListActivity.IS_RENT, true);
        BrokerHouseListActivity rents = open(BrokerHouseListActivity.class, rent);
        ListView lv = list(rents);
        assertEquals(7, rows(lv));
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("1400元/月", ((TextView) row.findViewById(R.id.price)).getText() + ""
                + ((TextView) row.findViewById(R.id.price_danwei)).getText());
        // The avg field is INVISIBLE, not GONE, for rentals, so it keeps its space in the row.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.avg).getVisibility());
        lv.performItemClick(null, 0, 0);
        assertEquals(RentHouseDetailActivity.class.getName(), started(rents).getComponent().getClassName());
    }
}
