package com.obvatra.mobileattendancenew;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.google.gson.JsonElement;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.common.Api;
import com.obvatra.mobileattendancenew.common.Utility;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import server.HrServer;
import server.Store;

/** Test helper: the HR server stand-in plus the preferences a signed-in user's device holds. */
public final class SignedInDevice {
    /**
     * Written as sp_device_unique, so the app sees this same device id in every test.
     */
    public static final String DEVICE_ID = "device-0001";
    /** Licence names in hr-data.json -> the app's licence flag keys. */
    private static final Map<String, String> LICENCES = Map.of("Attendance", "sp_appattendance", "Leave", "sp_appleave",
            "Claim", "sp_claim", "Payroll", "sp_apppayroll", "HR", "sp_apphr",
            "HREnterprise", "sp_apphr_enterprice_LicenceType", "PayrollEnterprise", "sp_apppayroll_enterprice_LicenceType");

    private SignedInDevice() {}

    public static HrServer start() throws IOException {
        HrServer server = HrServer.start(0);
        clearFileProviderRoots();
        Realm realm = Realm.getDefaultInstance();
        // Wipes every Realm object a previous test left behind; deleteAll has to run inside a
        // write transaction.
        realm.executeTransaction(Realm::deleteAll);
        realm.close();
        Context c = RuntimeEnvironment.getApplication();
        Store s = server.store();
        set(c, "sp_base_url_emanage", server.baseUrl());
        Api.IN_BLOB_KEY = Api.IN_BLOB_KEY.split(";")[0] + ";BlobEndpoint=" + server.baseUrl() + "blob/" + Api.IN_BLOB_CONTAINER_NAME;
        set(c, "sp_customerguid", s.customerGuid());
        set(c, "sp_customerid", String.valueOf(s.customerId()));
        SharedPreferences.set(c, "sp_app", "sp_companyid", s.companyId());
        set(c, "sp_companyname", s.companyName());
        SharedPreferences.set(c, "sp_app", "sp_country_type", s.countryType());
        set(c, "sp_employeecode", s.empCode());
        set(c, "sp_userid", String.valueOf(s.userId()));
        set(c, "sp_employeename", s.employeeName());
        set(c, "sp_email", Utility.encrypt(s.email()));
        set(c, "sp_password", Utility.encrypt(s.password()));
        set(c, "sp_device_unique", DEVICE_ID);
        set(c, "sp_attendanceuserid", s.employee().get("AttendanceUserId").getAsString());
        set(c, "sp_current_language", "en");
        SharedPreferences.set(c, "sp_app", "login_user_status", true);
        SharedPreferences.set(c, "sp_app", "old_security_key", true);
        // Each licence name in the employee record becomes a boolean flag under its LICENCES key,
        // and a name absent from that map gives a null key.
        for (Map.Entry<String, JsonElement> e : s.employee().getAsJsonObject("Licence").entrySet())
            SharedPreferences.set(c, "sp_app", LICENCES.get(e.getKey()), e.getValue().getAsBoolean());
        return server;
    }

    public static void stop(HrServer server) {
        server.stop();
    }

    /** Runs the main looper until done holds (server replies arrive on it); false after 5 s. */
    public static boolean await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // idle runs only tasks already due and does not advance the looper clock, so delayed
            // posts stay pending.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            // The short sleep gives server threads time to post replies, and an interrupt ends the
            // wait with false.
            try { Thread.sleep(10); } catch (InterruptedException e) { return false; }
        }
        return false;
    }

    /** FileProvider keeps each authority's roots statically, but every test has its own app folders. */
    private static void clearFileProviderRoots() throws IOException {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // If FileProvider has no sCache field, the reflective failure reaches the caller of
            // start as an IOException.
            throw new IOException(e);
        }
    }

    private static void set(Context c, String key, String value) {
        SharedPreferences.set(c, "sp_app", key, value);
    }
}
