/*
 * OK of the dashboard's information alerts; the alert closes itself and nothing else follows.
 */
package unnamed;

import com.obvatra.mobileattendancenew.common.AlertHandler;

public class AlertOkListener implements AlertHandler.AlertCallBack {
    @Override
    public void AlertOnClickSuccess(Boolean status) {
    }
}
