/*
 * String glue: appends three pieces and returns the whole text.
 */
package unnamed;

public class TextJoiner {
    public static String appendAndBuild(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }
}
