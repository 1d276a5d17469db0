/*
 * Gson model for the result of a claim amount calculation. It echoes the claim group, claim,
 * sub-claim, employee and customer identifiers along with an input field name and value, and
 * returns an output value plus a mileage rate. All keys are bound through @SerializedName and
 * marked with @Expose. The numeric fields are boxed Doubles, so any the server omits or sends as
 * null come back as null rather than 0.
 */
package com.obvatra.mobileattendancenew.models.ClaimCalculation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CalculatedClaimAmountResponse {

    @SerializedName("ClaimCodeC")
    @Expose
    private String claimCodeC;
    @SerializedName("ClaimGroupCodeC")
    @Expose
    private String claimGroupCodeC;
    @SerializedName("EmpCodeC")
    @Expose
    private String empCodeC;
    @SerializedName("InputField")
    @Expose
    private String inputField;
    /**
     * InputValue and OutputValue are Doubles, so JSON numbers with decimals map directly; callers
     * doing arithmetic must unbox them and therefore check for null first.
     */
    @SerializedName("InputValue")
    @Expose
    private Double inputValue;
    @SerializedName("MileageRate")
    @Expose
    private Double mileageRate;
    @SerializedName("OutputValue")
    @Expose
    private Double outputValue;
    /**
     * ReceiptDate is kept as the raw JSON string; no date parsing happens here, so its format is
     * whatever the server sends.
     */
    @SerializedName("ReceiptDate")
    @Expose
    private String receiptDate;
    /**
     * JSON key is strCustomerGUID, spelled differently from the strCustomerGUIID key used by the
     * OT request models, so the two cannot share one field mapping.
     */
    @SerializedName("strCustomerGUID")
    @Expose
    private String strCustomerGUID;
    /**
     * Object type lets Gson accept any JSON shape for the message, including null.
     */
    @SerializedName("strMessage")
    @Expose
    private Object strMessage;
    @SerializedName("SubClaimCodeC")
    @Expose
    private String subClaimCodeC;

    public String getClaimCodeC() {
        return claimCodeC;
    }

    public String getClaimGroupCodeC() {
        return claimGroupCodeC;
    }

    public String getEmpCodeC() {
        return empCodeC;
    }

    public String getInputField() {
        return inputField;
    }

    public Double getInputValue() {
        return inputValue;
    }

    public Double getMileageRate() {
        return mileageRate;
    }

    public Double getOutputValue() {
        return outputValue;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public String getStrCustomerGUID() {
        return strCustomerGUID;
    }

    public Object getStrMessage() {
        return strMessage;
    }

    public String getSubClaimCodeC() {
        return subClaimCodeC;
    }

    public void setClaimCodeC(String claimCodeC) {
        this.claimCodeC = claimCodeC;
    }

    public void setClaimGroupCodeC(String claimGroupCodeC) {
        this.claimGroupCodeC = claimGroupCodeC;
    }

    public void setEmpCodeC(String empCodeC) {
        this.empCodeC = empCodeC;
    }

    public void setInputField(String inputField) {
        this.inputField = inputField;
    }

    public void setInputValue(Double inputValue) {
        this.inputValue = inputValue;
    }

    public void setMileageRate(Double mileageRate) {
        this.mileageRate = mileageRate;
    }

    public void setOutputValue(Double outputValue) {
        this.outputValue = outputValue;
    }

    public void setReceiptDate(String receiptDate) {
        this.receiptDate = receiptDate;
    }

    public void setStrCustomerGUID(String strCustomerGUID) {
        this.strCustomerGUID = strCustomerGUID;
    }

    public void setStrMessage(Object strMessage) {
        this.strMessage = strMessage;
    }

    public void setSubClaimCodeC(String subClaimCodeC) {
        this.subClaimCodeC = subClaimCodeC;
    }
}
