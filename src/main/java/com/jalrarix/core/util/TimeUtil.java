package com.jalrarix.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times that are given in epoch seconds.
 */
public class TimeUtil {

    /** 秒数转成 "yyyy-MM-dd HH:mm"，用于"最后更新"时间 */
    public static String toDateAndTime(long seconds) {
        // Seconds times 1000 gives the milliseconds Date expects; the result is in the device's
        // default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
