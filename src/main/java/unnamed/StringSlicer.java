/*
 * The part of the text from start to end.
 */
package unnamed;

public class StringSlicer {
    public static String slice(String text, int start, int end) {
        return text.substring(start, end);
    }
}
