/*
 * String glue: a builder holding a followed by b.
 */
package unnamed;

public class StringAppender {
    public static StringBuilder builderOf(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
}
