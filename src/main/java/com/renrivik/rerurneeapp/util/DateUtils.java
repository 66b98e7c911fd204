package com.renrivik.rerurneeapp.util;

import java.util.Calendar;

/**
 * Calendar helpers.
 */
public class DateUtils {

    /**
     * Days in the month of a date written "yyyy-MM" or "yyyy-MM-dd", e.g. "2020-02-01" -> 29.
     */
    public static int getDaysOfMonth(String date) {
        final String[] parts = date.trim().split("-");
        final Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, Integer.parseInt(parts[0]));
        calendar.set(Calendar.MONTH, Integer.parseInt(parts[1]) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
