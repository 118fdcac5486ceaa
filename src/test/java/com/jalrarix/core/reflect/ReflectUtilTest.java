/*
 * Copies a nested reply into HasHeadResult, parses its data text again and copies that into
 * SecondHouseInfo, checking the type conversions along the way. A second reply with an array in
 * data is read one item at a time into CityInfo.
 */
package com.jalrarix.core.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalrarix.core.json.JSONArray;
import com.jalrarix.core.json.JSONObject;
import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.ui.model.CityInfo;
import com.jalrarix.fang100.ui.model.SecondHouseInfo;
import com.jalrarix.fang100.ui.model.SecondHouseModel;

import java.util.Arrays;

import org.junit.Test;

/** ReflectUtil.copy as the HasHead tasks use it: the envelope keeps data as JSON text, which then fills nested beans and lists. */
public class ReflectUtilTest extends AppTest {

    @Test
    public void envelopeKeepsDataAsTextAndDataFillsNestedBeansAndLists() throws Exception {
        // Here result is the string "1" and msg is JSON null.
        HasHeadResult head = (HasHeadResult) ReflectUtil.copy(HasHeadResult.class, new JSONObject("{\"result\":\"1\","
                + "\"msg\":null,\"data\":{\"house_id\":\"7\",\"second_hand_house_detail\":{\"price\":85.5,"
                + "\"sell_tag\":[\"满五\",\"学区\"],\"metro_info\":[{\"metro_line\":\"1号线\",\"metro_site\":\"龙翔桥\"}],"
                + "\"broker_info\":{\"broker_id\":3,\"truename\":\"王建国\",\"trust_level\":{\"level_id\":2}},\"pics\":[]}}}"));
        // The string "1" is converted into the int result.
        assertEquals(1, head.getResult());
        assertNull(head.getMsg());

        // data comes back as JSON text, so it must be parsed into a JSONObject again before it can
        // be copied.
        SecondHouseInfo info = (SecondHouseInfo) ReflectUtil.copy(SecondHouseInfo.class, new JSONObject(head.getData()));
        // The string "7" becomes the int 7. A field the JSON lacks, such as city, stays null.
        assertEquals(7, info.getHouse_id());
        assertNull(info.getCity());
        SecondHouseModel house = info.getSecond_hand_house_detail();
        // The number 85.5 copied into a String field comes out as "85", so the fraction is
        // dropped.
        assertEquals("85", house.getPrice());
        // JSON arrays fill both a list of strings and a list of beans.
        assertEquals(Arrays.asList("满五", "学区"), house.getSell_tag());
        assertEquals("龙翔桥", house.getMetro_info().get(0).getMetro_site());
        assertEquals("王建国", house.getBroker_info().getTruename());
        // Beans nested three levels deep are filled as well.
        assertEquals(2, house.getBroker_info().getTrust_level().getLevel_id());
        // An empty array gives an empty list, not null.
        assertEquals(0, house.getPics().size());

        // a list reply: data keeps the array's text, read item by item as HasHeadListAsyncTask does
        head = (HasHeadResult) ReflectUtil.copy(HasHeadResult.class,
                new JSONObject("{\"result\":1,\"data\":[{\"cityname\":\"杭州\",\"b_map_x\":\"120.16\"},{\"cityname\":\"宁波\"}]}"));
        JSONArray cities = new JSONArray(head.getData());
        assertEquals(2, cities.length());
        CityInfo city = (CityInfo) ReflectUtil.copy(CityInfo.class, cities.getJSONObject(0));
        assertEquals("杭州", city.getCityname());
        // The string "120.16" is converted into a double field.
        assertEquals(120.16, city.getB_map_x(), 1e-9);
    }
}
