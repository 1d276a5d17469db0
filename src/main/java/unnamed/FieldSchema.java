/*
 * A field of today's date (called with 1, Calendar.YEAR).
 */
package unnamed;

import java.util.Calendar;

/**
 * All four methods return Calendar.getInstance().get(field), read at the moment of the call. For
 * example, Calendar.YEAR gives the current year in the default time zone.
 */
public class FieldSchema {
    public static int getCurrentField(int field) {
        return Calendar.getInstance().get(field);
    }

    public static int calendarField(int field) {
        return getCurrentField(field);
    }

    public static int getCalendarField(int field) {
        return getCurrentField(field);
    }

    public static int currentCalendarField(int field) {
        return getCurrentField(field);
    }
}
