/*
 * Saves a CityListData and a SearchHistoryModel through MLSApplication and reads them back as new
 * objects. It then clears one stored value and corrupts another to check that each getter still
 * returns an object.
 */
package com.jalrarix.core.util.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.ui.model.CityInfo;
import com.jalrarix.fang100.ui.model.CityListData;
import com.jalrarix.fang100.ui.model.SearchHistoryModel;

import java.util.Arrays;

import org.junit.Test;

/** Objects in the preferences, through MLSApplication's own getters and setters (a missing or unreadable one gives a new object). */
public class SharedPreferencesUtilTest extends AppTest {

    @Test
    public void objectsWithListsComeBackAndAMissingOrUnreadableOneIsNew() {
        MLSApplication app = MLSApplication.getInstance();
        CityInfo hangzhou = new CityInfo();
        hangzhou.setCityname("杭州");
        hangzhou.setSpell("hangzhou");
        hangzhou.setB_map_x(120.16);
        CityInfo ningbo = new CityInfo();
        ningbo.setCityname("宁波");
        CityListData cities = new CityListData();
        cities.setCity_list(Arrays.asList(hangzhou, ningbo));
        app.setCityListData(cities);
        SearchHistoryModel history = app.getHistoryModel();
        // A history read from an empty store is a fresh model with a limit of 6 and an empty list.
        assertEquals(6, history.getMaxHistoryCount());
        assertTrue(history.getHistoryList().isEmpty());
        history.add("翠苑");
        history.add("文新");
        app.setSearchHistoryModel(history);

        CityListData back = app.getCityListData();
        assertEquals(2, back.getCity_list().size());
        assertEquals("hangzhou", back.getCity_list().get(0).getSpell());
        assertEquals(120.16, back.getCity_list().get(0).getB_map_x(), 1e-9);
        assertEquals("宁波", back.getCity_list().get(1).getCityname());
        // Read back, the history is newest first: "文新", added after "翠苑", comes first.
        assertEquals(Arrays.asList("文新", "翠苑"), app.getHistoryModel().getHistoryList());

        // After null is stored, the getter still returns an object; only its list is null.
        app.setCityListData(null);
        assertNull(app.getCityListData().getCity_list());
        // Raw text is written under the key getCityInfo reads. commit is synchronous, so the next
        // read sees it, and the unparseable value gives a new CityInfo.
        app.getSharedPrefsUtil().getSharedPreferences().edit().putString("fang100_city", "not json").commit();
        assertNull(app.getCityInfo().getSpell());
    }
}
