/*
 * Builds the row lists for the countryType 2 payslip from the EmpInfo reply: earnings and
 * deductions as amount rows, and the gross and net wage rows (with their YTD figures when the
 * company shows YTD) for the two-column grid.
 */
package com.obvatra.mobileattendancenew.activity.payslip;

import android.content.Context;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.models.payslip.detail.PaySlipAddition;
import com.obvatra.mobileattendancenew.models.payslip.detail.PaySlipDataObject;
import com.obvatra.mobileattendancenew.models.payslip.detail.PaySlipDeduction;
import com.obvatra.mobileattendancenew.models.payslip.detail.PaySlipDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class PayslipDetailPresenter {

    /**
     * Earnings rows come first, in the reply's order, then deduction rows. A null list is skipped,
     * so a reply with neither list gives an empty list. Each row takes its indent flag from the
     * item and its currency from the reply's empInfo.
     */
    public List<PaySlipDataObject> populateMalaysianData(PaySlipDetailResponse data, Context context) {
        List<PaySlipDataObject> rows = new ArrayList<>();
        if (data.paySlipAdditions != null)
            for (PaySlipAddition addition : data.paySlipAdditions)
                rows.add(amountRow(data, addition.earningDesc, addition.earnings, addition.addiIsIndentC));
        if (data.paySlipDeductions != null)
            for (PaySlipDeduction deduction : data.paySlipDeductions)
                rows.add(amountRow(data, deduction.deductDesc, deduction.deductions, deduction.dedIsIndentC));
        return rows;
    }

    /**
     * Always returns two rows, gross then net, and reads data.empInfo directly, so the reply must
     * carry empInfo.
     */
    public List<PaySlipDataObject> populateMalaysianData_wages(PaySlipDetailResponse data, Context context) {
        List<PaySlipDataObject> rows = new ArrayList<>();
        rows.add(wageRow(data, context.getString(R.string.text_gross_wages), data.empInfo.grossWages, data.empInfo.yTDGrossWages));
        rows.add(wageRow(data, context.getString(R.string.text_net_wages), data.empInfo.nettWages, data.empInfo.yTDNettWages));
        return rows;
    }

    private PaySlipDataObject amountRow(PaySlipDetailResponse data, String desc, float amount, String indent) {
        PaySlipDataObject row = new PaySlipDataObject();
        row.descC = desc;
        row.amount = amount;
        row.isIndentC = indent;
        setCurrency(data, row);
        return row;
    }

    private PaySlipDataObject wageRow(PaySlipDetailResponse data, String desc, float value, float ytd) {
        PaySlipDataObject row = new PaySlipDataObject();
        row.descC = desc;
        // Two decimals in the default locale's format, so 1234.5 becomes "1234.50".
        row.value = String.format("%.02f", value);
        // The YTD part is added only when it is non-zero and the params ask for YTD. For example,
        // a wage of 1234.5 with a YTD of 9000 gives "1234.50 / 9000.00", while a YTD of 0 leaves
        // just "1234.50".
        if (ytd != 0 && data.payslipParams != null && data.payslipParams.isShowYTD())
            row.value = row.value + " / " + String.format("%.02f", ytd);
        row.isShowValue = true;
        row.isIndentC = "NO";
        row.isChangeBackGround = true;
        setCurrency(data, row);
        return row;
    }

    private void setCurrency(PaySlipDetailResponse data, PaySlipDataObject row) {
        // Missing params hide the code. The code itself is still copied from empInfo, so the row
        // always carries it.
        row.isShowCurrencyCode = data.payslipParams != null && data.payslipParams.showPayslipActualCurrency;
        row.currencyCode = data.empInfo.basicSalCurrencyCodeC;
    }
}
