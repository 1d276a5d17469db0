/*
 * A field of today's date (called with 1, Calendar.YEAR).
 */
package unnamed;

import java.util.Calendar;

public class DateHelper {
    public static int getField(int field) {
        return Calendar.getInstance().get(field);
    }
}
