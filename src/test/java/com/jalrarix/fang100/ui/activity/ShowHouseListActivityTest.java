/*
 * Covers the list of an estate's houses that a map marker opens, for the sale, rent and new-house
 * types. estate taps through district, street and estate on the live 找房 map. marker instead builds
 * the extras a marker hands over, so a type and an average price can be tried directly. Each row
 * opens the detail screen for its type. The intent carries the row's id, and for sale and rent
 * also a list extra as long as the rows shown.
 */
package com.jalrarix.fang100.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;
import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.fragment.BuyFragmentTest;
import com.jalrarix.fang100.ui.model.FilterBean;
import com.jalrarix.fang100.ui.model.FiltersModel;
import com.jalrarix.fang100.ui.model.MapBlock;
import com.jalrarix.fang100.ui.model.NewHouseModel;
import com.jalrarix.fang100.ui.model.RentHouseItemModel;
import com.jalrarix.fang100.ui.model.SellHouseModel;
import com.jalrarix.fang100.ui.view.TopGroupButton;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** the houses of one estate, opened from its marker on the 找房 map. */
public class ShowHouseListActivityTest extends AppTest {

    private static ListView rows(ShowHouseListActivity screen) {
        // The rows live in the inner ListView of the PullToRefreshListView. Its count includes
        // footer views, so callers subtract getFooterViewsCount.
        return ((PullToRefreshListView) screen.findViewById(R.id.manage_house_list)).getRefreshableView();
    }

    private static String text(ShowHouseListActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** From the city map: 西湖区 → 翠苑街道 → 翠苑三区 (1004), and the estate screen it opens. */
    private static ShowHouseListActivity estate(MainActivity main) {
        // Marker ids step down the map levels, from district 1 to street 102 to estate 1004. Only
        // the estate tap starts the list screen.
        BuyFragmentTest.tapMarker(main, 1);
        BuyFragmentTest.tapMarker(main, 102);
        BuyFragmentTest.tapMarker(main, 1004);
        return open(ShowHouseListActivity.class, started(main));
    }

    @Test
    public void saleAndRentEstatesListTheirHousesAndOpenTheDetail() throws Exception {
        MainActivity main = BuyFragmentTest.mainScreen();
        BuyFragmentTest.waitForMapMoves();
        ShowHouseListActivity sale = estate(main);
        assertEquals("翠苑三区", text(sale, R.id.name));
        assertEquals("3", text(sale, R.id.number));
        // Only the form of the average price is checked, a number followed by 元/㎡.
        assertTrue(text(sale, R.id.price).matches("\\d+元/㎡"));
        ListView list = rows(sale);
        assertEquals(3, list.getCount() - list.getFooterViewsCount());
        shadowOf(list).performItemClick(1);
        Intent detail = started(sale);
        assertEquals(BuyHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        SellHouseModel second = (SellHouseModel) list.getItemAtPosition(1);
        assertEquals(second.getId(), detail.getIntExtra("id", 0));
        // A sale row adds open_type 1 and a list of 3 ids, one for each row shown.
        assertEquals(1, detail.getIntExtra("open_type", 0));
        assertEquals(3, detail.getIntegerArrayListExtra("list").size());

        TopGroupButton tabs = main.findViewById(R.id.topgroup);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick(); // 租房: back to the city's districts
        settle();
        ShowHouseListActivity rent = estate(main);
        // Rental estates hide the average price.
        assertEquals(View.GONE, rent.findViewById(R.id.price).getVisibility());
        list = rows(rent);
        assertEquals(2, list.getCount() - list.getFooterViewsCount());
        RentHouseItemModel first = (RentHouseItemModel) list.getItemAtPosition(0);
        shadowOf(list).performItemClick(0);
        detail = started(rent);
        assertEquals(RentHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first.getId(), detail.getIntExtra("id", 0));
        // The rental's model travels under BuyHouseDetailActivity.APPOINTMENT, read back as a
        // SellHouseModel with the same id as the row.
        assertEquals(first.getId(), ((SellHouseModel) detail.getSerializableExtra(BuyHouseDetailActivity.APPOINTMENT)).getId());
        assertEquals(2, detail.getIntegerArrayListExtra("list").size());
    }

    /** The extras a block marker gives (BuyFragment's marker handler). */
    private static Intent marker(int type, String averagePrice) {
        MapBlock block = new MapBlock();
        block.setBlock_id(1004);
        block.setBlock_name("翠苑三区");
        block.setCount(3);
        block.setAverage_price(averagePrice);
        FiltersModel filters = new FiltersModel();
        filters.setFilters(new ArrayList<FilterBean>());
        // block_id is passed as a string while the block object holds it as an int.
        // newHouseTypeListsTheProjects replaces only the string with 2001.
        return new Intent().putExtra("block_id", "1004").putExtra("type", type).putExtra("block", block).putExtra("filters", filters);
    }

    @Test
    public void newHouseTypeListsTheProjects() {
        // Type 2 is the new-house list. It loads by the block_id extra 2001, even though the block
        // object still says 1004.
        ShowHouseListActivity screen = open(ShowHouseListActivity.class, marker(2, "45000").putExtra("block_id", "2001"));
        assertEquals("45000元/㎡", text(screen, R.id.price));
        ListView list = rows(screen);
        assertEquals(1, list.getCount() - list.getFooterViewsCount()); // new_house/index of block 2001 only
        NewHouseModel first = (NewHouseModel) list.getItemAtPosition(0);
        shadowOf(list).performItemClick(0);
        Intent detail = started(screen);
        assertEquals(NewHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A new-house row passes its lp_id as the int id extra.
        assertEquals(first.getLp_id(), detail.getIntExtra("id", 0));
    }

    @Test
    public void noAveragePriceSaysSo() {
        // Both an empty string and "0" are shown as 暂无均价.
        for (String none : Arrays.asList("", "0"))
            assertEquals("暂无均价", text(open(ShowHouseListActivity.class, marker(1, none)), R.id.price));
    }
}
