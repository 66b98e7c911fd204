package com.renrivik.jo3.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts used in uploaded object names.
 */
public class DateUitl {

    /**
     * The time as a compact stamp, e.g. 20240131235959.
     */
    public static String dateToStamp(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(millis));
    }

    /**
     * The day of a millisecond time stamp given as text, e.g. "1706745599000" -> "2024-01-31".
     */
    public static String stampToDate(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(Long.parseLong(millis.trim())));
    }
}
