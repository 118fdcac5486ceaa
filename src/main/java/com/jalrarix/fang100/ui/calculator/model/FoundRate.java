/*
 * Describes one provident-fund rate option with two rate strings named Ratio60 and Ratio360, a
 * selected flag kept as a string, and a description. It is the fund counterpart of BusinessRate,
 * without the 12 and 36 tiers.
 */
package com.jalrarix.fang100.ui.calculator.model;

public class FoundRate extends CalBean {
    private static final long serialVersionUID = 1L;

    private String Ratio60;
    private String Ratio360;
    private String selected;
    private String Description;

    public String getRatio60() {
        return Ratio60;
    }

    public void setRatio60(String ratio60) {
        Ratio60 = ratio60;
    }

    public String getRatio360() {
        return Ratio360;
    }

    public void setRatio360(String ratio360) {
        Ratio360 = ratio360;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    /**
     * Uses this class's own Description field, which shadows the one in CalBean.
     */
    @Override
    public String getDescription() {
        return Description;
    }

    @Override
    public void setDescription(String description) {
        Description = description;
    }
}
