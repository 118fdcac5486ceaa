/*
 * Drives the new-house viewing booking as a guest. fromDetail opens estate 1's detail and taps 看房
 * to reach the booking form, fill types the name and phone, and each test submits with
 * positiveButton. The booking path sends an SMS code first and reads it back from the stub server,
 * so the send click must settle before the code is fetched. The short-phone path checks that a bad
 * number stops the booking before anything finishes or logs in.
 */
package com.jalrarix.fang100.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.application.MLSApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** 看房 on a new-house detail, as a guest who confirms with an SMS code. */
public class NewHouseAppointActivityTest extends AppTest {

    @Test
    public void guestBooksAndIsLoggedIn() {
        NewHouseAppointActivity a = fromDetail();
        fill(a, "李女士", "13700137001");
        a.findViewById(R.id.btn_send).performClick();
        // settle lets the code request reach the stub server before lastSmsCode is asked for the
        // code sent to this phone under the newhouse_apnt purpose.
        settle();
        ((EditText) a.findViewById(R.id.yanzm)).setText(ApiServer.lastSmsCode("13700137001", "newhouse_apnt"));
        a.findViewById(R.id.positiveButton).performClick();
        settle();
        assertEquals("预约成功，置业顾问会尽快与您联系", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertTrue(MLSApplication.getInstance().isLogin);
        assertEquals("13700137001", MLSApplication.getInstance().getUser_2().getPhone());
    }

    @Test
    public void shortPhoneOnlyToasts() {
        NewHouseAppointActivity a = fromDetail();
        // Seven digits, so the toast asserted below is the phone-format one, even though a code is
        // filled in as well.
        fill(a, "李女士", "1370013");
        ((EditText) a.findViewById(R.id.yanzm)).setText("123456");
        a.findViewById(R.id.positiveButton).performClick();
        settle();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertFalse(MLSApplication.getInstance().isLogin);
    }

    /** Estate 1's detail (opened as ShowNewHouseActivity opens it), then its 看房. */
    static NewHouseAppointActivity fromDetail() {
        NewHouseDetailActivity d = open(NewHouseDetailActivity.class, new Intent().putExtra("id", "1"));
        d.findViewById(R.id.kanfang).performClick();
        return open(NewHouseAppointActivity.class, started(d));
    }

    static void fill(NewHouseAppointActivity a, String name, String phone) {
        ((EditText) a.findViewById(R.id.use_name)).setText(name);
        ((EditText) a.findViewById(R.id.phone)).setText(phone);
    }
}
