/*
 * String glue: appends text[start, end) and then insert to the builder.
 */
package unnamed;

public class TextBuilderUtils {
    public static void appendRange(String text, int start, int end, StringBuilder builder, String insert) {
        builder.append(text, start, end).append(insert);
    }
}
