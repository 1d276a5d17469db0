/*
 * Maps a customer record from JSON onto public fields through Gson. Each field is bound to the
 * JSON key in its @SerializedName, so a Java name can be renamed without changing the wire format.
 * The record carries identity, contact, database connection, license and server details.
 */
package com.obvatra.mobileattendancenew.models.login.leave;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Customer {

    @SerializedName("CompanyCount")
    @Expose
    public int companyCount;
    @SerializedName("IsActive")
    @Expose
    public boolean isActive;
    @SerializedName("CustomerName")
    @Expose
    public String customerName;
    @SerializedName("CustomerId")
    @Expose
    public int customerId;
    @SerializedName("CustomerCode")
    @Expose
    public String customerCode;
    /**
     * Typed Object, so Gson keeps whatever JSON type arrives: a string, a Double for a number, a
     * map for an object, or null.
     */
    @SerializedName("CustomerMACID")
    @Expose
    public Object customerMACID;
    @SerializedName("CustomerGUID")
    @Expose
    public String customerGUID;
    @SerializedName("ConnectionString")
    @Expose
    public String connectionString;
    @SerializedName("LocalConnectionString")
    @Expose
    public String localConnectionString;
    @SerializedName("DBName")
    @Expose
    public String dBName;
    @SerializedName("ContactPerson1")
    @Expose
    public String contactPerson1;
    @SerializedName("ContactPhone1")
    @Expose
    public String contactPhone1;
    @SerializedName("Email1")
    @Expose
    public String email1;
    @SerializedName("Address")
    @Expose
    public String address;
    @SerializedName("Country")
    @Expose
    public String country;
    @SerializedName("Zip")
    @Expose
    public String zip;
    /**
     * Kept as the raw JSON text; no date parsing happens here.
     */
    @SerializedName("RegistrationDate")
    @Expose
    public String registrationDate;
    @SerializedName("IsNewCustomer")
    @Expose
    public boolean isNewCustomer;
    /**
     * The JSON key is "IsUpgrade" while the field is isUpgraded, so searching by field name will
     * not find the key.
     */
    @SerializedName("IsUpgrade")
    @Expose
    public boolean isUpgraded;
    @SerializedName("IsRenewed")
    @Expose
    public boolean isRenewed;
    @SerializedName("ServerName")
    @Expose
    public String serverName;
    @SerializedName("VMName")
    @Expose
    public String vMName;
    /**
     * Also Object, so callers must check the runtime type before casting.
     */
    @SerializedName("LicenseKey")
    @Expose
    public Object licenseKey;

}
