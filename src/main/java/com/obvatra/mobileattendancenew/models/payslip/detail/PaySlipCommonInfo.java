/*
 * Employee, payment and wage figures of one payslip. The same type is read under "CommonInfo"
 * (SG and other countries) and "EmpInfo" (MY and HK); each country fills its own fields.
 */
package com.obvatra.mobileattendancenew.models.payslip.detail;

public class PaySlipCommonInfo {
    public String empNameC, empCodeC, nrIcwpNoc, paymentDateC, paySlipDateC, deptNameC, desigNameC;
    public String doorNoc, maDoorNoc, locationC, streetC, cityC, pinCodeC, companyAddress, msg1C, msg2C;
    public String basicSalCurrencyCodeC, bankCodeC, bankCode1C, bankNameC, bankName1C, bankAcNoC, bankAcNo1C;
    public String bankName1, bankName2, bankAcNoC1, bankAcNoC2, checkNo1, checkNo2, chequeNoC;
    public String salaryPayByC, salaryCreditedTo;
    // SG wages with their year-to-date figures
    public float nettWagesN, ytdNettWagesN, grossWagesN, ytdGrossWagesN, cpfWagesN, ytdCPFWagesN;
    public float totalCPFN, ytdTotalCPFN, emplrCPFN;
    // MY wages and statutory contributions with their year-to-date figures
    public float grossWages, yTDGrossWages, nettWages, yTDNettWages;
    public float emprEPFAmtN, yTDEmprEPFAmtN, emprEISAmtN, yTDEmprEISAmtN, emprSOSCOAmtN, yTDEmprSOSCOAmtN;
    public float hRDFAmtN, ytdHRDFAmtN, empEPFAmtN, yTDEmpEPFAmtN, empEISAmtN, yTDEmpEISAmtN;
    public float empSOSCOAmtN, ytDEmpSOSCOAmtN, zakatAmtN, yTDZakatAmtN, pCBAmtN, ytDPCBAmtN;
    // annual and medical leave: taken, taken this year, balance
    public float aln, ytdAln, aLBalN, mln, ytdMln, mLBalN;
}
