/*
 * Payslip rows: a description and its value, either the row's text value or its amount with two
 * decimals, prefixed by the currency code when the row shows one. Indented rows are padded,
 * additions and deductions coloured, wage rows shaded; in grid mode the value sits under the
 * description.
 */
package com.obvatra.mobileattendancenew.adaptor.payslip;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.models.payslip.detail.PaySlipDataObject;

import java.util.ArrayList;

/**
 * Renders each PaySlipDataObject into item_payslip_row. The row's shape is fixed per adapter by
 * gridMode when a holder is created. Text, padding, colour and background are set again on every
 * bind, because recycled holders keep the previous row's values.
 */
public class PaySlipAdaptor extends RecyclerView.Adapter<PaySlipAdaptor.ViewHolder> {

    public interface PaySlipAdaptorAdaptorClickListener {
        void onPaySlipClickListener(Boolean isFinished, int id);
    }

    private final ArrayList<PaySlipDataObject> dataList;
    private final Context context;
    private final PaySlipAdaptorAdaptorClickListener listener;
    private final boolean gridMode;

    public PaySlipAdaptor(ArrayList<PaySlipDataObject> dataList, Context context, PaySlipAdaptorAdaptorClickListener listener, boolean gridMode) {
        this.dataList = dataList;
        this.context = context;
        this.listener = listener;
        this.gridMode = gridMode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_payslip_row, parent, false);
        // Grid mode is applied here, once per holder, since gridMode never changes for this
        // adapter. The description's width is reset to wrap content so that it no longer shares
        // the row's width with the value.
        if (gridMode) {
            row.setOrientation(LinearLayout.VERTICAL);
            row.findViewById(R.id.payslip_row_desc).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaySlipDataObject row = dataList.get(position);
        holder.desc.setText(row.descC);
        // isShowValue picks the server's text; otherwise the amount is formatted with two decimals
        // in the default locale, so 1234.5 gives "1234.50".
        String value = row.isShowValue ? row.value : String.format("%.02f", row.amount);
        // With isShowCurrencyCode and a non-empty code such as "AUD", the value becomes "AUD
        // 1234.50". A null text value is left null and gets no prefix.
        if (value != null && row.isShowCurrencyCode && row.currencyCode != null && !row.currencyCode.isEmpty())
            value = row.currencyCode + " " + value;
        holder.value.setText(value);
        // Padding is in pixels: the left edge is 48 for rows whose isIndentC is "YES" in any
        // letter case, and 16 otherwise.
        holder.itemView.setPadding("YES".equalsIgnoreCase(row.isIndentC) ? 48 : 16, 8, 16, 8);
        // A row flagged as both deduction and addition is shown red, because the deduction test
        // comes first.
        holder.value.setTextColor(row.isdeduction ? Color.rgb(198, 40, 40) : row.isAddition ? Color.rgb(46, 125, 50) : Color.BLACK);
        holder.itemView.setBackgroundColor(row.isChangeBackGround ? Color.rgb(232, 240, 254) : Color.TRANSPARENT);
        // Every row reports false and its adapter position at the time of the tap.
        holder.itemView.setOnClickListener(v -> listener.onPaySlipClickListener(false, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Public so that PaySlipSuperAnnuationAdaptor can reuse it; member is filled only by that
     * adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView desc, member, value;

        public ViewHolder(View itemView) {
            super(itemView);
            desc = itemView.findViewById(R.id.payslip_row_desc);
            member = itemView.findViewById(R.id.payslip_row_member);
            value = itemView.findViewById(R.id.payslip_row_value);
        }
    }
}
