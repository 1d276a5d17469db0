/*
 * The company policies screen, opened from its tile, from policy notifications and by a spoken
 * policy name (docNameOnly). It lists the company's policies, kept as the Realm PolicyObject rows
 * that the voice sheet matches; a tap (or the spoken name) opens one in PDFViewer (type 3) with the
 * whole list, which the viewer walks with its next and previous buttons.
 */
package com.obvatra.mobileattendancenew.activity.policy;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.base.DocumentListActivity;
import com.obvatra.mobileattendancenew.models.Policy.Policy;
import com.obvatra.mobileattendancenew.models.realm.companyPolicy.PolicyObject;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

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

    @Override
    protected int loaded(JsonArray documents) {
        List<Policy> policies = new Gson().fromJson(documents, new TypeToken<ArrayList<Policy>>() {}.getType());
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(db -> {
            db.delete(PolicyObject.class);
            for (Policy policy : policies) {
                PolicyObject row = new PolicyObject();
                row.docNameOnly = policy.getDocNameOnly();
                db.insert(row);
            }
        });
        realm.close();
        String spoken = getIntent().getStringExtra("docNameOnly");
        getIntent().removeExtra("docNameOnly");
        for (int i = 0; i < policies.size(); i++)
            if (policies.get(i).getDocNameOnly().equalsIgnoreCase(spoken)) return i;
        return -1;
    }
}
