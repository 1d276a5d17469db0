/*
 * Looks up the payslip detail screen's views in a view tree and stores them in the activity's
 * @BindView fields, as ButterKnife's generated binding does. Lookups are required except for the
 * two @Nullable fields, so a missing id or a view of the wrong type fails the bind.
 */
package com.obvatra.mobileattendancenew.activity.payslip;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvatra.mobileattendancenew.R;

/**
 * All binding happens in the constructor. unbind only drops the reference to the activity, and the
 * activity's fields keep their views afterwards.
 */
public class PayslipDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as already cleared.
     */
    private PayslipDetailActivity target;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set;
     * otherwise every required lookup fails at its first missing id.
     */
    @UiThread
    public PayslipDetailActivity_ViewBinding(PayslipDetailActivity target) {
        // The decor view is the window's root, so a view anywhere in the window can be found from
        // it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayslipDetailActivity_ViewBinding(PayslipDetailActivity target, View source) {
        this.target = target;

        // Each required lookup finds the id under source and casts it to the given class. A
        // missing view or a wrong class throws IllegalStateException naming the quoted field. Here
        // the cast is to LinearLayout, so the view at pdf_nested_scroll_view must be one despite
        // its id.
        target.pdfScrollView = Utils.findRequiredViewAsType(source, R.id.pdf_nested_scroll_view, "field 'pdfScrollView'", LinearLayout.class);
        // Unlike the PDF container, this one must really be a NestedScrollView.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.payslip_nested_scroll_view, "field 'scrollView'", NestedScrollView.class);
        // The print and share icons must be ImageViews or subclasses such as AppCompatImageView.
        target.printImageView = Utils.findRequiredViewAsType(source, R.id.print_button, "field 'printImageView'", ImageView.class);
        target.shareImageView = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareImageView'", ImageView.class);
        // Both payslip_aus_top_view and payslip_top_view are required, so the layout must hold
        // both ids, each as a ConstraintLayout.
        target.payslipaustopview = Utils.findRequiredViewAsType(source, R.id.payslip_aus_top_view, "field 'payslipaustopview'", ConstraintLayout.class);
        target.paysliptopview = Utils.findRequiredViewAsType(source, R.id.payslip_top_view, "field 'paysliptopview'", ConstraintLayout.class);
        // The label is bound here; its value view sits at APN_Value_view, bound further down.
        target.APNTextView = Utils.findRequiredViewAsType(source, R.id.APN_text_view, "field 'APNTextView'", TextView.class);
        target.aus_include_layout = Utils.findRequiredViewAsType(source, R.id.aus_layout_include, "field 'aus_include_layout'", LinearLayout.class);
        // taxCode is the text at tax_code_text; taxCodeValue, bound below at tax_code_Value, is a
        // separate view.
        target.taxCode = Utils.findRequiredViewAsType(source, R.id.tax_code_text, "field 'taxCode'", TextView.class);
        target.paymentType = Utils.findRequiredViewAsType(source, R.id.paymentTypeTextView, "field 'paymentType'", TextView.class);
        target.paymentTypeValue = Utils.findRequiredViewAsType(source, R.id.paymentTypeValueTextView, "field 'paymentTypeValue'", TextView.class);
        // Value before label here: bankAccountValue at bankValueTextView, then bankAccount at
        // bankAccountTextView. The order of lookups does not change the result.
        target.bankAccountValue = Utils.findRequiredViewAsType(source, R.id.bankValueTextView, "field 'bankAccountValue'", TextView.class);
        target.bankAccount = Utils.findRequiredViewAsType(source, R.id.bankAccountTextView, "field 'bankAccount'", TextView.class);
        // bankValueLayout and paymentvaluelayout are the containers of the value rows bound just
        // above, and both must be LinearLayouts.
        target.bankValueLayout = Utils.findRequiredViewAsType(source, R.id.bank_value_layout, "field 'bankValueLayout'", LinearLayout.class);
        target.paymentvaluelayout = Utils.findRequiredViewAsType(source, R.id.payment_value_layout, "field 'paymentvaluelayout'", LinearLayout.class);
        // Field tax holds the LinearLayout at id tax; the tax amount, taxvalueTextview, is bound
        // later with its own tax_layout container.
        target.tax = Utils.findRequiredViewAsType(source, R.id.tax, "field 'tax'", LinearLayout.class);
        target.taxCodeValue = Utils.findRequiredViewAsType(source, R.id.tax_code_Value, "field 'taxCodeValue'", TextView.class);
        target.APNValueview = Utils.findRequiredViewAsType(source, R.id.APN_Value_view, "field 'APNValueview'", TextView.class);
        // From here through the address rows, each header field is a TextView; changing any of
        // these ids to another widget type breaks the bind.
        target.monthYearTextView = Utils.findRequiredViewAsType(source, R.id.monthyear_Textview, "field 'monthYearTextView'", TextView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_Value_view, "field 'nameTextView'", TextView.class);
        // dateValueview and dateView, bound later at date_text_view, are different views.
        target.dateValueview = Utils.findRequiredViewAsType(source, R.id.date_Value_view, "field 'dateValueview'", TextView.class);
        target.empnameTextView = Utils.findRequiredViewAsType(source, R.id.empname_view, "field 'empnameTextView'", TextView.class);
        target.departmentTextView = Utils.findRequiredViewAsType(source, R.id.department_Value_view, "field 'departmentTextView'", TextView.class);
        target.designationTextView = Utils.findRequiredViewAsType(source, R.id.designation_Value_view, "field 'designationTextView'", TextView.class);
        // companyTextView and companynameview point at two different ids, company_Value_text_view
        // and companyname_value_text_view.
        target.companyTextView = Utils.findRequiredViewAsType(source, R.id.company_Value_text_view, "field 'companyTextView'", TextView.class);
        target.companynameview = Utils.findRequiredViewAsType(source, R.id.companyname_value_text_view, "field 'companynameview'", TextView.class);
        target.payPeriodTextView = Utils.findRequiredViewAsType(source, R.id.pay_period_Value_view, "field 'payPeriodTextView'", TextView.class);
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_Value_view, "field 'addressTextView'", TextView.class);
        target.addressFieldTextView = Utils.findRequiredViewAsType(source, R.id.address_text_view, "field 'addressFieldTextView'", TextView.class);
        // The WebView and its holder; webViewLayout must be a LinearLayout even though its id
        // names a nested scroll view.
        target.payslipWebview = Utils.findRequiredViewAsType(source, R.id.payslip_webview, "field 'payslipWebview'", WebView.class);
        target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.webview_nested_scroll_view, "field 'webViewLayout'", LinearLayout.class);
        // Cast to the androidx Toolbar, so a framework android.widget.Toolbar at this id would
        // fail the cast.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.payslip_toolbar, "field 'toolbar'", Toolbar.class);
        // Four RecyclerViews are bound in all: two here, then the deduction and super info lists.
        target.recyclerViewnew = Utils.findRequiredViewAsType(source, R.id.pay_slip_recyclerView_new, "field 'recyclerViewnew'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pay_slip_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.dateView = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'dateView'", TextView.class);
        // Pay period has three text fields: payperiodfromview at pay_period_view,
        // payPeriodFromTextView below, and payPeriodTextView bound earlier at
        // pay_period_Value_view.
        target.payperiodfromview = Utils.findRequiredViewAsType(source, R.id.pay_period_view, "field 'payperiodfromview'", TextView.class);
        target.payPeriodFromTextView = Utils.findRequiredViewAsType(source, R.id.pay_period_from_text_view, "field 'payPeriodFromTextView'", TextView.class);
        target.recyclerViewdeduction = Utils.findRequiredViewAsType(source, R.id.pay_slip_recyclerViewdeduction, "field 'recyclerViewdeduction'", RecyclerView.class);
        target.recyclerViewsuperinfo = Utils.findRequiredViewAsType(source, R.id.pay_slip_recyclerViewsuperinfo, "field 'recyclerViewsuperinfo'", RecyclerView.class);
        // The payslip's root container must be a ConstraintLayout, as must the two top views
        // above.
        target.payslipMainLayout = Utils.findRequiredViewAsType(source, R.id.payslip_main_layout, "field 'payslipMainLayout'", ConstraintLayout.class);
        // progressBar and noDataTextView are bound like any other view; nothing here sets their
        // visibility.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.payslip_detail_progressBar, "field 'progressBar'", ProgressBar.class);
        target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.pay_slip_no_data_text_view, "field 'noDataTextView'", TextView.class);
        // Must be an AppCompatImageView or a subclass, so a plain ImageView there fails, unlike
        // printImageView and shareImageView, which accept any ImageView.
        target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", AppCompatImageView.class);
        // Two message views sit at separate ids, payslip_message_text and
        // payslip_message_text_view, with the footer container after them.
        target.messageText = Utils.findRequiredViewAsType(source, R.id.payslip_message_text, "field 'messageText'", TextView.class);
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.payslip_message_text_view, "field 'messageTextView'", TextView.class);
        target.footerlayout = Utils.findRequiredViewAsType(source, R.id.footer_msg, "field 'footerlayout'", LinearLayout.class);
        // Required, so the PDF library's view must be in the layout alongside the WebView.
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfViewer, "field 'pdfView'", PDFView.class);
        target.nameawardvalueview = Utils.findRequiredViewAsType(source, R.id.name_award_Value_view, "field 'nameawardvalueview'", TextView.class);
        target.clarificationawardvalueview = Utils.findRequiredViewAsType(source, R.id.clarification_award_Value_view, "field 'clarificationawardvalueview'", TextView.class);
        target.asatvalueview = Utils.findRequiredViewAsType(source, R.id.asat_Value_view, "field 'asatvalueview'", TextView.class);
        // The date-of-pay label is required while its value view below is optional, so a layout
        // may carry the label alone.
        target.dateOfPayTextView = Utils.findRequiredViewAsType(source, R.id.date_of_pay_text_view, "field 'dateOfPayTextView'", TextView.class);
        // One of two optional lookups: an absent id leaves the field null instead of throwing, so
        // code reading dateOfPayValueTextView must allow for null. A view of the wrong type still
        // throws.
        target.dateOfPayValueTextView = Utils.findOptionalViewAsType(source, R.id.date_of_pay_Value_view, "field 'dateOfPayValueTextView'", TextView.class);
        // bsbvalueview and accvalueview are separate from bankAccountValue above, and all three
        // must be present.
        target.bsbvalueview = Utils.findRequiredViewAsType(source, R.id.bsb_Value_view, "field 'bsbvalueview'", TextView.class);
        target.accvalueview = Utils.findRequiredViewAsType(source, R.id.acc_Value_view, "field 'accvalueview'", TextView.class);
        target.personal = Utils.findRequiredViewAsType(source, R.id.personal_Linear, "field 'personal'", LinearLayout.class);
        // Optional like dateOfPayValueTextView, while its neighbours in these rows are all
        // required.
        target.annualsalaryvalueview = Utils.findOptionalViewAsType(source, R.id.annual_salary_Value_view, "field 'annualsalaryvalueview'", TextView.class);
        // Required, so hourly_date_Value_view must exist even when annual_salary_Value_view is
        // absent.
        target.hourlydatevalueview = Utils.findRequiredViewAsType(source, R.id.hourly_date_Value_view, "field 'hourlydatevalueview'", TextView.class);
        // The personal carer label and value are both required; the annual leave value that
        // follows has no label bound here.
        target.personalcarerview = Utils.findRequiredViewAsType(source, R.id.personal_carer_text_view, "field 'personalcarerview'", TextView.class);
        target.personalcarervalueview = Utils.findRequiredViewAsType(source, R.id.personal_carer_Value_view, "field 'personalcarervalueview'", TextView.class);
        target.annualleavevalueview = Utils.findRequiredViewAsType(source, R.id.annual_leave_Value_view, "field 'annualleavevalueview'", TextView.class);
        // The view-less and view-more texts each come with their own LinearLayout, bound as four
        // separate fields.
        target.viewless = Utils.findRequiredViewAsType(source, R.id.viewless_text, "field 'viewless'", TextView.class);
        target.viewlesslayout = Utils.findRequiredViewAsType(source, R.id.viewless_layout, "field 'viewlesslayout'", LinearLayout.class);
        target.viewmore = Utils.findRequiredViewAsType(source, R.id.viewmore_text, "field 'viewmore'", TextView.class);
        target.viewmorelayout = Utils.findRequiredViewAsType(source, R.id.viewmore_layout, "field 'viewmorelayout'", LinearLayout.class);
        // Wages row: value, unit and rate, each its own TextView.
        target.wagesvalue = Utils.findRequiredViewAsType(source, R.id.wages_value_text_view, "field 'wagesvalue'", TextView.class);
        target.wagesunitvalue = Utils.findRequiredViewAsType(source, R.id.wagesunit_value_text_view, "field 'wagesunitvalue'", TextView.class);
        target.wagesratevalue = Utils.findRequiredViewAsType(source, R.id.wagesrate_value_text_view, "field 'wagesratevalue'", TextView.class);
        // Bonus, flat rate, overtime, shift and increment each pair a LinearLayout container with
        // value TextViews; flat rate carries three values, amount, rate and unit hour.
        target.bonuslayout = Utils.findRequiredViewAsType(source, R.id.bonuslayout, "field 'bonuslayout'", LinearLayout.class);
        target.bonusvalue = Utils.findRequiredViewAsType(source, R.id.bonus_value_text_view, "field 'bonusvalue'", TextView.class);
        target.flatrateLayout = Utils.findRequiredViewAsType(source, R.id.flatrate_layout, "field 'flatrateLayout'", LinearLayout.class);
        target.flatamounttextview = Utils.findRequiredViewAsType(source, R.id.flat_value_text_view, "field 'flatamounttextview'", TextView.class);
        target.flatratevaluetextview = Utils.findRequiredViewAsType(source, R.id.flatrate_value_text_view, "field 'flatratevaluetextview'", TextView.class);
        target.flatrateunithourvalue = Utils.findRequiredViewAsType(source, R.id.flatrateunit_value_text_view, "field 'flatrateunithourvalue'", TextView.class);
        target.otlayout = Utils.findRequiredViewAsType(source, R.id.otlayout, "field 'otlayout'", LinearLayout.class);
        // otvalue and otunitvalue belong with otlayout; the numbered overtime rows further down
        // are separate views.
        target.otvalue = Utils.findRequiredViewAsType(source, R.id.ot_value_text_view, "field 'otvalue'", TextView.class);
        target.otunitvalue = Utils.findRequiredViewAsType(source, R.id.otunit_value_text_view, "field 'otunitvalue'", TextView.class);
        target.shiftlayout = Utils.findRequiredViewAsType(source, R.id.shiftlayout, "field 'shiftlayout'", LinearLayout.class);
        target.shiftvalue = Utils.findRequiredViewAsType(source, R.id.shift_value_text_view, "field 'shiftvalue'", TextView.class);
        target.shiftunitvalue = Utils.findRequiredViewAsType(source, R.id.shiftunit_value_text_view, "field 'shiftunitvalue'", TextView.class);
        target.incrementlayout = Utils.findRequiredViewAsType(source, R.id.incrementlayout, "field 'incrementlayout'", LinearLayout.class);
        target.incrementvalue = Utils.findRequiredViewAsType(source, R.id.increment_value_text_view, "field 'incrementvalue'", TextView.class);
        // The super info container and its title TextView, whose id is simply superInfo.
        target.superinfoLayoutPayslip = Utils.findRequiredViewAsType(source, R.id.superinfo_layout_payslip, "field 'superinfoLayoutPayslip'", LinearLayout.class);
        target.superInfo = Utils.findRequiredViewAsType(source, R.id.superInfo, "field 'superInfo'", TextView.class);
        // Totals follow: gross payment, tax with its tax_layout container, deductions with theirs,
        // and net payment.
        target.grosspayment = Utils.findRequiredViewAsType(source, R.id.grosspayment_value_text_view, "field 'grosspayment'", TextView.class);
        target.taxlayout = Utils.findRequiredViewAsType(source, R.id.tax_layout, "field 'taxlayout'", LinearLayout.class);
        target.taxvalueTextview = Utils.findRequiredViewAsType(source, R.id.tax_value_text_view, "field 'taxvalueTextview'", TextView.class);
        target.deductionPaymentLayout = Utils.findRequiredViewAsType(source, R.id.deduction_payment_layout, "field 'deductionPaymentLayout'", LinearLayout.class);
        // deductionpayment reads deduction_value_text_view, while deductionLayout, bound below,
        // and deductionPaymentLayout are two distinct containers.
        target.deductionpayment = Utils.findRequiredViewAsType(source, R.id.deduction_value_text_view, "field 'deductionpayment'", TextView.class);
        target.netpayment = Utils.findRequiredViewAsType(source, R.id.netpayment_value_text_view, "field 'netpayment'", TextView.class);
        // employeervalue and percentage are the texts bound alongside superannuationLayout.
        target.superannuationLayout = Utils.findRequiredViewAsType(source, R.id.superannuationLayout, "field 'superannuationLayout'", LinearLayout.class);
        target.employeervalue = Utils.findRequiredViewAsType(source, R.id.employeer_value_text_view, "field 'employeervalue'", TextView.class);
        target.percentage = Utils.findRequiredViewAsType(source, R.id.percentage_text_view, "field 'percentage'", TextView.class);
        // Despite ids ending in layout_payslip, additionPayslip and deductionpPayslip must be
        // TextViews; the matching LinearLayouts come next.
        target.additionPayslip = Utils.findRequiredViewAsType(source, R.id.addition_layout_payslip, "field 'additionPayslip'", TextView.class);
        target.deductionpPayslip = Utils.findRequiredViewAsType(source, R.id.deduction_layout_payslip, "field 'deductionpPayslip'", TextView.class);
        target.additionLayout = Utils.findRequiredViewAsType(source, R.id.addition_layout, "field 'additionLayout'", LinearLayout.class);
        target.deductionLayout = Utils.findRequiredViewAsType(source, R.id.deduction_layout, "field 'deductionLayout'", LinearLayout.class);
        // totalpayment, payPeriodLayout and addressLayout are containers, all LinearLayouts.
        target.totalpayment = Utils.findRequiredViewAsType(source, R.id.totalpayment_payslip, "field 'totalpayment'", LinearLayout.class);
        target.payPeriodLayout = Utils.findRequiredViewAsType(source, R.id.payPeriodLayout, "field 'payPeriodLayout'", LinearLayout.class);
        target.addressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'addressLayout'", LinearLayout.class);
        target.otandbeforedetails = Utils.findRequiredViewAsType(source, R.id.otandbefore_details, "field 'otandbeforedetails'", TextView.class);
        // Must be a Button or a subclass; a MaterialButton passes, since it extends Button.
        target.ackButton = Utils.findRequiredViewAsType(source, R.id.ackPayslipButton, "field 'ackButton'", Button.class);
        // The ids BeforeIncrement and AfterIncrement start with capitals, and R.id names are
        // case-sensitive, so the layout must use the same case.
        target.beforeIncrement = Utils.findRequiredViewAsType(source, R.id.BeforeIncrement, "field 'beforeIncrement'", LinearLayout.class);
        target.afterIncrement = Utils.findRequiredViewAsType(source, R.id.AfterIncrement, "field 'afterIncrement'", LinearLayout.class);
        // The numbered overtime rows follow one pattern of label, value, unit and rate for rows 1
        // to 4, at otN_text_view, otN_value_text_view, otNunit_value_text_view and
        // otNrate_value_text_view.
        target.ot1text = Utils.findRequiredViewAsType(source, R.id.ot1_text_view, "field 'ot1text'", TextView.class);
        target.ot1value = Utils.findRequiredViewAsType(source, R.id.ot1_value_text_view, "field 'ot1value'", TextView.class);
        target.ot1unitvalue = Utils.findRequiredViewAsType(source, R.id.ot1unit_value_text_view, "field 'ot1unitvalue'", TextView.class);
        target.ot1ratevalue = Utils.findRequiredViewAsType(source, R.id.ot1rate_value_text_view, "field 'ot1ratevalue'", TextView.class);
        target.ot2text = Utils.findRequiredViewAsType(source, R.id.ot2_text_view, "field 'ot2text'", TextView.class);
        target.ot2value = Utils.findRequiredViewAsType(source, R.id.ot2_value_text_view, "field 'ot2value'", TextView.class);
        target.ot2unitvalue = Utils.findRequiredViewAsType(source, R.id.ot2unit_value_text_view, "field 'ot2unitvalue'", TextView.class);
        target.ot2ratevalue = Utils.findRequiredViewAsType(source, R.id.ot2rate_value_text_view, "field 'ot2ratevalue'", TextView.class);
        target.ot3text = Utils.findRequiredViewAsType(source, R.id.ot3_text_view, "field 'ot3text'", TextView.class);
        target.ot3value = Utils.findRequiredViewAsType(source, R.id.ot3_value_text_view, "field 'ot3value'", TextView.class);
        target.ot3unitvalue = Utils.findRequiredViewAsType(source, R.id.ot3unit_value_text_view, "field 'ot3unitvalue'", TextView.class);
        target.ot3ratevalue = Utils.findRequiredViewAsType(source, R.id.ot3rate_value_text_view, "field 'ot3ratevalue'", TextView.class);
        target.ot4text = Utils.findRequiredViewAsType(source, R.id.ot4_text_view, "field 'ot4text'", TextView.class);
        target.ot4value = Utils.findRequiredViewAsType(source, R.id.ot4_value_text_view, "field 'ot4value'", TextView.class);
        target.ot4unitvalue = Utils.findRequiredViewAsType(source, R.id.ot4unit_value_text_view, "field 'ot4unitvalue'", TextView.class);
        target.ot4ratevalue = Utils.findRequiredViewAsType(source, R.id.ot4rate_value_text_view, "field 'ot4ratevalue'", TextView.class);
        // The same four-view pattern repeats with an after prefix for rows 1 to 4; with the rows
        // above, that is 32 required TextViews.
        target.afterot1text = Utils.findRequiredViewAsType(source, R.id.afterot1_text_view, "field 'afterot1text'", TextView.class);
        target.afterot1value = Utils.findRequiredViewAsType(source, R.id.afterot1_value_text_view, "field 'afterot1value'", TextView.class);
        target.afterot1unitvalue = Utils.findRequiredViewAsType(source, R.id.afterot1unit_value_text_view, "field 'afterot1unitvalue'", TextView.class);
        target.afterot1ratevalue = Utils.findRequiredViewAsType(source, R.id.afterot1rate_value_text_view, "field 'afterot1ratevalue'", TextView.class);
        target.afterot2text = Utils.findRequiredViewAsType(source, R.id.afterot2_text_view, "field 'afterot2text'", TextView.class);
        target.afterot2value = Utils.findRequiredViewAsType(source, R.id.afterot2_value_text_view, "field 'afterot2value'", TextView.class);
        target.afterot2unitvalue = Utils.findRequiredViewAsType(source, R.id.afterot2unit_value_text_view, "field 'afterot2unitvalue'", TextView.class);
        target.afterot2ratevalue = Utils.findRequiredViewAsType(source, R.id.afterot2rate_value_text_view, "field 'afterot2ratevalue'", TextView.class);
        target.afterot3text = Utils.findRequiredViewAsType(source, R.id.afterot3_text_view, "field 'afterot3text'", TextView.class);
        target.afterot3value = Utils.findRequiredViewAsType(source, R.id.afterot3_value_text_view, "field 'afterot3value'", TextView.class);
        target.afterot3unitvalue = Utils.findRequiredViewAsType(source, R.id.afterot3unit_value_text_view, "field 'afterot3unitvalue'", TextView.class);
        target.afterot3ratevalue = Utils.findRequiredViewAsType(source, R.id.afterot3rate_value_text_view, "field 'afterot3ratevalue'", TextView.class);
        target.afterot4text = Utils.findRequiredViewAsType(source, R.id.afterot4_text_view, "field 'afterot4text'", TextView.class);
        target.afterot4value = Utils.findRequiredViewAsType(source, R.id.afterot4_value_text_view, "field 'afterot4value'", TextView.class);
        target.afterot4unitvalue = Utils.findRequiredViewAsType(source, R.id.afterot4unit_value_text_view, "field 'afterot4unitvalue'", TextView.class);
        target.afterot4ratevalue = Utils.findRequiredViewAsType(source, R.id.afterot4rate_value_text_view, "field 'afterot4ratevalue'", TextView.class);
        // Each of the eight numbered rows has its own LinearLayout, after rows first, then the
        // plain ones, and all eight are required.
        target.afterot1layout = Utils.findRequiredViewAsType(source, R.id.afterot1_layout, "field 'afterot1layout'", LinearLayout.class);
        target.afterot2layout = Utils.findRequiredViewAsType(source, R.id.afterot2_layout, "field 'afterot2layout'", LinearLayout.class);
        target.afterot3layout = Utils.findRequiredViewAsType(source, R.id.afterot3_layout, "field 'afterot3layout'", LinearLayout.class);
        target.afterot4layout = Utils.findRequiredViewAsType(source, R.id.afterot4_layout, "field 'afterot4layout'", LinearLayout.class);
        target.ot1layout = Utils.findRequiredViewAsType(source, R.id.ot1_layout, "field 'ot1layout'", LinearLayout.class);
        target.ot2layout = Utils.findRequiredViewAsType(source, R.id.ot2_layout, "field 'ot2layout'", LinearLayout.class);
        target.ot3layout = Utils.findRequiredViewAsType(source, R.id.ot3_layout, "field 'ot3layout'", LinearLayout.class);
        target.ot4layout = Utils.findRequiredViewAsType(source, R.id.ot4_layout, "field 'ot4layout'", LinearLayout.class);
        // otLayoutPayslip at ot_layout_payslip is a different view from otlayout at otlayout,
        // though the field names differ only in case and suffix.
        target.otLayoutPayslip = Utils.findRequiredViewAsType(source, R.id.ot_layout_payslip, "field 'otLayoutPayslip'", LinearLayout.class);
        // Two print controls exist: this FloatingActionButton at fab_print and the ImageView at
        // print_button bound first.
        target.printButton = Utils.findRequiredViewAsType(source, R.id.fab_print, "field 'printButton'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Only this reference is cleared; the activity's view fields are not reset.
        target = null;
    }
}
