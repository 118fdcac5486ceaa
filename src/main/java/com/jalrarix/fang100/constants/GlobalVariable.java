/*
 * Holds static values shared app-wide: an 8000 ms scroll interval and two pager flags.
 */
package com.jalrarix.fang100.constants;

public class GlobalVariable {
    public static final int SLEEP_TIME = 8000; // 8秒钟滚动一次

    public static boolean isViewPagerRun = false;

    public static boolean isViewPagerDown = false;

}
