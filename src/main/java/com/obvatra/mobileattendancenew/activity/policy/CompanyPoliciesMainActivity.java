/*
 * The company policies screen, opened from its tile and from policy notifications.
 * It lists the company's policies; a tap opens one in PDFViewer (type 3) with the whole list,
 * which the viewer walks with its next and previous buttons.
 */
package com.obvatra.mobileattendancenew.activity.policy;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.base.DocumentListActivity;
import com.obvatra.mobileattendancenew.models.Policy.Policy;

import java.util.ArrayList;

public class CompanyPoliciesMainActivity extends DocumentListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_company_policies);
        listDocuments("GetCompanyPolicies", (documents, policy, position) -> pdfViewer(3, policy)
                .putExtra(getString(R.string.companyCodePolicy), policy.get("CompanyCode").getAsString())
                .putExtra("policyListJson", new Gson().toJson(new Gson().<ArrayList<Policy>>fromJson(documents, new TypeToken<ArrayList<Policy>>() {}.getType())))
                .putExtra("position", position));
    }
}
