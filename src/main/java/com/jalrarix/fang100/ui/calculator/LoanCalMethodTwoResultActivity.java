/*
 * Shows an equal-principal loan result: the summary fields go through the shared part, money and
 * years helpers, and the monthly schedule from getAdapterDataList becomes one text row per entry
 * in a plain ListView. No monthly-repayment summary field is set here; the monthly amounts appear
 * only in the rows.
 */
package com.jalrarix.fang100.ui.calculator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.calculator.LoanCalActivity.LoanType;
import com.jalrarix.fang100.ui.calculator.model.AdapterDataList;
import com.jalrarix.fang100.ui.calculator.model.LoanCalResultMethodTwo;

import java.util.ArrayList;
import java.util.List;

import static com.jalrarix.fang100.ui.calculator.LoanCalMethodOneResultActivity.money;
import static com.jalrarix.fang100.ui.calculator.LoanCalMethodOneResultActivity.part;
import static com.jalrarix.fang100.ui.calculator.LoanCalMethodOneResultActivity.years;

/**
 * 等额本金 result: the totals by part, then one row per month.
 */
public class LoanCalMethodTwoResultActivity extends Activity {
    /**
     * Read by setPart and by the row loop, so it is set before either runs.
     */
    private LoanType loanType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_cal_method_two_result);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // The extra must be present; without it result is null and the next line throws.
        LoanCalResultMethodTwo result = (LoanCalResultMethodTwo) getIntent()
                .getSerializableExtra(LoanCalResultMethodTwo.INTENT_NAME);
        loanType = result.getLoanType();
        setPart(R.id.tvLoanMoney, money(result.getUserLoanMoneyBusiness()), money(result.getUserLoanMoneyFound()));
        setPart(R.id.tvLoanTimes, years(result.getLoantimesBusiness()), years(result.getLoantimesFound()));
        setPart(R.id.tvTotalRepay, money(result.getTotalRepayBusiness()), money(result.getTotalRepayFound()));
        setPart(R.id.tvTotalRate, money(result.getTotalRateBusiness()), money(result.getTotalRateFound()));

        List<String> rows = new ArrayList<String>();
        // The schedule list must not be null; an empty one gives an empty ListView.
        for (AdapterDataList row : result.getAdapterDataList()) {
            // For loantime 1 this gives "第1期  ", with two spaces before the amount.
            String month = "第" + row.getLoantime() + "期  ";
            if (loanType == LoanType.BUSINESS) {
                rows.add(month + money(row.getMonthRepayBusiness()));
            }
            else if (loanType == LoanType.FOUND) {
                rows.add(month + money(row.getMonthRepayFound()));
            }
            else {
                // The combined row shows the total first, then its parts on a second line, for
                // example "第1期  1500.00元\n商业 1000.00元  公积金 500.00元"; the total is read from the
                // row, not summed here.
                rows.add(month + money(row.getMonthRepayAll()) + "\n商业 " + money(row.getMonthRepayBusiness())
                        + "  公积金 " + money(row.getMonthRepayFound()));
            }
        }
        ((ListView) findViewById(R.id.listView)).setAdapter(
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }

    private void setPart(int id, String business, String found) {
        ((TextView) findViewById(id)).setText(part(loanType, business, found));
    }
}
