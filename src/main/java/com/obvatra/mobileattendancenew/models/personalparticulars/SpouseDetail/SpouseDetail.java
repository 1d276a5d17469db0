/*
 * Gson model of the spouse (or emergency contact) in the employee record.
 */
package com.obvatra.mobileattendancenew.models.personalparticulars.SpouseDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpouseDetail {

    /**
     * A field stays null when its key is absent from the JSON, and default Gson then leaves it out
     * when sending.
     */
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Held as plain text, with no date parsing or format check in this class.
     */
    @SerializedName("BirthDate")
    @Expose
    private String birthDate;
    @SerializedName("Occupation")
    @Expose
    private String occupation;
    @SerializedName("Ic")
    @Expose
    private String ic;
    @SerializedName("Phone")
    @Expose
    private String phone;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getBirthDate() { return birthDate; }
    public void setBirthDate(String birthDate) { this.birthDate = birthDate; }
    public String getOccupation() { return occupation; }
    public void setOccupation(String occupation) { this.occupation = occupation; }
    public String getIc() { return ic; }
    public void setIc(String ic) { this.ic = ic; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
}
