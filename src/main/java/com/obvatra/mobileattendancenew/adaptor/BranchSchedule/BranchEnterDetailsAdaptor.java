/*
 * Backs a paged RecyclerView of employee rows where each row offers branch, shift and reason
 * spinners filled from BranchShiftReasonModal records in Realm, plus a save button. Binding a row
 * fills the branch and reason spinners in setupSpinners, and each branch selection calls
 * bindEmployeeShifts to refill the shift spinner for that branch. Per-row choices are kept in maps
 * keyed by adapter position, so they outlive view recycling and must be cleared through removeAll
 * when the list is replaced. Saving hands the current codes and lists to the static click
 * listener, then rebuilds the three spinners around the saved codes.
 */
package com.obvatra.mobileattendancenew.adaptor.BranchSchedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.models.Branch.BranchShiftReasonModal;
import com.obvatra.mobileattendancenew.models.Branch.employee.response.Employee;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter that shows one EmployeeVH per employee, plus a LoadingVH footer while another page is
 * loading.
 */
public class BranchEnterDetailsAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows currently shown; getItemCount, getItemViewType and every bind read this list, and it
     * may also hold the empty footer Employee.
     */
    public final ArrayList<Employee> employees;
    /**
     * Every employee added since the last dateChange or removeAll; search and cancel clear only
     * employees, so this list keeps the full set.
     */
    public final ArrayList<Employee> allEmployees;
    /**
     * View type for employee rows; onCreateViewHolder inflates list_item_branch_employee_details
     * for it.
     */
    private static final int ITEM = 0;
    /**
     * View type for the footer; onCreateViewHolder inflates item_progress for it.
     */
    private static final int LOADING = 1;
    /**
     * True between addLoadingFooter and removeLoadingFooter; only while it is set is the last
     * position treated as the footer.
     */
    public boolean isLoadingAdded = false;
    /**
     * When true, the footer shows its error layout instead of the empty state; set through
     * showRetry.
     */
    public boolean retryPageLoad = false;
    public final Context context;
    /**
     * Last non-null message given to showRetry; the footer falls back to
     * R.string.error_msg_unknown while this is null.
     */
    public String errorMsg;
    /**
     * Static, so each new adapter replaces the listener used by every instance, including the save
     * and retry clicks of older ones.
     */
    public static BranchEnterDetailsAdaptorClickListner attachmentAdaptorClickListner;

    /**
     * These spinner lists live on the adapter, not on a holder, so each bind replaces the lists
     * that row listeners and the save button then read.
     */
    public List<String> branchNames;
    public List<String> reasonNames;
    public List<String> reasonCodes;
    public List<String> branchCodes;
    public List<String> shiftNames;
    public List<String> shiftCodes;
    /**
     * Branch code passed in by the caller; a row whose employee has no branch code and no user
     * choice preselects the entry with this code.
     */
    public String selectedBranchCode;
    /**
     * Code of the entry currently selected in each row's spinners, keyed by adapter position; the
     * save button sends these to the listener.
     */
    public Map<Integer,String> selectedBranchCodes;
    public Map<Integer,String> selectedShiftCodes;
    public Map<Integer,String> selectedReasonCodes;
    /**
     * Branch name the user picked by touch, keyed by adapter position; written only after a touch
     * on that row's branch spinner.
     */
    public Map<Integer,String> selectedBranchNames;
    /**
     * Codes recorded by the setXSpinner methods after a save, keyed by adapter position; while a
     * code is present, setupSpinners restores it instead of the employee record's value.
     */
    public Map<Integer,String> savedBranchCode;
    public Map<Integer,String> savedReasonCode;
    public Map<Integer,String> savedShiftCode;
    /**
     * Filled by the save button with the saved employee's code for that position; the restore
     * branches need this and a saved code both present.
     */
    public Map<Integer,String> savedEmployeeCode;

    /**
     * Set to true by the setXSpinner methods after a save; the next onItemSelected for that row
     * tints the shown text with hash_color, then clears both the flag and the touched flag.
     */
    public Map<Integer,Boolean> branchRebindFlag;
    public Map<Integer,Boolean> shiftRebindFlag;
    public Map<Integer,Boolean> reasonRebindFlag;

    /**
     * Set to true when the user touches a row's spinner; touched selections are the only ones
     * recorded into the index and position maps.
     */
    public Map<Integer,Boolean> branchTouched;
    public Map<Integer,Boolean> shiftTouched;
    public Map<Integer,Boolean> reasonTouched;
    /**
     * Spinner index the user last picked for each row, used to restore the choice when the row is
     * bound again.
     */
    public Map<Integer,Integer> branchIndex;
    public Map<Integer,Integer> reasonIndex;
    public Map<Integer,Integer> shiftIndex;
    /**
     * Stores the adapter position the pick was made at, keyed by that same position; setupSpinners
     * compares it with the holder's current position before tinting the text.
     */
    public Map<Integer,Integer> branchPosition;
    public Map<Integer,Integer> reasonPosition;
    public Map<Integer,Integer> shiftPosition;


    /**
     * Starts every per-row map empty and keeps the branchCategories argument unused; the click
     * listener is stored in the static field, not on this instance.
     */
    public BranchEnterDetailsAdaptor(Context context, BranchEnterDetailsAdaptorClickListner clickListner, String selectedBranchCode, ArrayList<BranchCategory>branchCategories) {
        this.context = context;
        this.selectedBranchCode = selectedBranchCode;
        shiftIndex = new HashMap<>();
        shiftPosition = new HashMap<>();
        savedShiftCode = new HashMap<>();
        savedEmployeeCode = new HashMap<>();
        savedReasonCode = new HashMap<>();
        savedBranchCode = new HashMap<>();
        selectedBranchCodes = new HashMap<>();
        selectedShiftCodes = new HashMap<>();
        selectedReasonCodes = new HashMap<>();
        reasonIndex = new HashMap<>();
        reasonPosition = new HashMap<>();
        branchIndex = new HashMap<>();
        new HashMap<>();
        selectedBranchNames = new HashMap<>();
        branchTouched = new HashMap<>();
        branchRebindFlag = new HashMap<>();
        shiftRebindFlag = new HashMap<>();
        reasonRebindFlag = new HashMap<>();
        shiftTouched = new HashMap<>();
        reasonTouched = new HashMap<>();
        branchPosition = new HashMap<>();

        // Both lists start empty, so getItemCount is 0 until addAll or add runs.
        employees = new ArrayList<>();
        allEmployees = new ArrayList<>();
        // Written through the instance, but this sets the static field shared by all adapters.
        this.attachmentAdaptorClickListner = clickListner;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always ITEM, even with a footer; otherwise the last position is LOADING
        // only while isLoadingAdded. Example: five entries with a footer gives LOADING at position
        // 4 and ITEM at 0 to 3.
        return (position == 0) ? ITEM : (position == employees.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    /**
     * Merges a page of employees into the list; type chooses how much is cleared first, then valid
     * entries are appended, one blank entry may be dropped, and the list is sorted with
     * EmployeeComparator.
     */
    public void addAll(List<Employee> remoteEmployees, String search, String type) {
        // Any non-null search string, empty included, makes a search clear the shown list, as does
        // cancel. Example: addAll(page, null, "search") clears nothing and just appends, like a
        // plain next page.
        if (type.equalsIgnoreCase("search") && ((search != null && !search.isEmpty()) || (search != null && search.equalsIgnoreCase(""))) || type.equalsIgnoreCase("cancel") ) {
            employees.clear();
        } else if (type.equalsIgnoreCase("dateChange")) {
            employees.clear();
            allEmployees.clear();

        }
        // A null or empty page leaves the lists as they are, but the sort and refresh below still
        // run.
        if (remoteEmployees != null) {
            if (remoteEmployees.size() > 0) {
                for (Employee employee : remoteEmployees) {
                    // Employees lacking a name or a code are never added, so every entry added
                    // here has both.
                    if (employee.getEmployeeName() != null &&!employee.getEmployeeName().isEmpty() && employee.getEmployeeCode() != null && !employee.getEmployeeCode().isEmpty()) {
                        this.add(employee);
                    }
                }
            }
        }
        // Refreshes rows after the appends; a second refresh follows once removal and sorting have
        // reordered the list.
        notifyDataSetChanged();
        List<Employee> before = new ArrayList<>(employees);
        // Keeps only the last index that lacks a code or name, so at most one such entry is
        // removed per call.
        int removeItem = -1;
        for (int i=0;i < employees.size();i++) {
            if (employees.get(i).getEmployeeCode() == null || employees.get(i).getEmployeeCode().isEmpty()
            || employees.get(i).getEmployeeName() == null || employees.get(i).getEmployeeName().isEmpty()) {
                removeItem = i;
            }
        }
        if(removeItem > -1) {
            employees.remove(removeItem);
        }
        // Sorting reorders employees only; allEmployees keeps insertion order, and the
        // position-keyed maps are remapped so they follow their employees.
        if (employees.size() > 0) {
            EmployeeComparator employeeComparator = new EmployeeComparator();
            Collections.sort(employees,employeeComparator);
        }
        remapPositions(before);
        notifyDataSetChanged();
    }

    /**
     * Appends to both lists and notifies an insert at the shown list's last index.
     */
    public void add(Employee mc) {
        employees.add(mc);
        allEmployees.add(mc);
        notifyItemInserted(employees.size() - 1);
    }

    /**
     * Moves every per-row entry to the position its employee has now; entries of an employee no
     * longer in the list are dropped.
     */
    private void remapPositions(List<Employee> before) {
        int[] newPos = new int[before.size()];
        for (int i = 0; i < before.size(); i++) {
            newPos[i] = -1;
            for (int j = 0; j < employees.size(); j++) {
                if (employees.get(j) == before.get(i)) {
                    newPos[i] = j;
                }
            }
        }
        remapKeys(selectedBranchCodes, newPos);
        remapKeys(selectedShiftCodes, newPos);
        remapKeys(selectedReasonCodes, newPos);
        remapKeys(selectedBranchNames, newPos);
        remapKeys(savedBranchCode, newPos);
        remapKeys(savedReasonCode, newPos);
        remapKeys(savedShiftCode, newPos);
        remapKeys(savedEmployeeCode, newPos);
        remapKeys(branchRebindFlag, newPos);
        remapKeys(shiftRebindFlag, newPos);
        remapKeys(reasonRebindFlag, newPos);
        remapKeys(branchTouched, newPos);
        remapKeys(shiftTouched, newPos);
        remapKeys(reasonTouched, newPos);
        remapKeys(branchIndex, newPos);
        remapKeys(reasonIndex, newPos);
        remapKeys(shiftIndex, newPos);
        remapPositionMap(branchPosition, newPos);
        remapPositionMap(reasonPosition, newPos);
        remapPositionMap(shiftPosition, newPos);
    }

    private <T> void remapKeys(Map<Integer, T> map, int[] newPos) {
        Map<Integer, T> copy = new HashMap<>(map);
        map.clear();
        for (Map.Entry<Integer, T> e : copy.entrySet()) {
            int key = e.getKey();
            if (key >= 0 && key < newPos.length) {
                if (newPos[key] >= 0) {
                    map.put(newPos[key], e.getValue());
                }
            } else {
                map.put(key, e.getValue());
            }
        }
    }

    /**
     * Same as remapKeys, and moves the values too, which are positions in these maps.
     */
    private void remapPositionMap(Map<Integer, Integer> map, int[] newPos) {
        remapKeys(map, newPos);
        for (Map.Entry<Integer, Integer> e : map.entrySet()) {
            Integer v = e.getValue();
            if (v != null && v >= 0 && v < newPos.length) {
                e.setValue(newPos[v]);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids follow position rather than the employee.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return employees == null ? 0 : employees.size();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The employee is read before the type check, so the footer position must also hold an
        // entry, which addLoadingFooter supplies.
        Employee employee = employees.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                EmployeeVH employeeVH = (EmployeeVH) holder;
                employeeVH.bindPhoto(employee);
                break;
            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;
                // Retry mode shows the error layout with the message and hides the progress bar.
                if (retryPageLoad) {
                    loadingVH.errorLayout.setVisibility(View.VISIBLE);
                    loadingVH.progressBar.setVisibility(View.GONE);

                    // Falls back to the generic error string when no message has been given.
                    loadingVH.errorText.setText(
                            errorMsg != null ?
                                    errorMsg :
                                    context.getString(R.string.error_msg_unknown));
                } else {
                    // Outside retry mode the error layout and the progress bar are both hidden.
                    loadingVH.errorLayout.setVisibility(View.GONE);
                    loadingVH.progressBar.setVisibility(View.GONE);
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than ITEM or LOADING.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                View viewItem = inflater.inflate(R.layout.list_item_branch_employee_details, parent, false);
                viewHolder = new EmployeeVH(viewItem);
                break;
            case LOADING:
                View viewLoading = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(viewLoading);
                break;
        }
        return viewHolder;
    }

    /**
     * Clears both lists and every per-row map so that choices from the old data cannot reappear at
     * the same positions.
     */
    public void removeAll() {
        employees.clear();
        allEmployees.clear();
        branchTouched.clear();
        shiftTouched.clear();
        reasonTouched.clear();
        selectedBranchNames.clear();
        branchPosition.clear();
        reasonPosition.clear();
        branchPosition.clear();
        savedBranchCode.clear();
        savedReasonCode.clear();
        savedShiftCode.clear();
        branchIndex.clear();
        reasonIndex.clear();
        shiftIndex.clear();
        selectedBranchCodes.clear();
        selectedShiftCodes.clear();
        selectedReasonCodes.clear();
        branchRebindFlag.clear();
        reasonRebindFlag.clear();
        shiftRebindFlag.clear();
        savedEmployeeCode.clear();

        notifyDataSetChanged();
    }

    /**
     * Sets the flag before adding so the new last position is reported as LOADING; the blank
     * Employee goes into allEmployees too.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new Employee());
    }

    /**
     * Clears the flag, then drops the last entry from employees only when it is the blank footer
     * (employee rows always have a code); an empty list is left alone.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = employees.size() - 1;
        // position >= 0 guards the empty list before getItem is called.
        if (position >= 0 && getItem(position).getEmployeeCode() == null) {
            employees.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside employees, as ArrayList.get does.
     */
    public Employee getItem(int position) {
        return employees.get(position);
    }

    /**
     * Switches the footer between retry and empty state and asks for the last position to be
     * rebound.
     */
    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(employees.size() - 1);
        // A null message keeps the previous one, so a retry shown again reuses the last text.
        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Holder for one employee row: code and name labels, three spinners and a save button.
     */
    public class EmployeeVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView employeeCodeView;
        public final TextView employeeNameView;
        public final Spinner shiftSpinner;
        public final Spinner branchSpinner;
        public final Spinner reasonSpinner;
        public final Button saveButton;

        public EmployeeVH(View itemView) {
            super(itemView);
            // Row clicks go to the empty onClick below.
            itemView.setOnClickListener(this);
            this.employeeCodeView = itemView.findViewById(R.id.employee_code_text_view);
            this.employeeNameView = itemView.findViewById(R.id.employee_name_text_view);
            this.shiftSpinner = itemView.findViewById(R.id.shift_name_text_view);
            this.branchSpinner = itemView.findViewById(R.id.branch_name_text_view);
            this.reasonSpinner = itemView.findViewById(R.id.reason_text_view);
            this.saveButton = itemView.findViewById(R.id.saveBranchEmployee);
            // Placeholder listener; bindEmployeeShifts replaces it on every bind with the one that
            // actually saves.
            this.saveButton.setOnClickListener(this);
        }

        /**
         * Sets the labels, puts a one-entry NONE adapter on each spinner with an empty code, then
         * lets setupSpinners load the real data.
         */
        public void bindPhoto(Employee employee) {
            employeeCodeView.setText(employee.getEmployeeCode());
            employeeNameView.setText(Utility.capitalizeFirstLetter(employee.getEmployeeName()));

            // NONE pairs with the empty code "" so that a row with no choice still has a code to
            // send.
            branchNames = new ArrayList<>();
            branchCodes = new ArrayList<>();
            branchCodes.add("");
            branchNames.add("NONE");

            CustomBranchSpinnerAdaptor customBranchSpinnerAdaptor = new CustomBranchSpinnerAdaptor(context, R.layout.branch_custom_spinner_item, branchNames,branchCodes,false);
            customBranchSpinnerAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            branchSpinner.setAdapter(customBranchSpinnerAdaptor);

            reasonNames = new ArrayList<>();
            shiftNames = new ArrayList<>();
            branchCodes = new ArrayList<>();
            reasonCodes = new ArrayList<>();
            shiftCodes = new ArrayList<>();

            reasonNames.add("NONE");
            reasonCodes.add("");

            CustomBranchSpinnerAdaptor customReasonAdaptor = new CustomBranchSpinnerAdaptor(context, R.layout.branch_custom_spinner_item, reasonNames,reasonCodes,false);
            customReasonAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            reasonSpinner.setAdapter(customReasonAdaptor);

            shiftNames.add("NONE");
            shiftCodes.add("");

            CustomBranchSpinnerAdaptor customShiftAdaptor = new CustomBranchSpinnerAdaptor(context, R.layout.branch_custom_spinner_item, shiftNames,shiftCodes,false);
            customShiftAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            shiftSpinner.setAdapter(customShiftAdaptor);

            // setupSpinners clears the same lists and refills them from Realm, so the NONE
            // placeholders last only until it runs.
            setupSpinners(employee);
        }

        /**
         * Loads branches and reasons from Realm, attaches selection listeners, then selects a
         * start entry per spinner: the employee record's value first, else a saved code, else the
         * user's earlier pick, else a default.
         */
        public final void setupSpinners(Employee employee) {
            String branchName = employee.getBranchName();
            String branchCode = employee.getBranchCode();
            String reasonName = employee.getReasonName();

            // Cleared in place, so the placeholder adapters that hold these same lists see the
            // change.
            branchNames.clear();
            branchCodes.clear();
            reasonNames.clear();
            reasonCodes.clear();

            // Realm is opened just for this read and closed in finally even when the transaction
            // throws.
            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        // Every BranchShiftReasonModal record is read, and the branches and
                        // reasons of all records are joined in record order.
                        RealmResults<BranchShiftReasonModal> branchCategoryRealmResults = realm.where(BranchShiftReasonModal.class).findAll();
                        int k = 0;
                        int l = 0;
                        for (int i = 0; i < branchCategoryRealmResults.size(); i++) {
                            if (branchCategoryRealmResults.get(i) != null && branchCategoryRealmResults.get(i).getBranchList() != null) {
                                for (int j = 0; j < branchCategoryRealmResults.get(i).getBranchList().size(); j++) {
                                    // k starts at 0 and rises by one per add, so add(k, ...)
                                    // appends, and names and codes stay index-aligned.
                                    branchNames.add(k,branchCategoryRealmResults.get(i).getBranchList().get(j).getBranchName());
                                    branchCodes.add(k,branchCategoryRealmResults.get(i).getBranchList().get(j).getBranchCode());
                                    k++;
                                }
                            }



                            if (branchCategoryRealmResults.get(i) != null && branchCategoryRealmResults.get(i).getReasonList() != null) {
                                for (int j = 0; j < branchCategoryRealmResults.get(i).getReasonList().size(); j++) {
                                    reasonNames.add(l,branchCategoryRealmResults.get(i).getReasonList().get(j).getReasonName());
                                    reasonCodes.add(l,branchCategoryRealmResults.get(i).getReasonList().get(j).getReasonCode());
                                    l++;
                                }
                            }
                        }
                    }
                });
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }

            int idx = -1;
            for (int l=0;l<branchNames.size();l++) {
                if (branchNames.get(l).equals("NONE")) {
                    idx = l;
                }
            }
            if (idx > -1) {
                // Names and codes are swapped together so that index i in one list still pairs
                // with index i in the other.
                Collections.swap(branchNames,idx,0);
                Collections.swap(branchCodes,idx,0);
            }

            // A new adapter over the refilled lists, so the spinner's indexes match branchNames
            // and branchCodes.
            CustomBranchSpinnerAdaptor customBranchSpinnerAdaptor = new CustomBranchSpinnerAdaptor(context, R.layout.branch_custom_spinner_item, branchNames,branchCodes,false);
            customBranchSpinnerAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            branchSpinner.setAdapter(customBranchSpinnerAdaptor);


            // Returning false leaves the touch to the spinner so it still opens; the flag only
            // marks that the user, not the code, made the next selection.
            branchSpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    branchTouched.put(getAbsoluteAdapterPosition(),
                            true);
                    return false;
                }
            });

            // Runs for both user and programmatic selections: maps the shown name back to its
            // code, records touched picks, and reloads the shift spinner for the chosen branch.
            branchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    if (adapterView.getItemAtPosition(position) != null) {
                        String selectedName = adapterView.getItemAtPosition(position).toString();
                        // A flag set after a save marks the first selection since then; the shown
                        // text is tinted, and the touched flag is reset so this selection is not
                        // recorded as a user pick.
                        if (branchRebindFlag.get(getAbsoluteAdapterPosition()) != null && branchRebindFlag.get(getAbsoluteAdapterPosition())) {
                            if (adapterView.getChildAt(0) != null) {
                                ((TextView)(adapterView.getChildAt(0))).setTextColor(context.getResources().getColor(R.color.hash_color));
                            }
                            branchRebindFlag.put(getAbsoluteAdapterPosition(),false);
                            branchTouched.put(getAbsoluteAdapterPosition(),false);
                        }
                        // Looks up by name, ignoring case; with duplicate names the last match
                        // wins for idx and the code.
                        int idx = -1;
                        for(int i=0;i<branchNames.size();i++) {
                            if (selectedName.equalsIgnoreCase(branchNames.get(i))) {
                                selectedBranchCodes.put(getAbsoluteAdapterPosition(),branchCodes.get(i));
                                branchSpinner.setSelection(i);
                                idx = i;
                                // Only touched selections are remembered, so programmatic restores
                                // never overwrite a user's pick.
                                if (branchTouched.get(getAbsoluteAdapterPosition()) != null && branchTouched.get(getAbsoluteAdapterPosition())) {
                                    selectedBranchNames.put(getAbsoluteAdapterPosition(),
                                            branchNames.get(i));
                                    branchPosition.put(getAbsoluteAdapterPosition(),
                                            getAbsoluteAdapterPosition());
                                    branchIndex.put(getAbsoluteAdapterPosition(),i);
                                }

                            }
                        }

                        // Every selection that found a name rebuilds the shift spinner for that
                        // branch, so the shift list always follows the branch shown.
                        if (branchNames.size() > 0 && branchCodes.size() > 0 && idx > -1) {
                            branchSpinner.setSelection(idx);
                            bindEmployeeShifts(employee, branchCodes.get(idx), branchNames.get(idx));
                        } else if (idx==-1) {
                            branchSpinner.setSelection(idx);
                            bindEmployeeShifts(employee, branchCodes.get(0), branchNames.get(0));
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    selectedBranchCodes.put(getAbsoluteAdapterPosition(),
                            branchCode);

                }
            });


            // Index of the NONE entry after the swap, or -1 if the data holds none.
            int bnidx = -1;
            for(int i=0;i<branchNames.size();i++) {
                if (branchNames.get(i).equalsIgnoreCase("NONE")) {
                    bnidx = i;
                }
            }

            // Index of the caller's selectedBranchCode, or -1 when no entry has that code.
            int idx1 = -1;
            for(int i=0;i<branchCodes.size();i++) {
                if (branchCodes.get(i).equalsIgnoreCase(selectedBranchCode)) {
                    idx1 = i;
                }
            }

            // First priority: the employee record names a branch, nothing has been saved for this
            // row and the user has not touched it. A name not found leaves idx3 at 0, the first
            // entry.
            if (branchName != null && !branchName.isEmpty() && branchNames.size() > 0 && savedBranchCode.get(getAbsoluteAdapterPosition()) == null && (branchTouched.get(getAbsoluteAdapterPosition()) == null  || (branchTouched.get(getAbsoluteAdapterPosition()) != null && !branchTouched.get(getAbsoluteAdapterPosition())))) {
                int idx3 = 0;
                for (int i = 0; i < branchNames.size(); i++) {
                    if (branchNames.get(i).equalsIgnoreCase(branchName) ) {
                        idx3 = i;
                    }
                }

                customBranchSpinnerAdaptor.setColorText(false);
                branchSpinner.setSelection(idx3);
            } else if (savedBranchCode.get(getAbsoluteAdapterPosition()) != null  && savedEmployeeCode.get(getAbsoluteAdapterPosition()) != null) {
                int idx2 = -1;
                for(int i=0;i<branchCodes.size();i++) {
                    if (branchCodes.get(i).equalsIgnoreCase(savedBranchCode.get(getAbsoluteAdapterPosition()))) {
                        idx2 = i;
                    }
                }

                if (idx2 > -1 && employee.getEmployeeName().equalsIgnoreCase(savedEmployeeCode.get(getAbsoluteAdapterPosition()))) {
                    customBranchSpinnerAdaptor.setColorText(false);
                    branchSpinner.setSelection(idx2);
                } else {
                    customBranchSpinnerAdaptor.setColorText(false);
                    if (idx2 > -1) {
                        branchSpinner.setSelection(idx2);
                    } else {
                        if(bnidx>-1) {
                            branchSpinner.setSelection(bnidx);
                        } else {
                            branchSpinner.setSelection(0);
                        }
                    }
                }
            } else {
                // Third priority: a touched pick remembered for this position is restored, and the
                // text is tinted only when the pick was made at this same position and is neither
                // NONE nor index 0.
                if (branchIndex.get(getAbsoluteAdapterPosition()) != null) {
                    if (branchPosition.get(getAbsoluteAdapterPosition())  != null && branchTouched.get(getAbsoluteAdapterPosition()) != null) {
                        // Example: the user picked index 3 on row 2 with NONE at 0, giving
                        // branchIndex {2:3}, branchPosition {2:2} and branchTouched {2:true}, so
                        // the text is tinted.
                        if (branchPosition.get(getAbsoluteAdapterPosition()) == getAbsoluteAdapterPosition() && bnidx != branchIndex.get(getAbsoluteAdapterPosition()) && branchIndex.get(getAbsoluteAdapterPosition()) != 0 && branchTouched.get(getAbsoluteAdapterPosition())) {
                            customBranchSpinnerAdaptor.setColorText(true);
                        } else {
                            customBranchSpinnerAdaptor.setColorText(false);
                        }
                    } else {
                        customBranchSpinnerAdaptor.setColorText(false);
                    }

                    branchSpinner.setSelection(branchIndex.get(getAbsoluteAdapterPosition()));
                } else {
                    // No record value, no save and no pick: the caller's branch is used only when
                    // the employee has no branch code, otherwise NONE, else index 0.
                    customBranchSpinnerAdaptor.setColorText(false);
                    if (idx1 > -1 && branchCode == null) {
                        branchSpinner.setSelection(idx1);
                    } else {
                        if(bnidx>-1) {
                            branchSpinner.setSelection(bnidx);
                        } else {
                            branchSpinner.setSelection(0);
                        }

                    }

                }
            }


            // The reason spinner follows the same steps as the branch spinner, without a dependent
            // spinner and without a caller-supplied default.
            int bridx = -1;
            for(int i=0;i<reasonNames.size();i++) {
                if (reasonNames.get(i).equals("NONE")) {
                    bridx = i;
                }
            }
            if (bridx > -1) {
                Collections.swap(reasonNames,bridx,0);
                Collections.swap(reasonCodes,bridx,0);
            }

            // Built over the refilled reason lists so that spinner indexes match reasonNames and
            // reasonCodes.
            CustomBranchSpinnerAdaptor customReasonAdaptor = new CustomBranchSpinnerAdaptor(context, R.layout.branch_custom_spinner_item, reasonNames,reasonCodes,false);
            customReasonAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            reasonSpinner.setAdapter(customReasonAdaptor);

            // Same as the branch touch flag: returns false so the spinner still opens.
            reasonSpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    reasonTouched.put(getAbsoluteAdapterPosition(),
                            true);
                    return false;
                }
            });

            // Maps the shown reason name back to its code and records the index and position only
            // for touched selections.
            reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    if (adapterView.getItemAtPosition(position) != null) {
                        String selectedName = adapterView.getItemAtPosition(position).toString();
                        // The first selection after a save tints the text and clears the touched
                        // flag, just as for the branch spinner.
                        if (reasonRebindFlag.get(getAbsoluteAdapterPosition()) != null && reasonRebindFlag.get(getAbsoluteAdapterPosition())) {
                            if (adapterView.getChildAt(0) != null) {
                                ((TextView)(adapterView.getChildAt(0))).setTextColor(context.getResources().getColor(R.color.hash_color));
                            }
                             reasonRebindFlag.put(getAbsoluteAdapterPosition(),false);
                             reasonTouched.put(getAbsoluteAdapterPosition(),false);
                        }
                        // Name lookup ignores case; every matching index writes the code, so with
                        // duplicates the last one wins.
                        for(int i=0;i<reasonNames.size();i++) {
                            if (selectedName.equalsIgnoreCase(reasonNames.get(i))) {
                                selectedReasonCodes.put(getAbsoluteAdapterPosition(),reasonCodes.get(i));
                                reasonSpinner.setSelection(i);
                                if (reasonTouched.get(getAbsoluteAdapterPosition()) != null && reasonTouched.get(getAbsoluteAdapterPosition())) {
                                    reasonPosition.put(getAbsoluteAdapterPosition(),
                                            getAbsoluteAdapterPosition());
                                    reasonIndex.put(getAbsoluteAdapterPosition(),i);

                                }

                            }
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    selectedReasonCodes.put(getAbsoluteAdapterPosition(),
                            employee.getReasonCode());
                }
            });

            int ridx = -1;
            for(int i=0;i<reasonNames.size();i++) {
                if (reasonNames.get(i).equalsIgnoreCase("NONE")) {
                    ridx = i;
                }
            }


            // Selects the record's reason name while nothing is saved or touched; with no match,
            // idx4 stays 0.
            if (reasonName != null && !reasonName.isEmpty() && reasonNames.size() > 0 && savedReasonCode.get(getAbsoluteAdapterPosition()) == null && (reasonTouched.get(getAbsoluteAdapterPosition()) == null  || (reasonTouched.get(getAbsoluteAdapterPosition()) != null && !reasonTouched.get(getAbsoluteAdapterPosition())))) {
                int idx4 = 0;
                for (int i = 0; i < reasonNames.size(); i++) {
                    if (reasonNames.get(i).equalsIgnoreCase(reasonName)) {
                        idx4 = i;
                    }
                }
                customReasonAdaptor.setColorText(false);
                reasonSpinner.setSelection(idx4);
            } else if (savedReasonCode.get(getAbsoluteAdapterPosition()) != null && savedEmployeeCode.get(getAbsoluteAdapterPosition()) != null) {
                int idx5 = -1;
                for(int i=0;i<reasonCodes.size();i++) {
                    if (reasonCodes.get(i).equalsIgnoreCase(savedReasonCode.get(getAbsoluteAdapterPosition()))) {
                        idx5 = i;
                    }
                }

                customReasonAdaptor.setColorText(false);
                if (idx5 > -1 && employee.getEmployeeName().equalsIgnoreCase(savedEmployeeCode.get(getAbsoluteAdapterPosition()))) {
                    reasonSpinner.setSelection(idx5);
                } else if (idx5 > -1){
                    reasonSpinner.setSelection(idx5);
                } else {
                    if(ridx>-1) {
                        reasonSpinner.setSelection(ridx);
                    } else {
                        reasonSpinner.setSelection(0);
                    }
                }
            } else {
                // Restores a remembered touched pick, tinting it under the same position, non-NONE
                // and non-zero rule as the branch spinner.
                if (reasonIndex.get(getAbsoluteAdapterPosition()) != null) {
                    if (reasonPosition.get(getAbsoluteAdapterPosition())  != null && reasonTouched.get(getAbsoluteAdapterPosition()) != null) {
                        if (reasonPosition.get(getAbsoluteAdapterPosition()) == getAbsoluteAdapterPosition() && ridx != reasonIndex.get(getAbsoluteAdapterPosition()) && reasonIndex.get(getAbsoluteAdapterPosition()) != 0 && reasonTouched.get(getAbsoluteAdapterPosition())) {
                            customReasonAdaptor.setColorText(true);
                        } else {
                            customReasonAdaptor.setColorText(false);
                        }
                    } else {
                        customReasonAdaptor.setColorText(false);
                    }
                    reasonSpinner.setSelection(reasonIndex.get(getAbsoluteAdapterPosition()));
                } else {
                    customReasonAdaptor.setColorText(false);
                    if(ridx>-1) {
                        reasonSpinner.setSelection(ridx);
                    } else {
                        reasonSpinner.setSelection(0);
                    }
                }
            }


        }

        /**
         * Called after a save: records the code chosen for this row, raises the rebind flag, and
         * rebuilds the branch spinner around that code. A null, empty or unknown code selects
         * index 0.
         */
        public final void setBranchSpinner(String branchCode, List branchCodeData, List branchNameData) {
            int idx = 0;
            // An empty branchCodeData makes get(idx) below throw, so callers must pass at least
            // one entry.
            if (branchCode != null && !branchCode.isEmpty() && branchCodeData.size() > 0) {
                for (int n = 0; n < branchCodeData.size(); n++) {
                    if (((String) branchCodeData.get(n)).equalsIgnoreCase(branchCode)) {
                        idx = n;
                    }
                }
            } else if (branchCode != null) {
                branchCode.equalsIgnoreCase("");
            }
            // The code stored is the list entry at idx, so an unknown code saves the first entry's
            // code.
            savedBranchCode.put(getAbsoluteAdapterPosition(),
                    (String) branchCodeData.get(idx));
            // Raised before setSelection so that the selection this triggers is handled as a
            // rebind, not a user pick.
            branchRebindFlag.put(getAbsoluteAdapterPosition(),
                    true);
            CustomBranchSpinnerAdaptor customBranchSpinnerAdaptor = new CustomBranchSpinnerAdaptor(context, R.layout.branch_custom_spinner_item, branchNameData,branchCodeData,false);
            customBranchSpinnerAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            branchSpinner.setAdapter(customBranchSpinnerAdaptor);
            // The two-argument form animates the jump to the index.
            branchSpinner.setSelection(idx,true);
        }

        /**
         * Same as setBranchSpinner for the reason spinner: saves the matched code, raises the
         * rebind flag and selects it, with index 0 for an unknown code.
         */
        public final void setReasonSpinner(String reasonCode, List reasonCodeData, List reasonNameData) {
            int idx = 0;
            if (reasonCode != null && !reasonCode.isEmpty() && reasonCodeData.size() > 0) {
                for (int n = 0; n < reasonCodeData.size(); n++) {
                    if (((String) reasonCodeData.get(n)).equalsIgnoreCase(reasonCode)) {
                        idx = n;
                    }
                }
            } else if (reasonCode != null) {
                reasonCode.equalsIgnoreCase("");
            }

            savedReasonCode.put(getAbsoluteAdapterPosition(),
                    (String) reasonCodeData.get(idx));

            reasonRebindFlag.put(getAbsoluteAdapterPosition(),
                    true);
            CustomBranchSpinnerAdaptor customBranchSpinnerAdaptor = new CustomBranchSpinnerAdaptor(context, R.layout.branch_custom_spinner_item, reasonNameData,reasonCodeData,false);
            customBranchSpinnerAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            reasonSpinner.setAdapter(customBranchSpinnerAdaptor);
            reasonSpinner.setSelection(idx);
        }

        /**
         * Same as setBranchSpinner for the shift spinner; the lists passed in are the per-bind
         * shift lists captured by the save button.
         */
        public final void setShiftSpinner(String shiftCode, List shiftCodeData, List shiftNameData) {
            int idx = 0;
            if (shiftCode != null && !shiftCode.isEmpty() && shiftCodeData.size() > 0) {
                for (int n = 0; n < shiftCodeData.size(); n++) {
                    if (((String) shiftCodeData.get(n)).equalsIgnoreCase(shiftCode)) {
                        idx = n;
                    }
                }
            } else if (shiftCode != null) {
                shiftCode.equalsIgnoreCase("");
            }

            savedShiftCode.put(getAbsoluteAdapterPosition(),
                    shiftCodeData.isEmpty() ? null : (String) shiftCodeData.get(idx));

            shiftRebindFlag.put(getAbsoluteAdapterPosition(),
                    true);
            CustomBranchSpinnerAdaptor customBranchSpinnerAdaptor = new CustomBranchSpinnerAdaptor(context, R.layout.branch_custom_spinner_item, shiftNameData,shiftCodeData,false);
            customBranchSpinnerAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            shiftSpinner.setAdapter(customBranchSpinnerAdaptor);
            shiftSpinner.setSelection(idx);
        }

        /**
         * Loads the shifts of one branch from Realm into both the shared shift lists and fresh
         * local lists, attaches the shift listeners, picks a start shift, and wires the save
         * button around the current choices.
         */
        public final void bindEmployeeShifts(Employee employee,String branchCode,String branchName) {
            String shiftName = employee.getShiftName();
            // Local lists belong to this bind alone; the shift listener and the save button
            // capture them, while shiftNames and shiftCodes are shared adapter fields.
            List<String> shiftNameList = new ArrayList<>();
            List<String> shiftCodeList = new ArrayList<>();
            shiftNames.clear();
            shiftCodes.clear();
            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        // Scans every record's branch list; the shifts of the first matching
                        // branch in each record are appended.
                        RealmResults<BranchShiftReasonModal> branchCategoryRealmResults = realm.where(BranchShiftReasonModal.class).findAll();
                        int l=0;
                        for (int i = 0; i < branchCategoryRealmResults.size(); i++) {
                            if (branchCategoryRealmResults.get(i) != null && branchCategoryRealmResults.get(i).getBranchList() != null) {
                                for (int j = 0; j < branchCategoryRealmResults.get(i).getBranchList().size(); j++) {
                                    // NONE is matched by branch name, any other choice by branch
                                    // code. Example: choosing NONE loads the shifts of a branch
                                    // stored under the name NONE, whatever its code.
                                    if (branchName.equalsIgnoreCase("NONE")) {
                                        if (branchCategoryRealmResults.get(i).getBranchList().get(j).getBranchName().equalsIgnoreCase(branchName)) {
                                            for (int m=0;m<branchCategoryRealmResults.get(i).getBranchList().get(j).getShiftList().size();m++) {
                                                shiftNames.add(l, branchCategoryRealmResults.get(i).getBranchList().get(j).getShiftList().get(m).getShiftName());
                                                shiftCodes.add(l, branchCategoryRealmResults.get(i).getBranchList().get(j).getShiftList().get(m).getShiftCode());
                                                shiftNameList.add(l, branchCategoryRealmResults.get(i).getBranchList().get(j).getShiftList().get(m).getShiftName());
                                                shiftCodeList.add(l, branchCategoryRealmResults.get(i).getBranchList().get(j).getShiftList().get(m).getShiftCode());
                                                l++;
                                            }
                                            // Stops scanning this record's branches after the
                                            // first match, so later duplicates within the record
                                            // add nothing.
                                            break;
                                        }
                                    } else {
                                        if (branchCategoryRealmResults.get(i).getBranchList().get(j).getBranchCode().equalsIgnoreCase(branchCode)) {
                                            for (int m=0;m<branchCategoryRealmResults.get(i).getBranchList().get(j).getShiftList().size();m++) {
                                                shiftNames.add(l, branchCategoryRealmResults.get(i).getBranchList().get(j).getShiftList().get(m).getShiftName());
                                                shiftCodes.add(l, branchCategoryRealmResults.get(i).getBranchList().get(j).getShiftList().get(m).getShiftCode());
                                                shiftNameList.add(l, branchCategoryRealmResults.get(i).getBranchList().get(j).getShiftList().get(m).getShiftName());
                                                shiftCodeList.add(l, branchCategoryRealmResults.get(i).getBranchList().get(j).getShiftList().get(m).getShiftCode());
                                                l++;
                                            }
                                            break;
                                        }
                                    }


                                }
                            }
                        }
                    }
                });
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }

            int idx = -1;
            for (int l=0;l<shiftNames.size();l++) {
                if (shiftNames.get(l).equals("NONE")) {
                    idx = l;
                }
            }

            if (idx > -1) {
                Collections.swap(shiftNames,idx,0);
                Collections.swap(shiftCodes,idx,0);
            }

            int idx10 = -1;
            for (int l=0;l<shiftNameList.size();l++) {
                if (shiftNameList.get(l).equals("NONE")) {
                    idx10 = l;
                }
            }

            if (idx10 > -1) {
                Collections.swap(shiftNameList,idx,0);
                Collections.swap(shiftCodeList,idx,0);
            }

            // The shift spinner shows the local lists, so its indexes match shiftNameList and
            // shiftCodeList.
            CustomBranchSpinnerAdaptor customBranchSpinnerAdaptor = new CustomBranchSpinnerAdaptor(context, R.layout.branch_custom_spinner_item, shiftNameList,shiftCodeList,false);
            customBranchSpinnerAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            shiftSpinner.setAdapter(customBranchSpinnerAdaptor);

            // Marks the row's shift spinner as touched by the user; returning false lets the
            // drop-down open.
            shiftSpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    shiftTouched.put(getAbsoluteAdapterPosition(),
                            true);
                    return false;
                }
            });

            // Maps the shown shift name back to its code through the local lists and records the
            // index and position only for touched selections.
            shiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    if (adapterView.getItemAtPosition(position) != null) {
                        String selectedName = adapterView.getItemAtPosition(position).toString();
                        if (shiftRebindFlag.get(getAbsoluteAdapterPosition()) != null && shiftRebindFlag.get(getAbsoluteAdapterPosition())) {
                            if (adapterView.getChildAt(0) != null) {
                                ((TextView)(adapterView.getChildAt(0))).setTextColor(context.getResources().getColor(R.color.hash_color));
                            }
                            shiftRebindFlag.put(getAbsoluteAdapterPosition(),false);
                            shiftTouched.put(getAbsoluteAdapterPosition(),false);
                        }
                        // Name lookup ignores case; every matching index writes the code, so with
                        // duplicates the last one wins.
                        for(int i=0;i<shiftNameList.size();i++) {
                            if (selectedName.equalsIgnoreCase(shiftNameList.get(i))) {
                                selectedShiftCodes.put(getAbsoluteAdapterPosition(),shiftCodeList.get(i));
                                shiftSpinner.setSelection(i);
                                if (shiftTouched.get(getAbsoluteAdapterPosition()) != null && shiftTouched.get(getAbsoluteAdapterPosition())) {
                                    shiftPosition.put(getAbsoluteAdapterPosition(),
                                            getAbsoluteAdapterPosition());
                                    shiftIndex.put(getAbsoluteAdapterPosition(),i);

                                }
                            }
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    selectedShiftCodes.put(getAbsoluteAdapterPosition(),
                            employee.getShiftCode());
                }
            });

            // Index of NONE in the local shift list, or -1.
            int idx3 = -1;
            for(int i=0;i<shiftNameList.size();i++) {
                if (shiftNameList.get(i).equalsIgnoreCase("NONE")) {
                    idx3 = i;
                }
            }


            // Selects the record's shift name while no branch has been saved for this row and the
            // shift spinner is untouched; with no match, idx5 stays 0.
            if (shiftName != null && !shiftName.isEmpty() && shiftNameList.size() > 0 && savedBranchCode.get(getAbsoluteAdapterPosition()) == null && (shiftTouched.get(getAbsoluteAdapterPosition()) == null  || (shiftTouched.get(getAbsoluteAdapterPosition()) != null && !shiftTouched.get(getAbsoluteAdapterPosition())))) {
                int idx5 = 0;
                for (int i = 0; i < shiftNameList.size(); i++) {
                    if (shiftNameList.get(i).equalsIgnoreCase(shiftName)) {
                        idx5 = i;
                    }
                }
                customBranchSpinnerAdaptor.setColorText(false);
                shiftSpinner.setSelection(idx5);
            } else if (savedShiftCode.get(getAbsoluteAdapterPosition()) != null && savedEmployeeCode.get(getAbsoluteAdapterPosition()) != null) {
                int idx6 = -1;
                for(int i=0;i<shiftCodes.size();i++) {
                    if (shiftCodes.get(i).equalsIgnoreCase(savedShiftCode.get(getAbsoluteAdapterPosition()))) {
                        idx6 = i;
                    }
                }
                customBranchSpinnerAdaptor.setColorText(false);
                if (idx6 > -1 && employee.getEmployeeName().equalsIgnoreCase(savedEmployeeCode.get(getAbsoluteAdapterPosition()))) {
                    shiftSpinner.setSelection(idx6);
                } else if (idx6 > -1){
                    shiftSpinner.setSelection(idx6);
                } else {
                    if (idx3 > -1) {
                        shiftSpinner.setSelection(idx3);
                    } else {
                        shiftSpinner.setSelection(0);
                    }
                }
            } else {
                // Restores a remembered touched shift pick, tinted under the same rule as the
                // branch spinner.
                if (shiftIndex.get(getAbsoluteAdapterPosition()) != null) {
                    if (shiftPosition.get(getAbsoluteAdapterPosition())  != null && shiftTouched.get(getAbsoluteAdapterPosition()) != null) {
                        if (shiftPosition.get(getAbsoluteAdapterPosition()) == getAbsoluteAdapterPosition() && idx3 != shiftIndex.get(getAbsoluteAdapterPosition()) && shiftIndex.get(getAbsoluteAdapterPosition()) != 0 && shiftTouched.get(getAbsoluteAdapterPosition())) {
                            customBranchSpinnerAdaptor.setColorText(true);
                        } else {
                            customBranchSpinnerAdaptor.setColorText(false);
                        }
                    } else {
                        customBranchSpinnerAdaptor.setColorText(false);
                    }
                    shiftSpinner.setSelection(shiftIndex.get(getAbsoluteAdapterPosition()));
                } else {
                    customBranchSpinnerAdaptor.setColorText(false);
                    if (idx3 > -1) {
                        shiftSpinner.setSelection(idx3);
                    } else {
                        shiftSpinner.setSelection(0);
                    }
                }
            }

            // Replaces the constructor's placeholder listener on every bind so that the click sees
            // this bind's shift lists.
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utility.showProgressDialog(context,true);
                    // Shows the progress dialog, then passes the whole employee list, the row
                    // position, the three selected codes and all six option lists to the listener.
                    BranchEnterDetailsAdaptor.attachmentAdaptorClickListner.onItemClicked(true,getAbsoluteAdapterPosition(), employees,selectedBranchCodes.get(getAbsoluteAdapterPosition()),selectedShiftCodes.get(getAbsoluteAdapterPosition()),selectedReasonCodes.get(getAbsoluteAdapterPosition()),branchNames, branchCodes,shiftNameList,shiftCodeList,reasonNames, reasonCodes);
                    // Shift, reason, then branch: each call rebuilds its spinner around the code
                    // just sent and raises the rebind flag for the selection it triggers.
                    setShiftSpinner(selectedShiftCodes.get(getAbsoluteAdapterPosition()), shiftCodeList, shiftNameList);
                    setReasonSpinner(selectedReasonCodes.get(getAbsoluteAdapterPosition()),reasonCodes,reasonNames);
                    setBranchSpinner(selectedBranchCodes.get(getAbsoluteAdapterPosition()),branchCodes,branchNames);
                    // Recorded last; the restore branches in setupSpinners and here need this and
                    // a saved code both present.
                    savedEmployeeCode.put(getAbsoluteAdapterPosition(),
                            employee.getEmployeeCode());

                }
            });
        }

        /**
         * Receives row clicks and, until bindEmployeeShifts replaces it, save clicks; it does
         * nothing.
         */
        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Footer holder: a progress bar, plus an error layout with a message and a retry button.
     */
    public class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ProgressBar progressBar;
        public final ImageButton retryButton;
        public final TextView errorText;
        public final LinearLayout errorLayout;

        public LoadingVH(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.loadmore_progress);
            retryButton = itemView.findViewById(R.id.loadmore_retry);
            errorText = itemView.findViewById(R.id.loadmore_errortxt);
            errorLayout = itemView.findViewById(R.id.loadmore_errorlayout);

            retryButton.setOnClickListener(this);
            errorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A click on either the retry button or the error layout leaves retry mode first, then
            // asks the listener to load the page again.
            switch (view.getId()) {
                case R.id.loadmore_errorlayout:
                case R.id.loadmore_retry:
                    showRetry(false, null);
                    BranchEnterDetailsAdaptor.attachmentAdaptorClickListner.retryPageLoad();
                    break;
            }
        }
    }

    /**
     * Static accessor that returns the adapter's context.
     */
    public static Context getContext(BranchEnterDetailsAdaptor adaptor) {
        return adaptor.context;
    }

    /**
     * Returns the live employees list itself, not a copy, so changes through it bypass the
     * adapter's notifications.
     */
    public static ArrayList getEmployees(BranchEnterDetailsAdaptor adaptor) {
        return adaptor.employees;
    }


    /**
     * Callbacks the host gives the adapter; one listener is shared by all instances through the
     * static field.
     */
    public interface BranchEnterDetailsAdaptorClickListner {
        /**
         * saved is always true from the save button; the selected codes may be null when nothing
         * was recorded for that position.
         */
        void onItemClicked(Boolean saved, int position, ArrayList<Employee> employees, String selectedBranchCode, String selectedShiftCode, String selectedReasonCode, List<String> branchName, List<String> branchCode, List<String> shiftName, List<String> shiftCode, List<String> reasonName, List<String> reasonCode);
        /**
         * Called after the footer has been reset by showRetry(false, null).
         */
        void retryPageLoad();
    }
}
