/*
 * Checks how DataHandler.getCompanyLogo turns the company list in a login result into strings
 * stored under "sp_app": the current company's name, the logo picked for the stored country type,
 * and a JSON list of all companies. Each test builds a LoginResult with Gson from a JSON snippet
 * and reads the stored values back.
 */
package com.obvatra.mobileattendancenew.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.models.login.leave.LoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataHandlerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Wraps the given company objects in a UserAuthorization block whose current company id is 5,
     * so each test decides which list entry matches the signed-in company.
     */
    private static LoginResult login(String companies) {
        return new Gson().fromJson("{\"UserAuthorization\":{\"UserCompany\":\"Obvatra Pte Ltd\",\"CompanyId\":5,\"UserCompanyList\":["
                + companies + "]}}", LoginResult.class);
    }

    private String pref(String key) {
        return SharedPreferences.getString(context, "sp_app", key);
    }

    @Test
    public void oneCompanyStoresBothLogosForCountryZero() {
        // No country type is stored here, so the country is taken as zero. For company 5 the
        // OrgCompanyLogo is expected to become the stored logo and to replace CompanyLogo inside
        // the stored list. The payslip logo is expected to be empty.
        DataHandler.getCompanyLogo(login("{\"CompanyID\":5,\"CompanyName\":\"Obvatra Pte Ltd\",\"CompanyLogo\":\"AAAAAA==\",\"OrgCompanyLogo\":\"b3Jn\"}"), context);

        assertEquals("Obvatra Pte Ltd", pref("sp_companyname"));
        assertEquals("b3Jn", pref("sp_companyLogo"));
        assertEquals("", pref("sg_payslipLogo"));
        assertEquals("[{\"CompanyID\":5,\"CompanyName\":\"Obvatra Pte Ltd\",\"CompanyLogo\":\"b3Jn\"}]", pref("sp_list_all_companies"));
    }

    @Test
    public void twoCompaniesGetTheAllEntryFirst() {
        // With country type 1 the plain CompanyLogo of company 5 is stored. Because there is more
        // than one company, the stored list gains a leading "All" entry with id 0 and an empty
        // logo, ahead of the server's order.
        SharedPreferences.set(context, "sp_app", "sp_country_type", 1);
        DataHandler.getCompanyLogo(login("{\"CompanyID\":7,\"CompanyName\":\"Obvatra Sdn Bhd\",\"CompanyLogo\":\"bXk\"},"
                + "{\"CompanyID\":5,\"CompanyName\":\"Obvatra Pte Ltd\",\"CompanyLogo\":\"c2c\",\"OrgCompanyLogo\":\"b3Jn\"}"), context);

        assertEquals("c2c", pref("sp_companyLogo"));
        assertEquals("[{\"CompanyID\":0,\"CompanyName\":\"All\",\"CompanyLogo\":\"\"},"
                + "{\"CompanyID\":7,\"CompanyName\":\"Obvatra Sdn Bhd\",\"CompanyLogo\":\"bXk\"},"
                + "{\"CompanyID\":5,\"CompanyName\":\"Obvatra Pte Ltd\",\"CompanyLogo\":\"c2c\"}]", pref("sp_list_all_companies"));
    }
}
