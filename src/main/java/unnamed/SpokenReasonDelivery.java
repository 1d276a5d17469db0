/*
 * Hands the spoken reason, from its cue word (at start) to the end, to the leave listener.
 */
package unnamed;

import com.obvatra.mobileattendancenew.voice.LeaveBottomSheetCommandsFrag;

public class SpokenReasonDelivery {
    public static void deliverReasonSuffix(String text, int start, LeaveBottomSheetCommandsFrag.LeaveCommandListener listener) {
        listener.reason(text.substring(start));
    }
}
