/*
 * String glue: appends four pieces to the builder.
 */
package unnamed;

public class BottomNavHelper {
    public static void appendFour(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    public static void appendParts(StringBuilder builder, String a, String b, String c, String d) {
        appendFour(builder, a, b, c, d);
    }
}
