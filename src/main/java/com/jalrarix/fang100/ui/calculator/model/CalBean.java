/*
 * Abstract base that gives its subclasses, such as BusinessRate, FoundRate and LoanYears, a
 * description string with a getter and setter.
 */
package com.jalrarix.fang100.ui.calculator.model;

import com.jalrarix.core.bean.BaseBean;

public abstract class CalBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    private String Description;
}
