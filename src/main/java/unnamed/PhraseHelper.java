/*
 * String glue: a followed directly by b.
 */
package unnamed;

public class PhraseHelper {
    public static String combine(String a, String b) {
        return a + b;
    }
}
