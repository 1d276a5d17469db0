/*
 * The dialog that LeaveSearchableSpinner opens: a search box over the spinner's items. Typing
 * filters the list, and a tap hands the item back through SearchableItem and closes the dialog.
 */
package com.obvatra.mobileattendancenew.common.SearchableSpiner;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a titled dialog with a search box above a plain text list of the given items, plus an
 * optional positive button. newInstance stores the items and the setters store the title, button
 * and listeners. onCreateDialog reads all of them once, when it builds the views, so they must be
 * set before the dialog is shown. Each keystroke filters the list and is passed on to the text
 * listener. A tap returns the item in that row and its position in the filtered list, then closes
 * the dialog.
 */
public class LeaveSearchableListDialog extends DialogFragment implements SearchView.OnQueryTextListener {

    private List items;
    private ArrayAdapter listAdapter;
    private SearchableItem searchableItem;
    private OnSearchTextChanged onSearchTextChanged;
    private String strTitle;
    private String strPositiveButton;
    private DialogInterface.OnClickListener onClickListener;

    public static LeaveSearchableListDialog newInstance(List items) {
        LeaveSearchableListDialog dialog = new LeaveSearchableListDialog();
        dialog.items = items;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SearchView searchView = new SearchView(getActivity());
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        ListView listView = new ListView(getActivity());
        // The adapter works on its own copy of the items, or on an empty list when none were
        // given, so filtering and refreshData leave the caller's list unchanged.
        listAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, items != null ? new ArrayList(items) : new ArrayList());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // searchableItem must be set before the first tap. The item is read from the adapter,
            // so it is the filtered entry shown in that row.
            searchableItem.onSearchableItemClicked(listAdapter.getItem(position), position);
            dismiss();
        });
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(searchView);
        layout.addView(listView);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(strTitle).setView(layout);
        // A label set without a listener still adds a button; a tap on it only closes the dialog.
        if (strPositiveButton != null)
            builder.setPositiveButton(strPositiveButton, onClickListener);
        return builder.create();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's own handling, since the list is
        // already filtered on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        listAdapter.getFilter().filter(newText);
        if (onSearchTextChanged != null)
            onSearchTextChanged.onSearchTextChanged(newText);
        return true;
    }

    public void refreshData(List items) {
        // This needs the adapter that onCreateDialog builds, and it replaces every entry with the
        // new items.
        listAdapter.clear();
        listAdapter.addAll(items);
    }

    public void setOnSearchableItemClickListener(SearchableItem searchableItem) {
        this.searchableItem = searchableItem;
    }

    public void setOnSearchTextChangedListener(OnSearchTextChanged onSearchTextChanged) {
        this.onSearchTextChanged = onSearchTextChanged;
    }

    public void setTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    public void setPositiveButton(String strPositiveButton) {
        this.strPositiveButton = strPositiveButton;
    }

    public void setPositiveButton(String strPositiveButton, DialogInterface.OnClickListener onClickListener) {
        this.strPositiveButton = strPositiveButton;
        this.onClickListener = onClickListener;
    }

    public interface SearchableItem {
        void onSearchableItemClicked(Object item, int position);
    }

    public interface OnSearchTextChanged {
        void onSearchTextChanged(String strText);
    }
}
