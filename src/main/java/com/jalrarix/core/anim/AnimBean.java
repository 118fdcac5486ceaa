package com.jalrarix.core.anim;

/**
 * A pair of transition animations for overridePendingTransition: in for the entering activity,
 * out for the leaving one.
 */
public class AnimBean {
    private int in;
    private int out;

    public AnimBean(int in, int out) {
        this.in = in;
        this.out = out;
    }

    public int getIn() {
        return in;
    }

    public int getOut() {
        return out;
    }
}
