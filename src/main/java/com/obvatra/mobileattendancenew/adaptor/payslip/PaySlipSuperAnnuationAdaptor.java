/*
 * Superannuation (AU) and KiwiSaver (NZ) fund rows: fund name, member number when there is one,
 * and the amount.
 */
package com.obvatra.mobileattendancenew.adaptor.payslip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.models.payslip.detail.PaySlipDataObject;

import java.util.ArrayList;

/**
 * Reuses PaySlipAdaptor's holder and row layout. It shows the row's text value exactly as it
 * comes, with no amount formatting, currency prefix, colouring or indentation.
 */
public class PaySlipSuperAnnuationAdaptor extends RecyclerView.Adapter<PaySlipAdaptor.ViewHolder> {
    private final ArrayList<PaySlipDataObject> dataList;
    private final Context context;
    private final PaySlipAdaptor.PaySlipAdaptorAdaptorClickListener listener;

    public PaySlipSuperAnnuationAdaptor(ArrayList<PaySlipDataObject> dataList, Context context, PaySlipAdaptor.PaySlipAdaptorAdaptorClickListener listener, boolean gridMode) {
        this.dataList = dataList;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PaySlipAdaptor.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows keep the layout's own orientation, because no grid handling is done here.
        return new PaySlipAdaptor.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_payslip_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PaySlipAdaptor.ViewHolder holder, int position) {
        PaySlipDataObject row = dataList.get(position);
        holder.desc.setText(row.descC);
        holder.member.setText(row.MemberNumber);
        // The member-number line is hidden when the value is null or empty and shown otherwise,
        // and it is set both ways because recycled holders keep their last visibility.
        holder.member.setVisibility(row.MemberNumber == null || row.MemberNumber.isEmpty() ? View.GONE : View.VISIBLE);
        holder.value.setText(row.value);
        // Uses the same click contract as PaySlipAdaptor: false plus the position at tap time.
        holder.itemView.setOnClickListener(v -> listener.onPaySlipClickListener(false, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
