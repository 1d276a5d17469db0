/*
 * A leave type tapped in the leave voice sheet's list: the voice controls come back, the leave
 * type is reported as the title and the sheet asks for the day.
 */
package unnamed;

import android.view.View;

import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;
import com.obvatra.mobileattendancenew.adaptor.Leave.LeaveistAdapter;
import com.obvatra.mobileattendancenew.voice.LeaveBottomSheetCommandsFrag;

public class LeaveAdapterClickListener implements LeaveistAdapter.OnLeaveSelected {
    private final LeaveBottomSheetCommandsFrag frag;

    public LeaveAdapterClickListener(LeaveBottomSheetCommandsFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onLeaveSelected(InputPassPojo inputPojo) {
        frag.listContainer.setVisibility(View.GONE);
        frag.leaveTypeView.setVisibility(View.GONE);
        frag.waveView.setVisibility(View.VISIBLE);
        frag.speechView.setVisibility(View.VISIBLE);
        frag.hintView.setVisibility(View.VISIBLE);
        frag.currentPojo = inputPojo;
        frag.transcript = inputPojo.getReasonName();
        frag.speechView.setText(frag.transcript);
        frag.commandType = "";
        frag.commandListener.sendtitle(inputPojo.getReasonName().toLowerCase());
        frag.commandListener.checkingTitle(inputPojo);
        frag.askDay(inputPojo.getReasonName());
    }
}
