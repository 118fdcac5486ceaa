/*
 * Pairs CalBean's description with an int count named times, which defaults to 0.
 */
package com.jalrarix.fang100.ui.calculator.model;

public class LoanYears extends CalBean {
    private static final long serialVersionUID = 1L;

    int times; //年数月数

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
