/*
 * Callback invoked on return from login, plus a shared string constant.
 */
package com.jalrarix.fang100.interfaces;

public interface OnPageReturnListener {
    public static final String LOGIN_RETURN = "login_return";

    void loginReturn();
}
