/*
 * Copies the stored leave types into the array that a spoken leave request is matched against,
 * counting them in count[0].
 */
package com.obvatra.mobileattendancenew.voice;

import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;
import com.obvatra.mobileattendancenew.models.realm.leave.LeaveGroupObject;

import java.util.ArrayList;

import io.realm.Realm;

public class LeaveCacheTransaction implements Realm.Transaction {
    private final InputPassPojo[] inputPassPojos;
    private final int[] count;

    public LeaveCacheTransaction(DashboardBottomSheetCommandsFrag frag, InputPassPojo[] inputPassPojos, int[] count, String command, ArrayList matches, boolean leaveCase) {
        this.inputPassPojos = inputPassPojos;
        this.count = count;
    }

    @Override
    public void execute(Realm realm) {
        for (LeaveGroupObject group : realm.where(LeaveGroupObject.class).findAll()) {
            inputPassPojos[count[0]] = inputPassOf(group);
            count[0] += 1;
        }
    }

    /** The leave type as the sheets pass it on (see InputPassPojo's setters). */
    public static InputPassPojo inputPassOf(LeaveGroupObject group) {
        InputPassPojo pass = new InputPassPojo();
        pass.setCode(group.getCode());
        pass.setText(group.getText());
        pass.setIsHourlyLeave(group.getIsHourlyLeave());
        pass.setShowRemarks(group.isShowRemarks());
        return pass;
    }
}
