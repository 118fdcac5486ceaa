/*
 * Carries the summary of a loan calculation that holds one monthly payment figure for each part of
 * the loan. It keeps the loan type and two parallel groups of figures, one for the business loan
 * and one for the provident-fund loan. Each group has the amount, term, total repaid, total
 * interest and monthly payment. Values are only stored and returned here; nothing in the class
 * computes them. LoanCalResultMethodTwo is the counterpart that keeps a list of payments, one
 * entry per period.
 */
package com.jalrarix.fang100.ui.calculator.model;

import com.jalrarix.core.bean.BaseBean;
import com.jalrarix.fang100.ui.calculator.LoanCalActivity;

public class LoanCalResultMethodOne extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * Key string equal to the class name. It differs from LoanCalResultMethodTwo's key, so the two
     * results never share a key.
     */
    public static final String INTENT_NAME="LoanCalResultMethodOne";

    /**
     * Null until setLoanType is called.
     */
    private LoanCalActivity.LoanType loanType; //贷款类型

    /**
     * Every amount field is a primitive double, so an unset one reads as 0.0 rather than null.
     */
    private double userLoanMoneyBusiness; //商贷金额
    private int loantimesBusiness; //商贷年限
    private double totalRepayBusiness; //累计还款
    private double totalRateBusiness; //累计利息
    /**
     * One value for the whole term, where LoanCalResultMethodTwo keeps a list with one entry per
     * period.
     */
    private double monthRepayBusiness; //月还款

    private double userLoanMoneyFound; //公积金 贷款金额
    private int loantimesFound; //  公积金 贷款年限
    private double totalRepayFound; //公积金 累计还款
    private double totalRateFound; // 累计利息
    /**
     * Same single-value form as the business monthly payment above.
     */
    private double monthRepayFound; //公积金 月还款


    public LoanCalActivity.LoanType getLoanType() {
        return loanType;
    }

    public void setLoanType(LoanCalActivity.LoanType loanType) {
        this.loanType = loanType;
    }

    public double getUserLoanMoneyBusiness() {
        return userLoanMoneyBusiness;
    }

    public void setUserLoanMoneyBusiness(double userLoanMoneyBusiness) {
        this.userLoanMoneyBusiness = userLoanMoneyBusiness;
    }

    public int getLoantimesBusiness() {
        return loantimesBusiness;
    }

    public void setLoantimesBusiness(int loantimesBusiness) {
        this.loantimesBusiness = loantimesBusiness;
    }

    public double getTotalRepayBusiness() {
        return totalRepayBusiness;
    }

    public void setTotalRepayBusiness(double totalRepayBusiness) {
        this.totalRepayBusiness = totalRepayBusiness;
    }

    public double getTotalRateBusiness() {
        return totalRateBusiness;
    }

    public void setTotalRateBusiness(double totalRateBusiness) {
        this.totalRateBusiness = totalRateBusiness;
    }

    public double getMonthRepayBusiness() {
        return monthRepayBusiness;
    }

    public void setMonthRepayBusiness(double monthRepayBusiness) {
        this.monthRepayBusiness = monthRepayBusiness;
    }

    public double getUserLoanMoneyFound() {
        return userLoanMoneyFound;
    }

    public void setUserLoanMoneyFound(double userLoanMoneyFound) {
        this.userLoanMoneyFound = userLoanMoneyFound;
    }

    public int getLoantimesFound() {
        return loantimesFound;
    }

    public void setLoantimesFound(int loantimesFound) {
        this.loantimesFound = loantimesFound;
    }

    public double getTotalRepayFound() {
        return totalRepayFound;
    }

    public void setTotalRepayFound(double totalRepayFound) {
        this.totalRepayFound = totalRepayFound;
    }

    public double getTotalRateFound() {
        return totalRateFound;
    }

    public void setTotalRateFound(double totalRateFound) {
        this.totalRateFound = totalRateFound;
    }

    public double getMonthRepayFound() {
        return monthRepayFound;
    }

    public void setMonthRepayFound(double monthRepayFound) {
        this.monthRepayFound = monthRepayFound;
    }


}
