/*
 * Checks that AttendanceHandler posts clock records saved in the default Realm to the local server
 * and reports the outcome through its callback. The sync helper writes two unsent records, an IN
 * and one of the given type, copies them into a list, runs the handler on it and waits until the
 * callback has stored a result. One test expects both records posted and marked synced; the other
 * uses a second type the server rejects and expects only the first to be synced and the sync to
 * report failure.
 */
package com.obvatra.mobileattendancenew.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvatra.mobileattendancenew.FaceCamera;
import com.obvatra.mobileattendancenew.SignedInDevice;
import com.obvatra.mobileattendancenew.models.attendance.clock.ClockRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;
import server.HrServer;

@RunWith(RobolectricTestRunner.class)
public class AttendanceHandlerTest {
    private HrServer server;
    /**
     * Atomic holders let the callback hand back its list and success flag to the test thread.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();
    private final AtomicBoolean success = new AtomicBoolean();

    @Before
    public void setUp() throws Exception {
        server = SignedInDevice.start();
    }

    @After
    public void tearDown() {
        SignedInDevice.stop(server);
    }

    /** Stores two unsent clocks, the second of the given type, and syncs them. */
    private List<ClockRequest> sync(String secondType) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // The counter sets both id and hour: the first record gets "clock-0" at 09:00 because
            // i is already 1 when the time is formatted, the second "clock-1" at 10:00.
            int i = 0;
            for (String type : new String[] {"IN", secondType}) {
                ClockRequest c = new ClockRequest();
                c.clockId = "clock-" + i++;
                c.customerGUID = server.store().customerGuid();
                c.attendanceUserId = "7501";
                c.clockType = type;
                c.clockDateTime = String.format("2026-12-18 %02d:00:00", 8 + i);
                r.insertOrUpdate(c);
            }
        });
        // Copied into a plain list, which is what the handler is given and what the tests inspect
        // afterwards.
        ArrayList<ClockRequest> stored = new ArrayList<>(realm.where(ClockRequest.class).findAll());
        new AttendanceHandler(RuntimeEnvironment.getApplication(), (r, ok) -> {
            success.set(ok);
            result.set(r);
        }).execute(stored);
        // A non-null result is the sign the callback has run.
        assertTrue(FaceCamera.runUntil(() -> result.get() != null));
        return stored;
    }

    @Test
    public void postsStoredClockRequestsAndReportsBoth() {
        List<ClockRequest> stored = sync("OUT");
        assertTrue(success.get());
        assertEquals(2, ((List<?>) result.get()).size());
        assertEquals(2, server.store().list("clocks").size());
        // The synced flags are read on the same objects handed to the handler.
        assertTrue(stored.get(0).synced && stored.get(1).synced);
    }

    @Test
    public void aRejectedRequestStaysUnsentAndFailsTheSync() {
        List<ClockRequest> stored = sync("LUNCH");
        assertFalse(success.get());
        // Only the accepted record appears in the result, and only it is marked synced.
        assertEquals(1, ((List<?>) result.get()).size());
        assertTrue(stored.get(0).synced);
        assertFalse(stored.get(1).synced);
    }
}
