/*
 * Holds one row of a repayment schedule: a period number starting at 1 and the business,
 * provident-fund and combined payments for that period. LoanCalResultMethodTwo.getAdapterDataList
 * creates one row per period and sets only the amounts its loan type needs, so any amount it does
 * not set stays 0.0.
 */
package com.jalrarix.fang100.ui.calculator.model;

import com.jalrarix.core.bean.BaseBean;

public class AdapterDataList extends BaseBean {
    private static final long serialVersionUID = 1L;
    /**
     * Set to the list index plus one, so the first period is 1.
     */
    private int loantime;
    private double monthRepayBusiness;
    private double monthRepayFound;
    private double monthRepayAll;

    public double getMonthRepayBusiness() {
        return monthRepayBusiness;
    }

    public void setMonthRepayBusiness(double monthRepayBusiness) {
        this.monthRepayBusiness = monthRepayBusiness;
    }

    public double getMonthRepayFound() {
        return monthRepayFound;
    }

    public void setMonthRepayFound(double monthRepayFound) {
        this.monthRepayFound = monthRepayFound;
    }

    public double getMonthRepayAll() {
        return monthRepayAll;
    }

    public void setMonthRepayAll(double monthRepayAll) {
        this.monthRepayAll = monthRepayAll;
    }

    public int getLoantime() {
        return loantime;
    }

    public void setLoantime(int loantime) {
        this.loantime = loantime;
    }
}
