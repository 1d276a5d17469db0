/*
 * Loads what the dashboard voice sheet offers before it listens: the stored leave types (the list
 * shown when none is heard) and whether medical leave (group "ML") takes a claim amount.
 */
package unnamed;

import com.obvatra.mobileattendancenew.models.realm.leave.LeaveGroupObject;
import com.obvatra.mobileattendancenew.voice.DashboardBottomSheetCommandsFrag;
import com.obvatra.mobileattendancenew.voice.LeaveCacheTransaction;

import io.realm.Realm;

public class LoadDataTransaction implements Realm.Transaction {
    private final DashboardBottomSheetCommandsFrag frag;

    public LoadDataTransaction(DashboardBottomSheetCommandsFrag frag) {
        this.frag = frag;
    }

    @Override
    public void execute(Realm realm) {
        frag.inputPasses.clear();
        for (LeaveGroupObject group : realm.where(LeaveGroupObject.class).findAll()) {
            frag.inputPasses.add(LeaveCacheTransaction.inputPassOf(group));
            if ("ML".equalsIgnoreCase(group.getCode())) {
                frag.claimFlags[0] = group.isRequiresClaim();
            }
        }
    }
}
