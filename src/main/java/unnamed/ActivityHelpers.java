/*
 * String glue: the five pieces joined.
 */
package unnamed;

public class ActivityHelpers {
    public static String concatFive(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
