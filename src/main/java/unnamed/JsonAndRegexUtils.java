/*
 * Small text helpers the screens share.
 */
package unnamed;

public class JsonAndRegexUtils {

    /** Joins a message and a follow-up line into one alert text. */
    public static String combine(String message, String next) {
        return message + "\n" + next;
    }
}
