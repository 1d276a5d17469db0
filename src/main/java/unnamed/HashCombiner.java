/*
 * String glue: a builder holding the five pieces.
 */
package unnamed;

public class HashCombiner {
    public static StringBuilder ofFive(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder joinBuilder(String a, String b, String c, String d, String e) {
        return ofFive(a, b, c, d, e);
    }
}
