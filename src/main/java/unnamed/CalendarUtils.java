/*
 * A field of today's date (called with 1, Calendar.YEAR).
 */
package unnamed;

import java.util.Calendar;

public class CalendarUtils {
    public static int current(int field) {
        return Calendar.getInstance().get(field);
    }

    public static int getField(int field) {
        return current(field);
    }
}
