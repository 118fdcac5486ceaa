/*
 * Robolectric tests of the new-house project card, opened with only a block_id extra. For project
 * 1, the card fills the title, sale state, average price, first mark and shortened location line,
 * and a tap on the card opens the project's detail. For an id with no project, the fields stay
 * empty and the first mark is gone.
 */
package com.jalrarix.fang100.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;

import org.junit.Test;

/** the card of one new-house project, opened with the extra a new-house marker gives (block_id = lp_id). */
public class ShowNewHouseActivityTest extends AppTest {

    private static String text(ShowNewHouseActivity card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void cardShowsTheProjectAndOpensItsDetail() {
        ShowNewHouseActivity card = open(ShowNewHouseActivity.class, new Intent().putExtra("block_id", "1"));
        assertEquals("云栖雅苑", text(card, R.id.title));
        assertEquals("在售", text(card, R.id.sale));
        assertEquals("45000元/㎡", text(card, R.id.avg));
        assertEquals("地铁沿线", text(card, R.id.mark1));
        assertEquals(View.VISIBLE, card.findViewById(R.id.mark3).getVisibility());
        assertEquals("西湖区-西湖区翠苑街道古翠路...", text(card, R.id.describe)); // 区-位置, cut at 15
        card.findViewById(R.id.new_house).performClick();
        Intent detail = started(card);
        assertEquals(NewHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the same id under "id", carried over from the card's block_id.
        assertEquals("1", detail.getStringExtra("id"));
    }

    @Test
    public void noProjectLeavesTheCardBlank() {
        // Id 99 matches no project; the card still opens but shows an empty title and a gone first
        // mark.
        ShowNewHouseActivity card = open(ShowNewHouseActivity.class, new Intent().putExtra("block_id", "99"));
        assertEquals("", text(card, R.id.title));
        assertEquals(View.GONE, card.findViewById(R.id.mark1).getVisibility());
    }
}
