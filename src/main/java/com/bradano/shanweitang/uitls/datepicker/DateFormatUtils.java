/*
 * Converts between millisecond timestamps and text in one of two patterns, date only or date with
 * hours and minutes, picked by the same boolean in both directions.
 */
package com.bradano.shanweitang.uitls.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时间戳(毫秒)互转: 只有日期时为 yyyy-MM-dd, 带时间时为 yyyy-MM-dd HH:mm
 */
public class DateFormatUtils {
    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";

    /**
     * 时间戳转字符串
     *
     * @param isPreciseTime 是否带时分
     */
    public static String long2Str(long timestamp, boolean isPreciseTime) {
        // A new SimpleDateFormat is made per call, so no formatter is shared between callers; it
        // formats in the device's default time zone.
        return new SimpleDateFormat(getFormatPattern(isPreciseTime), Locale.CHINA).format(new Date(timestamp));
    }

    /**
     * 字符串转时间戳, 无法解析时返回 0
     *
     * @param isPreciseTime 是否带时分
     */
    public static long str2Long(String dateStr, boolean isPreciseTime) {
        try {
            return new SimpleDateFormat(getFormatPattern(isPreciseTime), Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // 0 signals failure, so a caller such as CustomDatePicker.show receives the epoch
            // instant.
            return 0;
        }
    }

    private static String getFormatPattern(boolean showSpecificTime) {
        return showSpecificTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD;
    }
}
