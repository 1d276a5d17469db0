/*
 * Drives the connectivity service through the dashboard presenter. registerService starts the
 * service, and creating it registers a ConnectivityReceiver for the connectivity action. An
 * offline broadcast then produces the no-internet toast. unRegisterService stops the service, and
 * destroying it removes the receiver. Robolectric does not run started services by itself, so the
 * test builds the service from the intent the presenter sent.
 */
package com.obvatra.mobileattendancenew.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.obvatra.mobileattendancenew.ConnectivityReceiver;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard.UpgradedAppDashBoardPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Counts only registered receivers that are ConnectivityReceiver instances filtering on
     * CONNECTIVITY_ACTION, so receivers of other types do not disturb the 1 and 0 checks.
     */
    private long receivers() {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof ConnectivityReceiver && w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION))
                .count();
    }

    @Test
    public void receiverListensWhileTheServiceRunsAndWarnsWhenOffline() {
        // The presenter is built with a null argument; only its service start and stop calls are
        // exercised.
        UpgradedAppDashBoardPresenter presenter = new UpgradedAppDashBoardPresenter(null);
        presenter.registerService(app);
        Intent started = shadowOf(app).getNextStartedService();
        // create() runs the service's onCreate, where the receiver is expected to register.
        ServiceController<ConnectivityService> service = Robolectric.buildService(ConnectivityService.class, started).create();
        assertEquals(1, receivers());

        // A null active network is how the shadow reports that there is no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcast delivery is posted to the main looper, which must be idled before the toast
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.text_no_internet), ShadowToast.getTextOfLatestToast());

        presenter.unRegisterService(app);
        assertEquals(started.getComponent(), shadowOf(app).getNextStoppedService().getComponent());
        // Stopping only records the stop request; destroy runs onDestroy, which has to unregister
        // the receiver for the count to fall back to 0.
        service.destroy();
        assertEquals(0, receivers());
    }
}
