/*
 * Loads what the leave voice sheet offers before it listens: the stored leave types (the list
 * shown when none is heard) and whether medical leave (group "ML") takes a claim amount.
 */
package unnamed;

import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;
import com.obvatra.mobileattendancenew.models.realm.leave.LeaveGroupObject;
import com.obvatra.mobileattendancenew.voice.LeaveBottomSheetCommandsFrag;

import io.realm.Realm;

public class MLClaimRealmTransaction implements Realm.Transaction {
    private final LeaveBottomSheetCommandsFrag frag;

    public MLClaimRealmTransaction(LeaveBottomSheetCommandsFrag frag) {
        this.frag = frag;
    }

    @Override
    public void execute(Realm realm) {
        frag.leaveItems.clear();
        for (LeaveGroupObject group : realm.where(LeaveGroupObject.class).findAll()) {
            InputPassPojo pass = new InputPassPojo();
            pass.setCode(group.getCode());
            pass.setText(group.getText());
            pass.setIsHourlyLeave(group.getIsHourlyLeave());
            pass.setShowRemarks(group.isShowRemarks());
            frag.leaveItems.add(pass);
            if ("ML".equalsIgnoreCase(group.getCode())) {
                frag.claimEnabled[0] = group.isRequiresClaim();
            }
        }
    }
}
