/*
 * Time helpers working in milliseconds. They parse server strings in yyyy-MM-dd HH:mm:ss, format
 * second timestamps into that pattern, and render a millisecond span as days, hours, minutes and
 * seconds.
 */
package com.bradano.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：服务器时间格式为 yyyy-MM-dd HH:mm:ss，时间差以毫秒计
 */
public class MyTime {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间(毫秒)
     */
    public static long getTime() {
        return System.currentTimeMillis();
    }

    /**
     * 从 now(毫秒) 到 time(yyyy-MM-dd HH:mm:ss) 的时间差(毫秒)，时间无法解析时为0
     */
    public static long getTimeDifference(long now, String time) {
        try {
            // A new formatter per call, because SimpleDateFormat is not thread-safe. Parsing uses
            // the device's default time zone.
            Date date = new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time);
            // Positive when time lies after now, negative when it has passed.
            return date.getTime() - now;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 时间戳(秒)转为 yyyy-MM-dd HH:mm:ss
     */
    public static String Totime(String timestamp) {
        // Spaces are trimmed first, and a non-numeric value throws NumberFormatException. Seconds
        // are multiplied by 1000 because Date takes milliseconds.
        long seconds = Long.parseLong(timestamp.trim());
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /**
     * 时间差(毫秒)转为 "X天X时X分X秒"
     */
    public static String time2dateStr(long time) {
        // A negative span counts as zero, so an expired countdown shows 0天0时0分0秒.
        if (time < 0) {
            time = 0;
        }
        long second = time / 1000;
        long day = second / (24 * 3600);
        // Example: 90061000 ms is 90061 s, which gives 1 day, 1 hour, 1 minute and 1 second.
        long hour = second % (24 * 3600) / 3600;
        long minute = second % 3600 / 60;
        long sec = second % 60;
        return day + "天" + hour + "时" + minute + "分" + sec + "秒";
    }
}
