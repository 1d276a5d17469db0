/*
 * Gson model of one child in the employee record; IdN numbers the children of one employee.
 */
package com.obvatra.mobileattendancenew.models.personalparticulars.Children;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

public class Children {

    /**
     * Orders children by IdN, so Collections.max gives the child with the highest id.
     */
    public static Comparator<Children> highestIdnValue = (a, b) -> Integer.compare(a.getIdN(), b.getIdN());

    /**
     * Stays 0 when the JSON has no IdN. highestIdnValue compares these with Integer.compare, so
     * ids 3 and 7 give -1 and 7 counts as the max.
     */
    @SerializedName("IdN")
    @Expose
    private int idN;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Kept as the server's text, with no date parsing or format check here.
     */
    @SerializedName("BirthDate")
    @Expose
    private String birthDate;
    @SerializedName("Gender")
    @Expose
    private String gender;
    @SerializedName("Citizen")
    @Expose
    private String citizen;
    @SerializedName("BirthCert")
    @Expose
    private String birthCert;

    /**
     * Read by highestIdnValue, so changing it changes which child counts as highest.
     */
    public int getIdN() { return idN; }
    public void setIdN(int idN) { this.idN = idN; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getBirthDate() { return birthDate; }
    public void setBirthDate(String birthDate) { this.birthDate = birthDate; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getCitizen() { return citizen; }
    public void setCitizen(String citizen) { this.citizen = citizen; }
    public String getBirthCert() { return birthCert; }
    public void setBirthCert(String birthCert) { this.birthCert = birthCert; }
}
