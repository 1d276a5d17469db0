/*
 * Spinner adaptor of a branch schedule row: shows the names in the branch_custom_spinner_item
 * layout, tinted while colorText is set (the user's own pick) and in the plain text colour
 * otherwise.
 */
package com.obvatra.mobileattendancenew.adaptor.BranchSchedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.obvatra.mobileattendancenew.R;

import java.util.List;

public class CustomBranchSpinnerAdaptor extends ArrayAdapter<String> {
    private boolean colorText;

    /** codes pair with names by index; the row reads them itself. */
    public CustomBranchSpinnerAdaptor(Context context, int resource, List<String> names, List<String> codes, boolean colorText) {
        super(context, resource, names);
        this.colorText = colorText;
    }

    public void setColorText(boolean colorText) {
        this.colorText = colorText;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTextColor(ContextCompat.getColor(getContext(), colorText ? R.color.dark_slate_blue : R.color.light_black));
        return view;
    }
}
