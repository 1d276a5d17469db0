/*
 * A field of today's date (called with 1, Calendar.YEAR).
 */
package unnamed;

import java.util.Calendar;

public class StringFormatter {
    public static int currentValue(int field) {
        return Calendar.getInstance().get(field);
    }

    public static int getCalendarField(int field) {
        return currentValue(field);
    }
}
