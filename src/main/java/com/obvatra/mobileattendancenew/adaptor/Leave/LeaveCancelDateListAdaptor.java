/*
 * Check box list of a leave's dates in the cancellation dialog; each check change is stored in the
 * LeaveItem and reported to the listener.
 */
package com.obvatra.mobileattendancenew.adaptor.Leave;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvatra.mobileattendancenew.R;

import java.util.List;

/**
 * The adapter keeps the caller's list and changes the selected flag on its items. The caller can
 * read the result from the same items or through getLeaveList.
 */
public class LeaveCancelDateListAdaptor extends RecyclerView.Adapter<LeaveCancelDateListAdaptor.DateHolder> {

    public interface OnLeaveCheckedListener {
        void onChecked(LeaveItem item, boolean isChecked);
    }

    private final Context context;
    /**
     * The selection lives in each LeaveItem rather than in the views, so it survives view
     * recycling.
     */
    private final List<LeaveItem> leaveList;
    private final OnLeaveCheckedListener listener;

    public LeaveCancelDateListAdaptor(Context context, List<LeaveItem> leaveList, OnLeaveCheckedListener listener) {
        this.context = context;
        this.leaveList = leaveList;
        this.listener = listener;
    }

    public List<LeaveItem> getLeaveList() {
        return leaveList;
    }

    /**
     * Walks the whole list on each call, so the cost grows with the number of dates.
     */
    public int getSelectedCount() {
        int count = 0;
        for (LeaveItem item : leaveList) {
            if (item.isSelected()) count++;
        }
        return count;
    }

    /**
     * Changing the items and then rebinding calls no listener, because binding detaches it before
     * setChecked.
     */
    public void selectAll(boolean selected) {
        for (LeaveItem item : leaveList) {
            item.setSelected(selected);
        }
        notifyDataSetChanged();
    }

    /**
     * An empty list counts as all checked, since 0 equals 0.
     */
    public boolean areAllItemsChecked() {
        return getSelectedCount() == leaveList.size();
    }

    @NonNull
    @Override
    public DateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DateHolder(LayoutInflater.from(context).inflate(R.layout.leave_cancel_date_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DateHolder holder, int position) {
        LeaveItem item = leaveList.get(position);
        // Without this, setChecked would fire the listener left from the holder's previous item
        // and write that state onto the wrong item.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(item.getDate());
        holder.checkBox.setChecked(item.isSelected());
        // The lambda captures this bind's item, so each later tap updates the row currently shown.
        holder.checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            item.setSelected(isChecked);
            listener.onChecked(item, isChecked);
        });
    }

    @Override
    public int getItemCount() {
        return leaveList.size();
    }

    static class DateHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        DateHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkBoxDate);
        }
    }
}
