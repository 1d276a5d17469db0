/*
 * List of titled rows: each row is a map from its title to the label/value pairs shown under it.
 * A tap reports whether the row carries an "Attachment" entry, and the row's position.
 */
package com.obvatra.mobileattendancenew.adaptor.PersonalParticular;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvatra.mobileattendancenew.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Each list element is read as a one-entry map: only its first entry is used, its key as the row
 * title and its inner map as the detail text. A tap reports the row's current position.
 */
public class ParticularCommonAdaptor extends RecyclerView.Adapter<ParticularCommonAdaptor.ViewHolder> {

    public interface ParticularAdaptorClickListener {
        void onParticularClickListener(Boolean isAttachmentRequired, int referenceNumber);
    }

    private final ArrayList<HashMap<String, HashMap<String, String>>> dataArrayList;
    private final Context context;
    private final ParticularAdaptorClickListener listener;

    public ParticularCommonAdaptor(ArrayList<HashMap<String, HashMap<String, String>>> dataArrayList, Context context, ParticularAdaptorClickListener listener) {
        this.dataArrayList = dataArrayList;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_particular_common, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // iterator().next() takes the first entry of the outer map; an empty map throws
        // NoSuchElementException here, and any further entries are ignored.
        Map.Entry<String, HashMap<String, String>> row = dataArrayList.get(position).entrySet().iterator().next();
        StringBuilder details = new StringBuilder();
        // Lines come out in the inner HashMap's iteration order, not the order the values were
        // put. For example, {"Name": "A", "Relation": "Spouse"} yields two lines such as "Name: A"
        // and "Relation: Spouse", with a newline only between entries so there is no trailing
        // break.
        for (Map.Entry<String, String> e : row.getValue().entrySet()) {
            if (details.length() > 0) details.append('\n');
            details.append(e.getKey()).append(": ").append(e.getValue());
        }
        holder.titleTextView.setText(row.getKey());
        holder.valueTextView.setText(details);
        // Only the key is checked, so an "Attachment" entry with an empty or null value still
        // reports true.
        boolean hasAttachment = row.getValue().containsKey("Attachment");
        // The position is read when the row is tapped, so it stays right after the list shifts.
        holder.itemView.setOnClickListener(v -> listener.onParticularClickListener(hasAttachment, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return dataArrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTextView;
        final TextView valueTextView;

        ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.particular_title_textview);
            valueTextView = itemView.findViewById(R.id.particular_value_textview);
        }
    }
}
