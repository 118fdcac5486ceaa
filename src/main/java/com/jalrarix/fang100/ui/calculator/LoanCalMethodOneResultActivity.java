/*
 * Shows an equal-payment loan result that arrives as a serialized intent extra: each TextView gets
 * the commercial figure, the provident-fund figure or both, chosen by the result's loan type. The
 * static helpers part, money and years are shared with LoanCalMethodTwoResultActivity, so the two
 * result screens format figures the same way.
 */
package com.jalrarix.fang100.ui.calculator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.calculator.LoanCalActivity.LoanType;
import com.jalrarix.fang100.ui.calculator.model.LoanCalResultMethodOne;

import java.text.DecimalFormat;

/**
 * 等额本息 result: each figure shows the part(s) that the loan type covers.
 */
public class LoanCalMethodOneResultActivity extends Activity {
    /**
     * Always two decimals, at least one integer digit and no grouping: 1234.5 becomes "1234.50"
     * and 0.456 becomes "0.46".
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    private LoanType loanType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_cal_method_one_result);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // The extra must be present; without it result is null and the next line throws.
        LoanCalResultMethodOne result = (LoanCalResultMethodOne) getIntent()
                .getSerializableExtra(LoanCalResultMethodOne.INTENT_NAME);
        // Must be set before the setPart calls, which pass it to part.
        loanType = result.getLoanType();
        setPart(R.id.tvLoanMoney, money(result.getUserLoanMoneyBusiness()), money(result.getUserLoanMoneyFound()));
        setPart(R.id.tvLoanTimes, years(result.getLoantimesBusiness()), years(result.getLoantimesFound()));
        setPart(R.id.tvMonthRepay, money(result.getMonthRepayBusiness()), money(result.getMonthRepayFound()));
        setPart(R.id.tvTotalRepay, money(result.getTotalRepayBusiness()), money(result.getTotalRepayFound()));
        setPart(R.id.tvTotalRate, money(result.getTotalRateBusiness()), money(result.getTotalRateFound()));
    }

    private void setPart(int id, String business, String found) {
        ((TextView) findViewById(id)).setText(part(loanType, business, found));
    }

    /**
     * The figure of the part the loan type covers; 组合贷款 shows both, one per line.
     */
    static String part(LoanType loanType, String business, String found) {
        // Any other type, null included, takes the combined branch, for example "商业 100.00元\n公积金
        // 50.00元".
        return loanType == LoanType.BUSINESS ? business
                : loanType == LoanType.FOUND ? found : "商业 " + business + "\n公积金 " + found;
    }

    static String money(double value) {
        return decimalFormat.format(value) + "元";
    }

    static String years(int times) {
        // Integer division drops the spare months: 30 gives "2年(30期)" and 360 gives "30年(360期)".
        return times / 12 + "年(" + times + "期)";
    }
}
