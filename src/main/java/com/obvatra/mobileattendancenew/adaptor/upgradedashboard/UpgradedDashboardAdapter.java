/*
 * Module grid of the dashboard: each tile shows its icon, its label and, when the module has
 * unread notifications, their count. A tap reports the tile to the click listener.
 */
package com.obvatra.mobileattendancenew.adaptor.upgradedashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvatra.mobileattendancenew.R;

import java.util.ArrayList;

/**
 * Matches the tile list with the notification counts by moduleID at bind time. Both lists are held
 * by reference, so new counts show only after the owner updates the list and notifies the adapter.
 */
public class UpgradedDashboardAdapter extends RecyclerView.Adapter<UpgradedDashboardAdapter.ViewHolder> {

    public interface UpgradedDashboardAdapterClickListner {
        void onApplicationModuleClicked(Boolean fromMore, int position, UpgradedDashboardObject object);
    }

    private final ArrayList<UpgradedDashboardObject> items;
    private final ArrayList<UpgradedNotificationCountObject> counts;
    private final Context context;
    private final UpgradedDashboardAdapterClickListner listener;

    public UpgradedDashboardAdapter(ArrayList<UpgradedDashboardObject> items, ArrayList<UpgradedNotificationCountObject> counts,
                                    Context context, UpgradedDashboardAdapterClickListner listener) {
        this.items = items;
        this.counts = counts;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_upgraded_dashboard, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UpgradedDashboardObject object = items.get(position);
        // imageName holds a drawable resource id, so it is set directly as the image.
        holder.icon.setImageResource(object.imageName);
        holder.name.setText(object.moduleName);
        int count = 0;
        // Adds up every count entry whose moduleID matches, so duplicates accumulate: entries of 2
        // and 3 for the same module give a badge of 5. The scan runs over all counts for each tile
        // that is bound.
        for (UpgradedNotificationCountObject c : counts) {
            if (c.moduleID == object.moduleID) count += c.count;
        }
        holder.badge.setText(String.valueOf(count));
        // The badge is shown only when the sum is positive, so a total of zero or less shows
        // nothing.
        holder.badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // fromMore is always false from this grid. The object passed is the one bound to this
        // tile, and the position is read at tap time.
        holder.itemView.setOnClickListener(v -> listener.onApplicationModuleClicked(false, holder.getAdapterPosition(), object));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView badge;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.module_icon);
            name = view.findViewById(R.id.module_name);
            badge = view.findViewById(R.id.module_badge);
        }
    }
}
