/*
 * Lists the payslip months for the voice sheet to pick from; a tap hands the month to the
 * PayslipYearClass callback.
 */
package com.obvatra.mobileattendancenew.activity.Initial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PayslipYearAdapter extends RecyclerView.Adapter<PayslipYearAdapter.ViewHolder> {

    public interface PayslipYearClass {
        /**
         * Receives the month text exactly as shown in the row.
         */
        void passing_Payslip_Type(String Year);
    }

    /**
     * Holds the caller's list itself, so later changes to it need a notify call to show.
     */
    private final ArrayList<String> months;
    private final PayslipYearClass callback;

    public PayslipYearAdapter(ArrayList<String> months, PayslipYearClass callback) {
        this.months = months;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The built-in one-line layout's root is a TextView, which the cast in onBindViewHolder
        // relies on.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String month = months.get(position);
        ((TextView) holder.itemView).setText(month);
        // The listener is reset on every bind so a recycled row reports its current month.
        holder.itemView.setOnClickListener(view -> callback.passing_Payslip_Type(month));
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    /**
     * No view lookups are cached; itemView itself is the TextView.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
