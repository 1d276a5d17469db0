/*
 * Gson model of the employee record kept as JSON under sp_employee_details: the children and the
 * spouse (emergency contact for country type 5) that the personal particulars forms edit and send
 * back whole through Utility.updateEmployeeDetails.
 */
package com.obvatra.mobileattendancenew.models.personalparticulars;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obvatra.mobileattendancenew.models.personalparticulars.Children.Children;
import com.obvatra.mobileattendancenew.models.personalparticulars.SpouseDetail.SpouseDetail;

import java.util.List;

public class EmployeeDetailResponse {

    @SerializedName("ChildrenDetail")
    @Expose
    public ChildrenDetail childrenDetail;
    @SerializedName("SpouseDetail")
    @Expose
    public SpouseDetail spouseDetail;

    public static class ChildrenDetail {
        @SerializedName("Childes")
        @Expose
        public List<Children> childes;

        public void setChildes(List<Children> childes) {
            this.childes = childes;
        }
    }
}
