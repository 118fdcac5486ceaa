/*
 * Mortgage calculator screen that computes repayments for a 商业贷款 loan, a 公积金贷款 loan or a
 * combination of both, chosen by tab. Rate tables come from a model cached on the application
 * object, or from a background request when that cache is empty; initData only runs once the model
 * exists, and it fills the term list and default choices that every later step reads. Tapping a
 * term, rate or repayment-method row opens a picker screen, whose returned index is mapped back
 * onto the same list. The calculate button validates the entered amounts, computes
 * equal-installment or equal-principal figures, and hands them to a result screen.
 */
package com.jalrarix.fang100.ui.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.core.util.ActivityUtil;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.interfaces.DealResultListener;
import com.jalrarix.fang100.interfaces.OnTabSelectorListener;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTask;
import com.jalrarix.fang100.ui.calculator.model.BusinessRate;
import com.jalrarix.fang100.ui.calculator.model.CalBean;
import com.jalrarix.fang100.ui.calculator.model.FoundRate;
import com.jalrarix.fang100.ui.calculator.model.LoanCalResultMethodOne;
import com.jalrarix.fang100.ui.calculator.model.LoanCalResultMethodTwo;
import com.jalrarix.fang100.ui.calculator.model.LoanRateModel;
import com.jalrarix.fang100.ui.calculator.model.LoanYears;
import com.jalrarix.fang100.ui.util.MathUtil;
import com.jalrarix.fang100.ui.view.TopGroupButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LoanCalActivity extends Activity {
    private TopGroupButton topGroup;

    // 商业贷款期限
    private TextView lableUserBusinessLoanYear;
    private TextView tvUserBusinessLoanYear;
    // 商业贷款利率
    private TextView tvUserBusinessRate;
    private TextView tvShowUserBusinessRate;
    // 商业贷款金额
    private TextView lableUserBusinessMoney;
    private EditText etUserBusinessMoney;
    private ViewGroup userBusinessMoneyLayout;
    private ViewGroup userBusinessLoanYearLayout;

    // 公积金贷款期限
    private TextView lableUserFoundLoanYear;
    private TextView tvUserFoundLoanYear;
    // 公积金贷款利率
    private TextView tvShowUserFoundRate;
    // 公积金贷款金额
    private TextView lableUserFoundMoney;
    private EditText etUserFoundMoney;
    private ViewGroup userFoundMoneyLayout;
    private ViewGroup userFoundLoanYearLayout;

    // 还款方式
    private TextView tvPayMethod;
    private Button btCal;

    /**
     * Current tab; decides which inputs showView shows, which rates setShowRate displays and which
     * parts the calculations fill in.
     */
    private LoanType userLoanType;
    /**
     * Terms chosen for each loan part; both point into allLoanYear, so indexOf can recover their
     * picker position.
     */
    private LoanYears userBusinessLoanYear;
    private LoanYears userFoundLoanYear;
    /**
     * The provident-fund rate is not picked directly; setShowRate overwrites it with the fund
     * entry whose description matches the business rate.
     */
    private BusinessRate userBusinessRate;
    private FoundRate userFoundRate;

    private LoanRateModel loanRateModel;
    /**
     * Filled by initData with thirty terms; the pickers and onActivityResult index into this list,
     * so its order must stay fixed.
     */
    private List<LoanYears> allLoanYear = new ArrayList<LoanYears>();
    private List<BusinessRate> allBusinessRate = new ArrayList<BusinessRate>();
    private List<FoundRate> allFoundRate = new ArrayList<FoundRate>();

    /**
     * Pattern "#0.00" keeps at least one integer digit and exactly two decimals, so 4.9 prints as
     * "4.90".
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    /**
     * Index 0 is equal installments and index 1 is equal principal; payMethod holds the chosen
     * index and the calculate button branches on it being 0.
     */
    private String[] payMethodStr = new String[]{"等额本息", "等额本金"};
    private int payMethod = 0;

    /**
     * Request codes that tell onActivityResult which picker is returning.
     */
    public int ACTION_CODE_YEAR_BUSINESS = 1;
    public int ACTION_CODE_YEAR_FOUND = 2;
    public int ACTION_CODE_RATE = 3;
    public int ACTION_CODE_PAYMETHOD = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_cal);
        initView();

        // Reusing the application-wide model skips the network request when an earlier visit
        // already loaded the rates; otherwise initData waits for the task's callback.
        loanRateModel = MLSApplication.getInstance().loanRateModel;
        if (loanRateModel == null) {
            new DaiKuanAsynTask().execute();
        }
        else {
            initData();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every picker must return "result_idx" inside the range of the list it was shown; a
        // cancelled picker changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ACTION_CODE_YEAR_BUSINESS) {
                int idx = data.getIntExtra("result_idx", -1);
                // After a term change the displayed rate is refreshed, because the term decides
                // which rate column applies.
                userBusinessLoanYear = allLoanYear.get(idx);
                tvUserBusinessLoanYear.setText(userBusinessLoanYear.getDescription());
                setShowRate();

            }
            else if (requestCode == ACTION_CODE_YEAR_FOUND) {
                int idx = data.getIntExtra("result_idx", -1);
                userFoundLoanYear = allLoanYear.get(idx);
                tvUserFoundLoanYear.setText(userFoundLoanYear.getDescription());
                setShowRate();
            }
            else if (requestCode == ACTION_CODE_RATE) {

                int idx = data.getIntExtra("result_idx", -1);
                userBusinessRate = allBusinessRate.get(idx);
                // The same index selects both the business and the fund entry, so the two rate
                // lists are expected to share one order; setShowRate then re-matches the fund rate
                // by description for the fund and mixed tabs.
                userFoundRate = allFoundRate.get(idx);
                tvUserBusinessRate.setText(userBusinessRate.getDescription());
                setShowRate();
            }
            else if (requestCode == ACTION_CODE_PAYMETHOD) {
                int idx = data.getIntExtra("result_idx", -1);
                // The index goes straight into payMethod, so it must be 0 or 1 to address
                // payMethodStr.
                payMethod = idx;
                tvPayMethod.setText(payMethodStr[payMethod]);
            }
        }
    }

    protected void initView() {
        topGroup = (TopGroupButton) findViewById(R.id.topgroup);
        topGroup.setTitles(new String[]{"商业贷款", "公积金贷款", "组合贷款"});

        // Tab positions 0, 1 and 2 map to business, fund and mixed loans; each switch shows the
        // matching inputs and recomputes the displayed rates.
        topGroup.setOnTabSelectorListener(new OnTabSelectorListener() {
            @Override
            public void onSelected(int position, String title) {
                switch (position) {
                    case 0:
                        userLoanType = LoanType.BUSINESS;
                        showView();
                        setShowRate();
                        break;
                    case 1:
                        userLoanType = LoanType.FOUND;
                        showView();
                        setShowRate();
                        break;
                    case 2:
                        userLoanType = LoanType.MIX;
                        showView();
                        setShowRate();
                        break;

                }
            }
        });

        topGroup.setPosition(0, false);

        tvPayMethod = (TextView) findViewById(R.id.tvPayMethod);
        lableUserBusinessLoanYear = (TextView) findViewById(R.id.lableUserBusinessLoanYear);
        tvUserBusinessLoanYear = (TextView) findViewById(R.id.tvUserBusinessLoanYear);
        tvUserBusinessRate = (TextView) findViewById(R.id.tvUserBusinessRate);
        tvShowUserBusinessRate = (TextView) findViewById(R.id.tvShowUserBusinessRate);
        lableUserBusinessMoney = (TextView) findViewById(R.id.lableUserBusinessMoney);
        etUserBusinessMoney = (EditText) findViewById(R.id.etUserBusinessMoney);
        userBusinessMoneyLayout = (ViewGroup) findViewById(R.id.userBusinessMoneyLayout);
        userBusinessLoanYearLayout = (ViewGroup) findViewById(R.id.userBusinessLoanYearLayout);


        lableUserFoundLoanYear = (TextView) findViewById(R.id.lableUserFoundLoanYear);
        tvUserFoundLoanYear = (TextView) findViewById(R.id.tvUserFoundLoanYear);
        tvShowUserFoundRate = (TextView) findViewById(R.id.tvShowUserFoundRate);
        lableUserFoundMoney = (TextView) findViewById(R.id.lableUserFoundMoney);
        etUserFoundMoney = (EditText) findViewById(R.id.etUserFoundMoney);
        userFoundMoneyLayout = (ViewGroup) findViewById(R.id.userFoundMoneyLayout);
        userFoundLoanYearLayout = (ViewGroup) findViewById(R.id.userFoundLoanYearLayout);
        btCal = (Button) findViewById(R.id.btCal);

        // The back button gets its listener here, independent of the rates loading.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Every picker is sent the option labels as "pros", the current choice as "idx" (-1 when
        // indexOf finds nothing) and a title.
        tvPayMethod.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(LoanCalActivity.this, LoanCalSelProActivity.class);
                intent.putExtra("pros", payMethodStr);
                intent.putExtra("idx", payMethod);
                intent.putExtra("title", "还款方式");
                startActivityForResult(intent, ACTION_CODE_PAYMETHOD);

            }
        });

        tvUserBusinessLoanYear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(LoanCalActivity.this, LoanCalSelProActivity.class);
                // The labels come from getClaBeanKeys in list order, so the index the picker
                // returns maps straight back into allLoanYear.
                intent.putExtra("pros", getClaBeanKeys(allLoanYear).toArray(new String[0]));
                intent.putExtra("idx", allLoanYear.indexOf(userBusinessLoanYear));
                intent.putExtra("title", "贷款期限");
                startActivityForResult(intent, ACTION_CODE_YEAR_BUSINESS);
            }
        });
        tvUserFoundLoanYear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(LoanCalActivity.this, LoanCalSelProActivity.class);
                intent.putExtra("pros", getClaBeanKeys(allLoanYear).toArray(new String[0]));
                intent.putExtra("idx", allLoanYear.indexOf(userFoundLoanYear));
                intent.putExtra("title", "贷款期限");
                startActivityForResult(intent, ACTION_CODE_YEAR_FOUND);

            }
        });

        tvUserBusinessRate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(LoanCalActivity.this, LoanCalSelProActivity.class);
                intent.putExtra("pros", getClaBeanKeys(allBusinessRate).toArray(new String[0]));
                intent.putExtra("idx", allBusinessRate.indexOf(userBusinessRate));
                intent.putExtra("title", "按揭利率");
                startActivityForResult(intent, ACTION_CODE_RATE);
            }
        });


        // Amounts are checked for the loan type in force; a mixed loan checks the business amount
        // first and stops at the first bad field, showing the toast for that field.
        btCal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = null;
                if (userLoanType == LoanType.BUSINESS) {
                    s = etUserBusinessMoney.getText().toString();
                    // isNumber accepts any text Double.parseDouble parses, so "1e2" also passes as
                    // 100.
                    if (TextUtils.isEmpty(s) || !isNumber(s)) {
                        ActivityUtil.showToast(LoanCalActivity.this, R.string.msg_empty_business_money);
                        return;
                    }
                }
                else if (userLoanType == LoanType.FOUND) {
                    s = etUserFoundMoney.getText().toString();
                    if (TextUtils.isEmpty(s) || !isNumber(s)) {
                        ActivityUtil.showToast(LoanCalActivity.this, R.string.msg_empty_found_money);
                        return;
                    }
                }
                else {
                    s = etUserBusinessMoney.getText().toString();
                    if (TextUtils.isEmpty(s) || !isNumber(s)) {
                        ActivityUtil.showToast(LoanCalActivity.this, R.string.msg_empty_business_money);
                        return;
                    }
                    s = etUserFoundMoney.getText().toString();
                    if (TextUtils.isEmpty(s) || !isNumber(s)) {
                        ActivityUtil.showToast(LoanCalActivity.this, R.string.msg_empty_found_money);
                        return;
                    }
                }

                // The result object is put in the intent as an extra, and the result screen takes
                // over the display.
                if (payMethod == 0) {
                    LoanCalResultMethodOne result = calPayMethodOne();
                    Intent intent = new Intent(LoanCalActivity.this, LoanCalMethodOneResultActivity.class);
                    intent.putExtra("LoanCalResultMethodOne", result);
                    startActivity(intent);
                }
                else {
                    LoanCalResultMethodTwo result = calPayMethodTwo();
                    Intent intent = new Intent(LoanCalActivity.this, LoanCalMethodTwoResultActivity.class);
                    intent.putExtra("LoanCalResultMethodTwo", result);
                    startActivity(intent);
                }
            }
        });
    }

    protected void initData() {
        // Missing rate lists become empty lists, so the loops below and the picker labels still
        // work.
        allBusinessRate = loanRateModel.getBussiness();
        if (allBusinessRate == null) {
            allBusinessRate = new ArrayList<BusinessRate>();
        }
        allFoundRate = loanRateModel.getFound();
        if (allFoundRate == null) {
            allFoundRate = new ArrayList<FoundRate>();
        }
        // Builds terms of 1 to 30 years; i = 20 gives the label "20年(240期)" with 240 monthly
        // payments.
        for (int i = 1; i <= 30; i++) {
            String key = (i + "年(" + 12 * i + "期)");
            LoanYears loanYears = new LoanYears();
            loanYears.setDescription(key);
            loanYears.setTimes(12 * i);
            allLoanYear.add(loanYears);
        }
        // Position 19 is the 20-year, 240-payment term, the default for both parts. This method
        // appends to allLoanYear without clearing it, so it runs once per screen.
        userLoanType = LoanType.BUSINESS;
        userBusinessLoanYear = allLoanYear.get(19);
        userFoundLoanYear = allLoanYear.get(19);
        // The first business rate flagged "1" becomes the default; the list must contain such an
        // entry because the next lines read its description.
        for (BusinessRate rate : allBusinessRate) {
            if (rate.getSelected().equals("1")) {
                userBusinessRate = rate;
                break;
            }
        }
        tvUserBusinessLoanYear.setText(userBusinessLoanYear.getDescription());
        tvUserFoundLoanYear.setText(userFoundLoanYear.getDescription());
        tvUserBusinessRate.setText(userBusinessRate.getDescription());
        tvPayMethod.setText(payMethodStr[payMethod]);

        // Views are shown and rates drawn only now, after the lists and choices exist, since
        // setShowRate reads them.
        showView();
        setShowRate();
    }

    /**
     * 按贷款类型显示相应的输入项.
     */
    private void showView() {

        // A business-only loan hides the per-part labels and the fund rows; the labels are only
        // needed to tell the two parts apart on the mixed tab.
        if (userLoanType == LoanType.BUSINESS) {
            lableUserBusinessMoney.setVisibility(View.GONE);
            userFoundMoneyLayout.setVisibility(View.GONE);
            userBusinessMoneyLayout.setVisibility(View.VISIBLE);

            lableUserBusinessLoanYear.setVisibility(View.GONE);
            userFoundLoanYearLayout.setVisibility(View.GONE);
            userBusinessLoanYearLayout.setVisibility(View.VISIBLE);
        }
        else if (userLoanType == LoanType.FOUND) {
            lableUserFoundMoney.setVisibility(View.GONE);
            userFoundMoneyLayout.setVisibility(View.VISIBLE);
            userBusinessMoneyLayout.setVisibility(View.GONE);

            lableUserFoundLoanYear.setVisibility(View.GONE);
            userFoundLoanYearLayout.setVisibility(View.VISIBLE);
            userBusinessLoanYearLayout.setVisibility(View.GONE);
        }
        else {
            lableUserBusinessMoney.setVisibility(View.VISIBLE);
            lableUserFoundMoney.setVisibility(View.VISIBLE);
            userFoundMoneyLayout.setVisibility(View.VISIBLE);
            userBusinessMoneyLayout.setVisibility(View.VISIBLE);

            lableUserFoundLoanYear.setVisibility(View.VISIBLE);
            lableUserBusinessLoanYear.setVisibility(View.VISIBLE);
            userFoundLoanYearLayout.setVisibility(View.VISIBLE);
            userBusinessLoanYearLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Shows the annual rate each visible part will use, chosen by the current rate and term.
     */
    private void setShowRate() {
        if (userLoanType == LoanType.BUSINESS) {
            tvShowUserBusinessRate.setText(getResources().getString(R.string.business_rate,
                    rateToString(getBusinessRateByYear(userBusinessRate, userBusinessLoanYear))));
            tvShowUserBusinessRate.setVisibility(View.VISIBLE);
            tvShowUserFoundRate.setVisibility(View.GONE);
        }
        else if (userLoanType == LoanType.FOUND) {
            // The fund rate is re-derived from the business rate before it is read; without this
            // step it could be unset on first use, or left behind by an earlier rate choice.
            getFoundRateByBusinessRate(userBusinessRate);
            tvShowUserFoundRate.setText(getResources().getString(R.string.found_rate,
                    rateToString(getFoundRateByYear(userFoundRate, userFoundLoanYear))));
            tvShowUserBusinessRate.setVisibility(View.GONE);
            tvShowUserFoundRate.setVisibility(View.VISIBLE);
        }
        else {
            tvShowUserBusinessRate.setText(getResources().getString(R.string.business_rate,
                    rateToString(getBusinessRateByYear(userBusinessRate, userBusinessLoanYear))));
            getFoundRateByBusinessRate(userBusinessRate);
            tvShowUserFoundRate.setText(getResources().getString(R.string.found_rate, rateToString(getFoundRateByYear(userFoundRate, userFoundLoanYear))));
            tvShowUserBusinessRate.setVisibility(View.VISIBLE);
            tvShowUserFoundRate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gathers each bean's description in list order, giving the label array for a picker.
     */
    private List<String> getClaBeanKeys(List<? extends CalBean> ls) {
        List<String> keys = new ArrayList<String>();
        for (CalBean bean : ls) {
            keys.add(bean.getDescription());
        }
        return keys;
    }

    /**
     * Validation helper for the amount fields; only a NumberFormatException counts as invalid.
     */
    private boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        }
        catch (NumberFormatException e) {
            return false;
        }
    }

    private String rateToString(double rate) {
        // Rates are stored as annual fractions; times 10000 over 100 is times 100, so 0.049 prints
        // as "4.90%".
        return decimalFormat.format(rate * 10000 / 100) + "%";
    }

    /**
     * Scans every fund rate without stopping, so when several descriptions match the last one
     * wins; with no match userFoundRate keeps its previous value.
     */
    private void getFoundRateByBusinessRate(BusinessRate businessRate) {
        for (FoundRate foundRate : allFoundRate) {
            if (foundRate.getDescription().equals(businessRate.getDescription())) {
                userFoundRate = foundRate;
            }
        }
    }


    /**
     * 等额本息还款
     */
    private LoanCalResultMethodOne calPayMethodOne() {
        // For a mixed loan both blocks run and the result carries each part separately; the loan
        // type is stored so the result screen knows which parts are filled.
        LoanCalResultMethodOne result = new LoanCalResultMethodOne();
        double totalRate;
        double totalRepay;
        double monthRepay;
        result.setLoanType(userLoanType);
        if (userLoanType == LoanType.BUSINESS
                || userLoanType == LoanType.MIX) {
            // The amount is entered in units of 10,000, so an entry of "100" becomes 1,000,000.
            // The text is checked to be a number before this point.
            double userLoanMoney = Double.parseDouble(etUserBusinessMoney.getText().toString()) * 10000;
            int loantimes = userBusinessLoanYear.getTimes();
            // The annual rate divided by 12 gives the monthly rate r used in the installment
            // formula.
            double userLoanRate = getBusinessRateByYear(userBusinessRate, userBusinessLoanYear) / 12;//月利率

            // Total interest equals n payments of P·r·(1+r)^n/((1+r)^n−1), less P. For P =
            // 1,000,000, an annual rate of 0.049 and n = 240, this is about 570,666, a total of
            // about 1,570,666 and about 6,544.44 a month. A rate of zero gives 0/0 and so NaN.
            totalRate = loantimes * userLoanMoney * userLoanRate
                    * Math.pow(1 + userLoanRate, loantimes)
                    / (Math.pow(1 + userLoanRate, loantimes) - 1)
                    - userLoanMoney;
            // The monthly figure comes from the total after conversion, divided by the number of
            // payments, not from the formula directly.
            totalRate = MathUtil.convertDouble(totalRate, 2);
            totalRepay = MathUtil.convertDouble(totalRate + userLoanMoney, 2);
            monthRepay = MathUtil.convertDouble(totalRepay / loantimes, 2);

            result.setLoantimesBusiness(loantimes);
            result.setMonthRepayBusiness(monthRepay);
            result.setTotalRateBusiness(totalRate);
            result.setTotalRepayBusiness(totalRepay);
            result.setUserLoanMoneyBusiness(userLoanMoney);
        }

        if (userLoanType == LoanType.FOUND
                || userLoanType == LoanType.MIX) {
            // Same computation for the fund part, with the fund rate's term bands and the fund
            // term; the amount is again in units of 10,000.
            double userLoanMoney = Double.parseDouble(etUserFoundMoney.getText().toString()) * 10000;
            int loantimes = userFoundLoanYear.getTimes();
            double userLoanRate = getFoundRateByYear(userFoundRate, userFoundLoanYear) / 12;

            totalRate = loantimes * userLoanMoney * userLoanRate
                    * Math.pow(1 + userLoanRate, loantimes)
                    / (Math.pow(1 + userLoanRate, loantimes) - 1)
                    - userLoanMoney;
            totalRate = MathUtil.convertDouble(totalRate, 2);
            totalRepay = MathUtil.convertDouble(totalRate + userLoanMoney, 2);
            monthRepay = MathUtil.convertDouble(totalRepay / loantimes, 2);


            result.setLoantimesFound(loantimes);
            result.setMonthRepayFound(monthRepay);
            result.setTotalRateFound(totalRate);
            result.setTotalRepayFound(totalRepay);
            result.setUserLoanMoneyFound(userLoanMoney);
        }
        return result;
    }

    /**
     * 等额本金还款
     */
    private LoanCalResultMethodTwo calPayMethodTwo() {
        // Equal-principal repayment: each month repays P/n of principal plus interest on the
        // balance still owed, so payments shrink month by month.
        LoanCalResultMethodTwo result = new LoanCalResultMethodTwo();
        double userLoanMoney;
        int loantimes;
        double userLoanRate;
        double totalRate;
        double totalRepay;
        double monthLakeRepay;
        List<Double> monthRepays;
        double temp;
        result.setLoanType(userLoanType);
        if (userLoanType == LoanType.BUSINESS
                || userLoanType == LoanType.MIX) {
            // Each part gets its own list, so in a mixed loan the business and fund schedules
            // never share entries.
            monthRepays = new ArrayList<Double>();
            userLoanMoney = Double.parseDouble(etUserBusinessMoney.getText().toString()) * 10000;
            loantimes = userBusinessLoanYear.getTimes();
            userLoanRate = getBusinessRateByYear(userBusinessRate, userBusinessLoanYear) / 12;
            // Interest over all months sums r·P·(n−i+1)/n for i = 1..n, which is r·P·(n+1)/2. For
            // P = 1,000,000, r = 0.049/12 and n = 240, that is about 492,041.67.
            totalRate = userLoanMoney * userLoanRate * (loantimes + 1) / 2;
            totalRepay = totalRate + userLoanMoney;
            monthLakeRepay = userLoanMoney / loantimes;
            for (int i = 1; i <= loantimes; i++) {
                // Month i owes interest on the principal left after i−1 repayments; in the example
                // month 1 is 4,083.33 + 4,166.67 = 8,250.00 and month 240 is about 4,183.68.
                temp = userLoanMoney * userLoanRate * (loantimes - i + 1) / loantimes;
                temp = temp + monthLakeRepay;
                monthRepays.add(MathUtil.convertDouble(temp, 2));
            }


            result.setLoantimesBusiness(loantimes);
            result.setMonthRepayBusinesses(monthRepays);
            // Totals are kept unconverted during the loop and only passed through
            // MathUtil.convertDouble when stored.
            result.setTotalRateBusiness(MathUtil.convertDouble(totalRate, 2));
            result.setTotalRepayBusiness(MathUtil.convertDouble(totalRepay, 2));
            result.setUserLoanMoneyBusiness(MathUtil.convertDouble(userLoanMoney, 2));
        }

        if (userLoanType == LoanType.FOUND
                || userLoanType == LoanType.MIX) {
            monthRepays = new ArrayList<Double>();
            // Fund part of the equal-principal schedule, built the same way from the fund amount,
            // term and rate.
            userLoanMoney = Double.parseDouble(etUserFoundMoney.getText().toString()) * 10000;
            loantimes = userFoundLoanYear.getTimes();
            userLoanRate = getFoundRateByYear(userFoundRate, userFoundLoanYear) / 12;
            totalRate = userLoanMoney * userLoanRate * (loantimes + 1) / 2;
            totalRepay = totalRate + userLoanMoney;
            monthLakeRepay = userLoanMoney / loantimes;
            for (int i = 1; i <= loantimes; i++) {
                temp = userLoanMoney * userLoanRate * (loantimes - i + 1) / loantimes;
                temp = temp + monthLakeRepay;
                monthRepays.add(MathUtil.convertDouble(temp, 2));
            }

            result.setLoantimesFound(loantimes);
            result.setMonthRepayFounds(monthRepays);
            result.setTotalRateFound(MathUtil.convertDouble(totalRate, 2));
            result.setTotalRepayFound(MathUtil.convertDouble(totalRepay, 2));
            result.setUserLoanMoneyFound(MathUtil.convertDouble(userLoanMoney, 2));
        }
        return result;
    }


    /**
     * Chooses the business rate column by number of monthly payments: up to 12, up to 36, up to
     * 60, otherwise the long-term column. A 2-year loan (24 payments) uses the 36 column and a
     * 20-year loan (240) uses the 360 column.
     */
    public double getBusinessRateByYear(BusinessRate businessRate, LoanYears loanYears) {
        double rate;
        if (loanYears.getTimes() <= 12)
            rate = Double.valueOf(businessRate.getRatio12());
        else if (loanYears.getTimes() <= 36)
            rate = Double.valueOf(businessRate.getRatio36());
        else if (loanYears.getTimes() <= 60)
            rate = Double.valueOf(businessRate.getRatio60());
        else
            rate = Double.valueOf(businessRate.getRatio360());

        return rate;
    }

    /**
     * Fund rates have two bands only: up to 60 payments uses the 60 column, anything longer the
     * 360 column.
     */
    public double getFoundRateByYear(FoundRate foundRate, LoanYears loanYears) {
        double rate;
        if (loanYears.getTimes() <= 60)
            rate = Double.valueOf(foundRate.getRatio60());
        else
            rate = Double.valueOf(foundRate.getRatio360());
        return rate;
    }

    /**
     * Loan kinds for the three tabs; MIX makes every calculation fill in both parts.
     */
    public enum LoanType {
        BUSINESS, FOUND, MIX
    }


    /**
     * Loads the rate model in the background with a loading message; on success the callback
     * caches it on the application so later visits skip the request, then runs initData.
     */
    class DaiKuanAsynTask extends HasHeadAsyncTask<LoanRateModel> {
        public DaiKuanAsynTask() {
            super(LoanCalActivity.this, R.string.loading, new DealResultListener<LoanRateModel>() {
                public void dealResult(LoanRateModel result) {
                    MLSApplication.getInstance().loanRateModel = result;
                    loanRateModel = result;
                    initData();
                }
            }, new LoanRateModel());

        }

        @Override
        public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException,
                HtppApiException, HttpParseException {
            // Runs off the main thread; the HTTP exceptions declared here are left for
            // HasHeadAsyncTask to handle.
            return MLSApplication.getInstance().getApi().getBusinessFoundRadio();
        }

    }


}
