package com.jalrarix.fang100.ui.util;

/**
 * Preference keys and broadcast actions.
 */
public class Constant {

	/**
	 * Preference: false once the guide has been shown.
	 */
	public static final String IS_NOT_FIRST = "is_not_first";
	public static final String LOGINSUCCESS = "com.jalrarix.fang100.LOGINSUCCESS";
	public static final String MYLOGOUT = "com.jalrarix.fang100.MYLOGOUT";
}
