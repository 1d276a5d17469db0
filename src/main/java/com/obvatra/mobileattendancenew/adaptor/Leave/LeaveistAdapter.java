/*
 * Lists the leave types for the voice sheets to pick from when none was heard; a tap hands the
 * leave type to the OnLeaveSelected listener.
 */
package com.obvatra.mobileattendancenew.adaptor.Leave;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;

import java.util.ArrayList;

/**
 * Shows each InputPassPojo's reason name in a stock one-line row. The adapter only reports the
 * choice, so closing the sheet and acting on the leave type are left to the listener.
 */
public class LeaveistAdapter extends RecyclerView.Adapter<LeaveistAdapter.ViewHolder> {

    public interface OnLeaveSelected {
        void onLeaveSelected(InputPassPojo inputPojo);
    }

    private final ArrayList<InputPassPojo> leaves;
    private final OnLeaveSelected listener;

    public LeaveistAdapter(ArrayList<InputPassPojo> leaves, OnLeaveSelected listener) {
        this.leaves = leaves;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The platform layout simple_list_item_1 has a TextView as its root, which is what lets
        // onBindViewHolder cast itemView directly.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InputPassPojo leave = leaves.get(position);
        ((TextView) holder.itemView).setText(leave.getReasonName());
        // The listener receives the object bound to this row rather than a position, so later
        // changes to the list cannot change which leave the tap reports.
        holder.itemView.setOnClickListener(view -> listener.onLeaveSelected(leave));
    }

    @Override
    public int getItemCount() {
        return leaves.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
