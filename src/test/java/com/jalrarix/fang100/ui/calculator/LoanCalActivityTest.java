/*
 * Robolectric tests of the loan calculator. Typed amounts are scaled by 10000, so 100 shows as
 * 1000000.00元. Term, rate and pay method are picked through the picker screen. The result screens
 * are checked against the annuity and equal-principal formulas to within a cent or half a cent. An
 * empty or non-numeric amount only toasts. pick relays a picker choice back as a tap would, and
 * amount pulls the yuan figure out of a label.
 */
package com.jalrarix.fang100.ui.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The calculator against the stub's rates (data/rates.txt): amounts, term and rate picked as a user does. */
public class LoanCalActivityTest extends AppTest {

    @Test
    public void equalInstalmentsShowTheAnnuityFigures() {
        LoanCalActivity cal = open(LoanCalActivity.class, new Intent());
        ((EditText) cal.findViewById(R.id.etUserBusinessMoney)).setText("100");
        // Row i of the term picker is i + 1 years: 19 is 20年, 14 is 15年.
        assertEquals(19, pick(cal, R.id.tvUserBusinessLoanYear, 14)); // 20年 preselected → 15年(180期)
        pick(cal, R.id.tvUserBusinessRate, 1); // 2015年8月26日基准利率, over 5 years 0.0515
        cal.findViewById(R.id.btCal).performClick();
        Activity result = open(LoanCalMethodOneResultActivity.class, started(cal));

        // r = 0.0515 / 12 ≈ 0.0042917 and q = (1 + r)^180 ≈ 2.1616, so M = P r q / (q − 1) ≈
        // 7986.32元 a month, about 1437538元 repaid and 437538元 interest.
        double p = 1000000, r = 0.0515 / 12, q = Math.pow(1 + r, 180);
        double month = p * r * q / (q - 1);
        assertEquals("1000000.00元", text(result, R.id.tvLoanMoney));
        assertEquals("15年(180期)", text(result, R.id.tvLoanTimes));
        // The screen divides the rounded total by the periods, so it may be a cent off M.
        assertEquals(month, amount(text(result, R.id.tvMonthRepay)), 0.01);
        assertEquals(180 * month, amount(text(result, R.id.tvTotalRepay)), 0.01);
        assertEquals(180 * month - p, amount(text(result, R.id.tvTotalRate)), 0.01);
    }

    @Test
    public void equalPrincipalShowsEveryMonth() {
        LoanCalActivity cal = open(LoanCalActivity.class, new Intent());
        ((EditText) cal.findViewById(R.id.etUserBusinessMoney)).setText("50");
        // Row 2 is 3年 by the same rule of row i = i + 1 years.
        pick(cal, R.id.tvUserBusinessLoanYear, 2); // 3年(36期): the default rate's 2–3 year tier, 0.0475
        assertEquals(0, pick(cal, R.id.tvPayMethod, 1)); // 等额本息 preselected → 等额本金
        cal.findViewById(R.id.btCal).performClick();
        Activity result = open(LoanCalMethodTwoResultActivity.class, started(cal));

        double p = 500000, r = 0.0475 / 12;
        int n = 36;
        assertEquals("3年(36期)", text(result, R.id.tvLoanTimes));
        // Interest is P r (n + 1) / 2: with P r ≈ 1979.17 and n = 36, 1979.17 × 18.5 ≈ 36614.58元.
        assertEquals(p * r * (n + 1) / 2, amount(text(result, R.id.tvTotalRate)), 0.005);
        assertEquals(p + p * r * (n + 1) / 2, amount(text(result, R.id.tvTotalRepay)), 0.005);
        ListView rows = result.findViewById(R.id.listView);
        assertEquals(n, rows.getAdapter().getCount());
        for (int i = 1; i <= n; i++) {
            String row = (String) rows.getAdapter().getItem(i - 1);
            // Month i repays P / n plus interest on what is left: month 1 is 13888.89 + 1979.17 =
            // 15868.06元, and month 36 is 13888.89 + 54.98 = 13943.87元.
            assertEquals(row, p / n + p * r * (n - i + 1) / n, amount(row), 0.005);
        }
    }

    @Test
    public void emptyOrNonNumericAmountOnlyToasts() {
        // Neither the empty string nor a lone dot parses as a number; each run starts a fresh
        // calculator.
        for (String amount : new String[] {"", "."}) {
            LoanCalActivity cal = open(LoanCalActivity.class, new Intent());
            ((EditText) cal.findViewById(R.id.etUserBusinessMoney)).setText(amount);
            cal.findViewById(R.id.btCal).performClick();
            assertEquals(cal.getString(R.string.msg_empty_business_money), ShadowToast.getTextOfLatestToast());
            assertNull(started(cal));
        }
    }

    /** Taps the field, picks row idx in the picker it opens and hands the answer back; returns the preselected row. */
    private static int pick(LoanCalActivity cal, int field, int idx) {
        cal.findViewById(field).performClick();
        Intent request = started(cal);
        LoanCalSelProActivity picker = open(LoanCalSelProActivity.class, request);
        ListView list = picker.findViewById(R.id.listView);
        // The checked row is read before the click, so the caller sees what was preselected.
        int preselected = list.getCheckedItemPosition();
        shadowOf(list).performItemClick(idx);
        // Handing the picker's result to the calculator's shadow runs the calculator's result
        // handling, as a real return would.
        shadowOf(cal).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return preselected;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The figure in "第n期  1234.56元" or "1234.56元". */
    private static double amount(String text) {
        // The lazy prefix stops just before the number that ends in 元, so "第1期  15868.06元" gives
        // 15868.06 and the digit in the period is not taken.
        return Double.parseDouble(text.replaceAll(".*?([0-9.]+)元$", "$1"));
    }
}
