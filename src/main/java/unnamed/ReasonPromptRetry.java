/*
 * Posted after a spoken re-prompt of the dashboard voice sheet: listens again.
 */
package unnamed;

import com.obvatra.mobileattendancenew.voice.DashboardBottomSheetCommandsFrag;

public class ReasonPromptRetry implements Runnable {
    private final DashboardBottomSheetCommandsFrag frag;

    public ReasonPromptRetry(DashboardBottomSheetCommandsFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        frag.startSpeechRecognition();
    }
}
