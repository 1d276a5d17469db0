/*
 * Small helpers shared by the forms: JSON from the preferences, whole-text pattern checks and the
 * trimmed length of a text field, and one alert text made of two lines.
 */
package unnamed;

import android.widget.EditText;

import com.google.gson.Gson;

import java.util.regex.Pattern;

public class JsonAndRegexUtils {

    /** The stored JSON as a T, or null when nothing is stored. */
    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /** True when the field's whole text matches the regex. */
    public static boolean matchesPattern(EditText editText, String regex) {
        return Pattern.matches(regex, editText.getText().toString());
    }

    /** Length of the field's text without surrounding blanks, so blank text counts as 0. */
    public static int textLength(EditText editText) {
        return editText.getText().toString().trim().length();
    }

    /** Joins a message and a follow-up line into one alert text. */
    public static String combine(String message, String next) {
        return message + "\n" + next;
    }
}
