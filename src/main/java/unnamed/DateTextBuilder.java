/*
 * String glue: appends three pieces to the builder and returns the whole text.
 */
package unnamed;

public class DateTextBuilder {
    public static String buildText(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }
}
