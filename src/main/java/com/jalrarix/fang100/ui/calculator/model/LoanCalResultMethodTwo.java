/*
 * Carries the summary of a loan calculation whose monthly payment is stored as a list, with one
 * entry per period, for both the business loan and the provident-fund loan. It also holds the loan
 * type and, for each part, the amount, term, total repaid and total interest. getAdapterDataList
 * turns the stored payment lists into AdapterDataList rows and uses loanType to choose which lists
 * it reads. Those lists must be set before it is called.
 */
package com.jalrarix.fang100.ui.calculator.model;

import com.jalrarix.core.bean.BaseBean;
import com.jalrarix.fang100.ui.calculator.LoanCalActivity;
import com.jalrarix.fang100.ui.util.MathUtil;

import java.util.ArrayList;
import java.util.List;

public class LoanCalResultMethodTwo extends BaseBean {
    private static final long serialVersionUID = 1L;
    public static final String INTENT_NAME="LoanCalResultMethodTwo";

    private LoanCalActivity.LoanType loanType; //贷款类型

    private double userLoanMoneyBusiness; //商贷金额
    private int loantimesBusiness; //商贷年限
    private double totalRepayBusiness; //累计还款
    private double totalRateBusiness; //累计利息
    /**
     * Null until set. getAdapterDataList reads this list for a business loan and for any loan type
     * other than a fund loan.
     */
    private List<Double> monthRepayBusinesses; //月还款

    private double userLoanMoneyFound; //公积金 贷款金额
    private int loantimesFound; //  公积金 贷款年限
    private double totalRepayFound; //公积金 累计还款
    private double totalRateFound; // 累计利息
    private List<Double> monthRepayFounds; //公积金 月还款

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

    public List<Double> getMonthRepayBusinesses() {
        return monthRepayBusinesses;
    }

    public void setMonthRepayBusinesses(List<Double> monthRepayBusinesses) {
        this.monthRepayBusinesses = monthRepayBusinesses;
    }

    public List<Double> getMonthRepayFounds() {
        return monthRepayFounds;
    }

    public void setMonthRepayFounds(List<Double> monthRepayFounds) {
        this.monthRepayFounds = monthRepayFounds;
    }

    /**
     * Builds a new list on every call, with one row per period and Loantime numbered from 1. A
     * business loan fills only the business amount and a fund loan only the fund amount, leaving
     * the other two amounts at 0.0. Any other loanType, including null, is handled as a combined
     * loan.
     */
    public List<AdapterDataList> getAdapterDataList() {
        List<AdapterDataList> ls=new ArrayList<AdapterDataList>();
        // The list read in the chosen branch must be non-null, or size() throws a
        // NullPointerException. An empty list yields no rows.
        if(loanType==LoanCalActivity.LoanType.BUSINESS){//商贷

            for (int i = 0; i < getMonthRepayBusinesses().size(); i++) {
                AdapterDataList adapterDataList=new AdapterDataList();
                adapterDataList.setLoantime(i+1);
                adapterDataList.setMonthRepayBusiness(getMonthRepayBusinesses().get(i));
                ls.add(adapterDataList);
            }
        }else if(loanType==LoanCalActivity.LoanType.FOUND){//公积金
            for (int i = 0; i < getMonthRepayFounds().size(); i++) {
                AdapterDataList adapterDataList=new AdapterDataList();
                adapterDataList.setLoantime(i+1);
                adapterDataList.setMonthRepayFound(getMonthRepayFounds().get(i));
                ls.add(adapterDataList);
            }
        }else{//组合贷款
            int bSize=getMonthRepayBusinesses().size();
            int fSize=getMonthRepayFounds().size();
            int max= bSize>fSize?bSize:fSize;
            for (int i = 0; i < max; i++) {
                AdapterDataList adapterDataList=new AdapterDataList();
                adapterDataList.setLoantime(i+1);
                // Without this bound, get(i) would throw once the shorter list runs out.
                if(i<bSize)
                adapterDataList.setMonthRepayBusiness(getMonthRepayBusinesses().get(i));
                if(i<fSize)
                adapterDataList.setMonthRepayFound(getMonthRepayFounds().get(i));
                // The total is the sum of both parts, passed to MathUtil.convertDouble with 2.
                // Example: business [3000.5, 2990.1] and fund [1500.25] give row 1 a sum of 3000.5
                // + 1500.25 = 4500.75 and row 2 a sum of 2990.1 + 0.0 = 2990.1, before that call
                // is applied.
                adapterDataList.setMonthRepayAll(MathUtil.convertDouble(adapterDataList.getMonthRepayBusiness()+adapterDataList.getMonthRepayFound(),2));
                ls.add(adapterDataList);
            }
        }

        return ls;
    }
}
