/*
 * String glue: a builder starting with the text.
 */
package unnamed;

public class StringBuilderUtils {
    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return builderOf(text);
    }
}
