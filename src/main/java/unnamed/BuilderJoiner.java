/*
 * String glue: appends two pieces and returns the whole text.
 */
package unnamed;

public class BuilderJoiner {
    public static String finish(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
