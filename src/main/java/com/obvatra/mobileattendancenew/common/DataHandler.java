/*
 * Copies company details from a login result into shared preferences: the current company name,
 * that company's logo or logos depending on the country type, and a JSON list of all the user's
 * companies. When the user has more than one company, the stored list starts with an "all" entry
 * whose id is 0. If the result has no userCompanyList, only the company name is written, and only
 * when a userCompany is present.
 */
package com.obvatra.mobileattendancenew.common;

import android.content.Context;

import com.google.gson.Gson;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.models.login.leave.AllCompanyList;
import com.obvatra.mobileattendancenew.models.login.leave.LoginResult;
import com.obvatra.mobileattendancenew.models.login.leave.UserAuthorization;
import com.obvatra.mobileattendancenew.models.login.leave.UserCompany;

import java.util.ArrayList;
import java.util.List;

public class DataHandler {
    public static void getCompanyLogo(LoginResult loginResult, Context context) {
        // Starts from the stored company id and replaces it with the login result's companyId only
        // when a userCompany is present.
        int companyId = SharedPreferences.getInteger(context, context.getString(R.string.sp_app), context.getString(R.string.sp_companyid));
        List<AllCompanyList> allCompanyLists = new ArrayList<>();
        UserAuthorization userAuthorization = loginResult.userAuthorization;
        if (userAuthorization.userCompany != null) {
            companyId = userAuthorization.companyId;
            SharedPreferences.set(context, context.getString(R.string.sp_app), context.getString(R.string.sp_companyname), loginResult.userAuthorization.userCompany);
        }

        if (loginResult.userAuthorization.userCompanyList != null) {
            // Example: for companies 5 and 7 the list becomes [0 (all), 5, 7]; for company 5 alone
            // it is just [5].
            if (loginResult.userAuthorization.userCompanyList.size() > 1) {
                AllCompanyList allCompanyList = new AllCompanyList(0, context.getString(R.string.WFHFilterAll), "");
                allCompanyLists.add(allCompanyList);
            }
            for (UserCompany companyList : loginResult.userAuthorization.userCompanyList) {
                // If no company matches companyId, the stored logo values stay as they were.
                if (companyList.companyID == companyId) {
                    // For country type 0, both orgCompanyLogo and companyLogo are stored, and each
                    // becomes an empty string when it is null, empty or equal to the fixed value
                    // compared below. Other country types store companyLogo unchanged.
                    if (Utility.getCountryType(context) == 0) {
                        SharedPreferences.set(context, context.getString(R.string.sp_app),
                                context.getString(R.string.sp_companyLogo),
                                (companyList.orgCompanyLogo == null || companyList.orgCompanyLogo.isEmpty() || companyList.orgCompanyLogo.equalsIgnoreCase("AAAAAA==")) ? "" : companyList.orgCompanyLogo);

                        SharedPreferences.set(context, context.getString(R.string.sp_app),
                                context.getString(R.string.sg_payslipLogo),
                                (companyList.companyLogo == null || companyList.companyLogo.isEmpty() || companyList.companyLogo.equalsIgnoreCase("AAAAAA==")) ? "" : companyList.companyLogo);

                    } else {
                        SharedPreferences.set(context, context.getString(R.string.sp_app), context.getString(R.string.sp_companyLogo),
                                companyList.companyLogo);
                    }
                }

                // Every company is added whether or not it matched, and the same country-type rule
                // picks which logo goes with it.
                AllCompanyList allCompanyList = new AllCompanyList(companyList.companyID, companyList.companyName,
                        Utility.getCountryType(context) == 0 ? companyList.orgCompanyLogo : companyList.companyLogo);
                allCompanyLists.add(allCompanyList);
            }

            String company = new Gson().toJson(allCompanyLists);
            // The key is a literal string rather than a string resource, so any code that reads
            // the list must use the same text.
            SharedPreferences.set(context, context.getString(R.string.sp_app), "sp_list_all_companies",
                    company);
        }
    }
}
