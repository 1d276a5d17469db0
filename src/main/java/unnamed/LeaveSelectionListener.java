/*
 * A leave type tapped in the dashboard voice sheet's list: the voice controls come back, the
 * leave type is reported as the title and the sheet asks for the day.
 */
package unnamed;

import android.view.View;

import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;
import com.obvatra.mobileattendancenew.adaptor.Leave.LeaveistAdapter;
import com.obvatra.mobileattendancenew.voice.DashboardBottomSheetCommandsFrag;

public class LeaveSelectionListener implements LeaveistAdapter.OnLeaveSelected {
    private final DashboardBottomSheetCommandsFrag frag;

    public LeaveSelectionListener(DashboardBottomSheetCommandsFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onLeaveSelected(InputPassPojo inputPojo) {
        frag.listContainer.setVisibility(View.GONE);
        frag.leaveTypeView.setVisibility(View.GONE);
        frag.waveView.setVisibility(View.VISIBLE);
        frag.statusText.setVisibility(View.VISIBLE);
        frag.hintView.setVisibility(View.VISIBLE);
        frag.inputPojo = inputPojo;
        frag.transcript = inputPojo.getReasonName();
        frag.statusText.setText(frag.transcript);
        frag.leaveCommandListener.sendtitle(inputPojo.getReasonName().toLowerCase());
        frag.leaveCommandListener.checkingTitle(inputPojo);
        frag.askForDay(inputPojo.getReasonName());
    }
}
