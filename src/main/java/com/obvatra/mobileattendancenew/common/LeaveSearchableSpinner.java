/*
 * A spinner that opens a searchable list dialog instead of its own dropdown, and can show a hint
 * entry until the user makes a first pick. The real adapter is kept in _arrayAdapter. While in
 * hint mode, the spinner itself displays a one-item adapter that holds only the hint. _isDirty
 * becomes true once a pick from the dialog swaps the real adapter back in. On touch, the adapter's
 * items are copied into _items and the dialog is shown, and picks come back through
 * onSearchableItemClicked. setOnSpinnerClickComplete has to be called before the first touch,
 * because that listener is called on every accepted touch.
 */
package com.obvatra.mobileattendancenew.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.common.SearchableSpiner.LeaveSearchableListDialog;

import java.util.ArrayList;
import java.util.List;

public class LeaveSearchableSpinner extends AppCompatSpinner implements View.OnTouchListener,
        LeaveSearchableListDialog.SearchableItem {

    public static final int NO_ITEM_SELECTED = -1;
    public ArrayAdapter _arrayAdapter;
    /**
     * Stays false until the first pick from the dialog; while false and a hint is set, the
     * selection getters report no selection.
     */
    public boolean _isDirty;
    public String selectedItem = "";
    /**
     * Filled from _arrayAdapter on each opening touch and on refresh; the dialog is created with
     * this list in init.
     */
    private List _items;
    /**
     * Makes the next setAdapter call skip the hint logic once, and is then reset.
     */
    private boolean _isFromInit;
    private LeaveSearchableListDialog _searchableListDialog;
    private OnSpinnerClickComplete _onSpinnerClickComplete;
    /**
     * Time of the last touch that passed the one-second throttle, from
     * SystemClock.elapsedRealtime.
     */
    private long mLastClicktime = 0;

    private Context _context;

    private String _strHintText;

    public LeaveSearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
        // Has to run before init, because init reads _strHintText to decide on hint mode.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SearchableSpinner);
        int cnt = arr.getIndexCount();


        for (int i = 0; i < cnt; i++) {
            int attr = arr.getIndex(i);
            switch (attr) {
                case R.styleable.SearchableSpinner_hintText:
                    _strHintText = arr.getString(attr);
                    break;
            }
        }
        arr.recycle();
        init();
    }

    /**
     * No attributes are read here, so _strHintText stays null and hint mode is off.
     */
    public LeaveSearchableSpinner(Context context) {
        super(context);
        _context = context;
        init();
    }

    public LeaveSearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attributes go only to the superclass, and the hint attribute is not read here.
        super(context, attrs, defStyleAttr);
        _context = context;
        init();
    }

    private void init() {
        _items = new ArrayList();
        _searchableListDialog = LeaveSearchableListDialog.newInstance(_items);
        _searchableListDialog.setOnSearchableItemClickListener(this);
        setOnTouchListener(this);
        // Picks up any adapter the superclass constructor has already set, or null if it set none.
        _arrayAdapter = (ArrayAdapter) getAdapter();
        if (!TextUtils.isEmpty(_strHintText)) {
            ArrayAdapter arrayAdapterHint = new ArrayAdapter(_context, android.R.layout.simple_list_item_1, new String[]{_strHintText});
            _isFromInit = true;
            // _isFromInit lets the hint adapter pass setAdapter once without being recorded.
            setAdapter(arrayAdapterHint);
        }
    }

    /**
     * Unwraps ContextWrapper base contexts until it finds an Activity, and returns null if none is
     * found.
     */
    private Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        return null;
    }

    @Override
    public Object getSelectedItem() {
        // In hint mode before any pick, this returns null instead of the hint entry.
        if (!TextUtils.isEmpty(_strHintText) && !_isDirty)
            return null;
        return super.getSelectedItem();
    }

    @Override
    public int getSelectedItemPosition() {
        if (!TextUtils.isEmpty(_strHintText) && !_isDirty)
            return NO_ITEM_SELECTED;
        return super.getSelectedItemPosition();
    }

    @Override
    public void onSearchableItemClicked(Object item, int position) {
        // The position comes from _items.indexOf rather than the position argument. With duplicate
        // items the first match is selected, and an item not in the list gives -1.
        selectedItem = item.toString();
        setSelection(_items.indexOf(item));
        // On the first pick the real adapter replaces the hint adapter; setting an adapter resets
        // the selection, so the selection is applied again afterwards.
        if (!_isDirty) {
            _isDirty = true;
            setAdapter(_arrayAdapter);
            setSelection(_items.indexOf(item));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Taps (ACTION_UP) within 1000 ms of the last accepted one return false and leave the time
        // unchanged. For example, after an accepted tap at 5000, a tap at 5600 is passed on
        // unhandled; the down event of a tap is not throttled.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (SystemClock.elapsedRealtime() - mLastClicktime < 1000) {
                return false;
            }
            mLastClicktime = SystemClock.elapsedRealtime();
        }
        _onSpinnerClickComplete.onSpinnerClicked(true);
        // While the dialog is added, touches are consumed without rebuilding the list.
        if (_searchableListDialog.isAdded())
            return true;
        // Only ACTION_UP rebuilds the list and opens the dialog; other accepted actions just
        // notify the listener and are consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (_arrayAdapter != null) {
                _items.clear();
                _arrayAdapter.notifyDataSetChanged();
                for (int i = 0; i < _arrayAdapter.getCount(); i++) {
                    _items.add(_arrayAdapter.getItem(i));
                }
                _arrayAdapter.notifyDataSetChanged();
                if (!_searchableListDialog.isVisible() && !_searchableListDialog.isAdded())
                    _searchableListDialog.show(scanForActivity(_context).getFragmentManager(), "TAG");
            }
        }
        _onSpinnerClickComplete.onSpinnerClicked(true);
        return true;
    }

    /**
     * Rebuilds _items from _arrayAdapter and hands it to the dialog only while the dialog is
     * added. An adapter must already be set.
     */
    public void refresh() {
        _items.clear();
        for (int i = 0; i < _arrayAdapter.getCount(); i++) {
            _items.add(_arrayAdapter.getItem(i));
        }
        _arrayAdapter.notifyDataSetChanged();
        if (_searchableListDialog.isAdded()) {
            _searchableListDialog.refreshData(_items);
        }
    }

    public void setOnSearchTextChangedListener(LeaveSearchableListDialog.OnSearchTextChanged onSearchTextChanged) {
        _searchableListDialog.setOnSearchTextChangedListener(onSearchTextChanged);
    }

    public void setOnSpinnerClickComplete(OnSpinnerClickComplete onSpinnerClickComplete) {
        _onSpinnerClickComplete = onSpinnerClickComplete;
    }

    public void setPositiveButton(String strPositiveButton) {
        _searchableListDialog.setPositiveButton(strPositiveButton);
    }

    public void setTitle(String strTitle) {
        _searchableListDialog.setTitle(strTitle);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // Under _isFromInit, the adapter is passed through once and is not stored as
        // _arrayAdapter.
        if (!_isFromInit) {
            _arrayAdapter = (ArrayAdapter) adapter;
            // The given adapter is remembered as the real one, but in hint mode before the first
            // pick the spinner displays a fresh one-item hint adapter instead.
            if (!TextUtils.isEmpty(_strHintText) && !_isDirty) {
                ArrayAdapter arrayAdapter = new ArrayAdapter(_context, android.R.layout.simple_list_item_1, new String[]{_strHintText});
                super.setAdapter(arrayAdapter);
            } else
                super.setAdapter(adapter);
        } else {
            _isFromInit = false;
            super.setAdapter(adapter);
        }
    }

    public void setPositiveButton(String strPositiveButton, DialogInterface.OnClickListener onClickListener) {
        _searchableListDialog.setPositiveButton(strPositiveButton, onClickListener);
    }

    /**
     * Called with true on every touch that passes the throttle, both before and after the dialog
     * handling.
     */
    public interface OnSpinnerClickComplete {
        void onSpinnerClicked(boolean isSpinnerClicked);
    }
}
