/*
 * Shows a hint on the voice sheet and gives the Handler that then schedules listening again.
 */
package unnamed;

import android.os.Handler;
import android.widget.TextView;

public class VoiceHint {
    public static Handler showHint(TextView view, String text) {
        view.setText(text);
        return new Handler();
    }

    public static Handler setTextAndGetHandler(TextView view, String text) {
        return showHint(view, text);
    }

    public static Handler formatHint(TextView view, String text) {
        return showHint(view, text);
    }
}
