/*
 * String glue: appends four pieces to the builder.
 */
package unnamed;

public class BuilderAppender {
    public static void appendAll(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }
}
