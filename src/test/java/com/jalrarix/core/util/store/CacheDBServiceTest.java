package com.jalrarix.core.util.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrarix.core.bean.NotificationDataRec;
import com.jalrarix.core.json.JSONObject;
import com.jalrarix.core.reflect.ReflectUtil;
import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.application.MLSApplication;

import java.util.List;

import org.junit.Test;

/** The read-notification records, kept in CacheDBService through BaseApplication's own methods (nothing in the app calls them yet). */
public class CacheDBServiceTest extends AppTest {

    /** A record as a reply would give it: its id is filled in by ReflectUtil, as the app fills its beans. */
    private static NotificationDataRec rec(int id) throws Exception {
        return (NotificationDataRec) ReflectUtil.copy(NotificationDataRec.class, new JSONObject("{\"id\":\"n" + id + "\"}"));
    }

    /** A stored record's id, read from the JSON form the store keeps it in. */
    private static String id(NotificationDataRec r) throws Exception {
        return new JSONObject(r).getString("id");
    }

    @Test
    public void atFiftyRecordsTheOldestGivesWayAndARereadOneMovesToTheEnd() throws Exception {
        MLSApplication app = MLSApplication.getInstance();
        for (int i = 0; i < 50; i++) {
            app.addNotificationDataRecRec(rec(i));
        }
        app.addNotificationDataRecRec(rec(1)); // read again: not stored twice
        app.addNotificationDataRecRec(rec(50));
        List<NotificationDataRec> records = app.queryNotificationDataRec();
        assertEquals(50, records.size());
        assertFalse(app.hasNotificationDataRecRec(rec(0)));
        assertEquals("n2", id(records.get(0)));
        assertEquals("n1", id(records.get(48)));
        assertEquals("n50", id(records.get(49)));

        app.setNotification_record_suffix("13800138000"); // another user's list
        assertFalse(app.hasNotificationDataRecRec(rec(50)));
        app.addNotificationDataRecRec(rec(50));
        assertEquals(1, app.queryNotificationDataRec().size());
        app.setNotification_record_suffix("");
        assertTrue(app.hasNotificationDataRecRec(rec(50)));
        assertEquals(50, app.queryNotificationDataRec().size());
    }
}
