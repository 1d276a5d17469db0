/*
 * String glue: a builder holding the four pieces.
 */
package unnamed;

public class ConcatBuilder {
    public static StringBuilder ofFour(String a, String b, String c, String d) {
        return new StringBuilder().append(a).append(b).append(c).append(d);
    }
}
