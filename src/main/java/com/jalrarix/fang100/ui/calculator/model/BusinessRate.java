/*
 * Describes one business-loan rate option: four rate strings named Ratio12, Ratio36, Ratio60 and
 * Ratio360, a selected flag kept as a string, and a description. It extends CalBean but keeps a
 * Description field of its own.
 */
package com.jalrarix.fang100.ui.calculator.model;

public class BusinessRate extends CalBean {
    private static final long serialVersionUID = 1L;

    private String Ratio12;
    private String Ratio36;
    private String Ratio60;
    private String Ratio360;
    private String selected;
    private String Description;

    public String getRatio12() {
        return Ratio12;
    }

    public void setRatio12(String ratio12) {
        Ratio12 = ratio12;
    }

    public String getRatio36() {
        return Ratio36;
    }

    public void setRatio36(String ratio36) {
        Ratio36 = ratio36;
    }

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
     * Reads and writes this class's own Description field rather than CalBean's private one, so
     * the value set here is the value this getter returns.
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
