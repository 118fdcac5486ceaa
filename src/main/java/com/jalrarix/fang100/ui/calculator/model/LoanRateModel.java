/*
 * Groups the available rate options: a list of BusinessRate entries under Bussiness and a list of
 * FoundRate entries under Found. Each list is null until set.
 */
package com.jalrarix.fang100.ui.calculator.model;

import com.jalrarix.core.bean.BaseBean;

import java.util.List;

public class LoanRateModel extends BaseBean {
    private static final long serialVersionUID = 1L;

    private List<BusinessRate> Bussiness;
    private List<FoundRate> Found;

    public List<BusinessRate> getBussiness() {
        return Bussiness;
    }

    public void setBussiness(List<BusinessRate> bussiness) {
        Bussiness = bussiness;
    }

    public List<FoundRate> getFound() {
        return Found;
    }

    public void setFound(List<FoundRate> found) {
        Found = found;
    }



}
