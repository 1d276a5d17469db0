/*
 * Immutable day, month and year value, with month zero-based as in java.util.Calendar; it converts
 * to and from Calendar and orders dates through hashCode.
 */
package com.obvatra.mobileattendancenew.uihelpers.customcalender.helpers;

import java.util.Calendar;
import java.util.Date;

public class YMDCalendar {
    public final int day;
    public final int month;
    public final int year;

    @SuppressWarnings("WeakerAccess")
    public YMDCalendar(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    /**
     * A null calendar produces -1 in all three fields instead of throwing.
     */
    public YMDCalendar(Calendar calendar) {
        this(
                calendar == null ? -1 : calendar.get(Calendar.DAY_OF_MONTH),
                calendar == null ? -1 : calendar.get(Calendar.MONTH) ,
                calendar == null ? -1 : calendar.get(Calendar.YEAR));
    }

    public static Calendar toCalendar(YMDCalendar gymkCalendar) {
        Calendar calendar = Calendar.getInstance();
        // Noon is used as the time of day, and the fields are passed as given, so month must be
        // zero-based.
        calendar.set(gymkCalendar.year, gymkCalendar.month, gymkCalendar.day, 12, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static Date toDate(YMDCalendar gymkCalendar) {
        return toCalendar(gymkCalendar).getTime();
    }

    @Override
    public boolean equals(Object otherObject) {
        if (!(otherObject instanceof YMDCalendar)) return false;

        YMDCalendar other = (YMDCalendar) otherObject;
        return day == other.day
                && month == other.month
                && year == other.year;
    }

    @Override
    public int hashCode() {
        // Packs the date as a yyyymmdd-style number; for example 5 March 2024 (month 2) gives 5 +
        // 200 + 20240000 = 20240205, and isAfter and isBefore compare these numbers.
        return day
                + 100 * month
                + 10000 * year;
    }

    public boolean isAfter(YMDCalendar calendar) {
        return hashCode() > calendar.hashCode();
    }

    public boolean isBefore(YMDCalendar calendar) {
        return hashCode() < calendar.hashCode();
    }

    @SuppressWarnings("AccessStaticViaInstance")
    @Override
    public YMDCalendar clone() {
        try {
            // Object.clone throws here because the class does not implement Cloneable, so the copy
            // always comes from the constructor.
            return (YMDCalendar) super.clone();
        } catch (CloneNotSupportedException e) {
            return new YMDCalendar(day, month, year);
        }
    }
}
