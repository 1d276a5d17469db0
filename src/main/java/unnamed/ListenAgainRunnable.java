/*
 * Posted after a spoken re-prompt of the leave voice sheet: listens again.
 */
package unnamed;

import com.obvatra.mobileattendancenew.voice.LeaveBottomSheetCommandsFrag;

public class ListenAgainRunnable implements Runnable {
    private final LeaveBottomSheetCommandsFrag frag;

    public ListenAgainRunnable(LeaveBottomSheetCommandsFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        frag.startListening();
    }
}
