/*
 * Checks that Token.sendTokenToServer registers a push token in the HrServer's device list, tagged
 * with the stored device id, employee code and customer GUID. It also checks that the app's
 * Firebase messaging service does the same from onNewToken, and that nothing is sent when no
 * customer GUID is stored. Registration finishes asynchronously, so results are polled with
 * SignedInDevice.await.
 */
package com.obvatra.mobileattendancenew.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonObject;
import com.obvatra.mobileattendancenew.SignedInDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import server.Endpoints;
import server.HrServer;

@RunWith(RobolectricTestRunner.class)
public class TokenTest {
    private HrServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = SignedInDevice.start();
    }

    @After
    public void tearDown() {
        SignedInDevice.stop(server);
    }

    @Test
    public void registersTheDeviceForTheStoredCustomer() {
        Token.sendTokenToServer("push-token-1", context);

        // Exactly one device record is expected. Its fields come from the preferences that
        // SignedInDevice sets up.
        assertTrue(SignedInDevice.await(() -> server.store().list("devices").size() == 1));
        JsonObject device = server.store().list("devices").get(0).getAsJsonObject();
        assertEquals(SignedInDevice.DEVICE_ID, device.get("DeviceId").getAsString());
        assertEquals("push-token-1", device.get("Token").getAsString());
        assertEquals("E0001", device.get("EmpCode").getAsString());
        assertEquals(server.store().customerGuid(), device.get("CustomerGUID").getAsString());
    }

    @Test
    public void theMessagingServiceRegistersANewTokenThePushServiceHandsIt() throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        // The service is found through the manifest entry that handles the Firebase messaging
        // action, not through a class name written in the test.
        String name = context.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
        // Only onCreate is run before onNewToken is called directly.
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create().get();

        service.onNewToken("push-token-2");

        assertTrue(SignedInDevice.await(() -> server.store().list("devices").size() == 1));
        assertEquals("push-token-2", server.store().list("devices").get(0).getAsJsonObject().get("Token").getAsString());
    }

    @Test
    public void sendsNothingWithoutAStoredCustomer() throws Exception {
        // commit writes synchronously, so the GUID is already gone when the token is sent.
        context.getSharedPreferences("sp_app", Context.MODE_PRIVATE).edit().remove("sp_customerguid").commit();
        AtomicInteger requests = new AtomicInteger();
        // This route only counts requests, so the test can prove that none were made.
        server.route("RegisterDevice", (req, headers, store) -> Endpoints.status(requests.incrementAndGet() < 0, "counted"));

        Token.sendTokenToServer("push-token-1", context);

        // Half a second gives any request time to arrive before the count must still be zero.
        Thread.sleep(500);
        assertEquals(0, requests.get());
    }
}
