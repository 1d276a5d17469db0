/*
 * Shows a paged list of a branch's employees for one day, filtered by a search keyword, and saves
 * one schedule entry each time the adaptor reports a row click. Every server call is built by
 * buildEmployeeRequest from shared fields (getText, pageIndex, date, branchCode, companyId).
 * loadEmployees fetches a fresh first page; the RecyclerView scroll listener advances pageIndex
 * and calls loadNextPage to append later pages. The search box, the date picker and the retry
 * button each reset paging and reload. createRecyclerView must run before any load, because the
 * load callbacks use the adaptor and the cleared lists it creates.
 */
package com.obvatra.mobileattendancenew.fragment.BranchSchedule;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.adaptor.BranchSchedule.BranchCategory;
import com.obvatra.mobileattendancenew.adaptor.BranchSchedule.BranchEnterDetailsAdaptor;
import com.obvatra.mobileattendancenew.common.Post;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.common.utils.PaginationScrollListener;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedBranchListener;
import com.obvatra.mobileattendancenew.models.Branch.SaveScheduleRequest;
import com.obvatra.mobileattendancenew.models.Branch.SaveScheduleRequestList;
import com.obvatra.mobileattendancenew.models.Branch.employee.request.GetAllEmployeeRequest;
import com.obvatra.mobileattendancenew.models.Branch.employee.response.Employee;
import com.obvatra.mobileattendancenew.models.Branch.employee.response.GetAllEmployeeResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class BranchEnterDetailsFragment extends Fragment implements BranchEnterDetailsAdaptor.BranchEnterDetailsAdaptorClickListner, View.OnClickListener {
    private final String logTag = BranchEnterDetailsFragment.class.getName();

    private TextView dateTextView;
    private RecyclerView recyclerView;
    private BranchEnterDetailsAdaptor adaptor;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Gets each page fetched by loadEmployees appended to it; loadNextPage does not add to it.
     */
    private ArrayList<Employee> employeeList;
    /**
     * Holds the most recent page returned by either load. The scroll listener reads its size to
     * decide whether another page exists.
     */
    private List<Employee> employees;
    private ImageView searchIcon;

    //view for error message when no records found

    private ProgressBar progressBar;
    private LinearLayout errorLayout;
    private TextView errorText;
    private Button retryButton;

    private ArrayList<Employee> pendingEmployees;
    private ImageView calendarImage;
    private RelativeLayout searchLayout;
    private AppCompatEditText searchEditText;

    /**
     * Current search keyword. It is sent as searchText on every request and passed to the adaptor
     * with each batch of rows.
     */
    private String getText = "";
    /**
     * 1 while the search icon shows the close image, meaning there is text to clear; 0 while it
     * shows the search image.
     */
    private int searchState = 0;
    /**
     * A keyword containing any one of these characters anywhere is rejected before a request is
     * made, and an error is shown instead.
     */
    private Pattern notallowed      = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");
    /**
     * Set after a search or date change. It switches the scroll listener to the branch that only
     * pages on real scrolls (dy != 0). It is cleared when loadNextPage reaches the last page.
     */
    private boolean refreshPending = false;
    /**
     * Day in yyyy-MM-dd form. It is sent as the request date and stored as the Date of every saved
     * schedule entry.
     */
    private String date="";
    private Calendar calendar;
    /**
     * The date picker always opens on the day these were captured in onCreateView, not on the last
     * day picked.
     */
    private int initialYear;
    private int initialMonth;
    private int initialDay;
    /**
     * When non-empty, this overrides the company id stored in SharedPreferences in
     * buildEmployeeRequest.
     */
    private String companyId;
    private ArrayList<BranchCategory> branchCategories ;
    private String branchCode ;

    /**
     * Returned to PaginationScrollListener through isLoading().
     */
    private boolean loading = false;
    /**
     * Returned through isLastPage(); set when a page comes back short or empty.
     */
    private boolean lastPage = false;
    /**
     * Counts scroll-triggered loads since the last loadEmployees, which resets it to 1. It is
     * compared with the returned page size to decide whether a loading footer is added.
     */
    private int pageNumber = 1;
    /**
     * Counts the first-page loads. A response is used only while its load is the latest, so an
     * answer to an older keyword, date or page never lands on newer rows.
     */
    private int requestCount = 0;

    /**
     * Sent as the request index. It starts at -1, so the very first request carries "-1". Resets
     * set it to PAGE_START and each scroll trigger adds one.
     */
    private int pageIndex = -1;

    private static final int PAGE_START = 0;

    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private String selectedDateText;
    private String displayDate;


    /**
     * The framework uses this constructor when it re-creates a fragment; onCreate then takes
     * branchCode and companyId back from the arguments, and branchCategories, which the adaptor
     * leaves unused, stays null.
     */
    public BranchEnterDetailsFragment(){

    }

    /**
     * Supplies the branch and company the list is loaded for, and the categories handed to the
     * adaptor.
     */
    public BranchEnterDetailsFragment(String branchCode, String branchName, String companyId,ArrayList<BranchCategory> branchCategories) {
        this.branchCode         = branchCode;
        this.companyId          = companyId;
        this.branchCategories   = branchCategories;
        Bundle arguments = new Bundle();
        arguments.putString("branchCode", branchCode);
        arguments.putString("companyId", companyId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Shows the progress dialog before the view exists; the first response in loadEmployees
        // hides it.
        Utility.showProgressDialog(getContext(), false);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            branchCode = getArguments().getString("branchCode");
            companyId = getArguments().getString("companyId");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_branch_enter_details_new, container, false);
        Button updateButton = view.findViewById(R.id.updateBranch);

        dateTextView = view.findViewById(R.id.date_text_view);
        recyclerView = view.findViewById(R.id.branchschedule_recycler);
        calendarImage = view.findViewById(R.id.branchCalendarImage);
        searchLayout = view.findViewById(R.id.search_lay);
        searchEditText = view.findViewById(R.id.search_et);
        searchIcon = view.findViewById(R.id.search_iv);
        progressBar = view.findViewById(R.id.main_progress);

        errorLayout = view.findViewById(R.id.error_layout);
        errorText = view.findViewById(R.id.error_txt_cause);
        retryButton = view.findViewById(R.id.error_btn_retry);

        // Captures today once as the picker's starting day.
        calendar = Calendar.getInstance();
        initialYear  = calendar.get(Calendar.YEAR);
        initialMonth = calendar.get(Calendar.MONTH);
        initialDay   = calendar.get(Calendar.DAY_OF_MONTH);


        HashMap<String, Object> WeekStartDateMap=Utility.newInstance().getWeekStartDate(new Date(),"yyyy-MM-dd","yyyy-MM-dd");
        String startDate=(String) WeekStartDateMap.get("date");
        int weekDay=(int) WeekStartDateMap.get("weekDay");

        Utility.newInstance().getWeekEndDate(new Date(),"yyyy-MM-dd","yyyy-MM-dd");

        // getCurrentDate also stores today in date, so the first request is for today.
        dateTextView.setText(getCurrentDate());

        dateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the rows before the picker opens, so the list stays empty until the new
                // day's data arrives.
                adaptor.removeAll();
                adaptor.notifyDataSetChanged();
                showDatePickerDialog();
            }
        });

        calendarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adaptor.removeAll();
                adaptor.notifyDataSetChanged();
                showDatePickerDialog();
            }
        });

        // Search wiring and list creation happen only when the layout contains all three search
        // views.
        if (searchLayout != null && searchEditText != null && searchIcon != null){

            employeeList = new ArrayList<>();
            pendingEmployees = new ArrayList<>();


            searchLayout.setVisibility(View.VISIBLE);

            TextWatcher mTextEditorWatcher = new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reads the whole field on every change, so each keystroke triggers its own
                    // reload.
                    getText = searchEditText.getText().toString();
                    if (getActivity() != null) {
                        // find() matches a single forbidden character anywhere in the text, so
                        // "ab#" is rejected as a whole.
                        if (notallowed.matcher(getText).find()) {
                            if (getText.trim().length() > 0) {
                                searchState = 1;
                                searchIcon.setImageResource(R.drawable.ic_close_silver_five_24dp);
                            } else {
                                searchState = 0;
                                searchIcon.setImageResource(R.drawable.ic_search_black_24dp);
                            }
                            // Hides the list in favour of the error. The icon still follows
                            // whether the trimmed text is empty.
                            recyclerView.setVisibility(View.GONE);
                            showError("Please enter valid Search Keyword");
                        } else {

                            recyclerView.setVisibility(View.VISIBLE);
                            if (getText.trim().length() > 0) {
                                searchState = 1;
                                searchIcon.setImageResource(R.drawable.ic_close_silver_five_24dp);
                            } else {
                                searchState = 0;
                                searchIcon.setImageResource(R.drawable.ic_search_black_24dp);
                            }
                            searchIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.silver_five), PorterDuff.Mode.MULTIPLY);
                            // Resets paging to the first index and marks a refresh so the scroll
                            // listener uses its dy != 0 branch. loadEmployees(true) then replaces
                            // the adaptor rows with the matching page when its response arrives.
                            adaptor.removeAll();
                            pageIndex   = PAGE_START;
                            refreshPending = true;
                            loadEmployees(true);
                            adaptor.addAll(employees, getText, "dateChange");
                            adaptor.notifyDataSetChanged();


                        }

                    }
                }

                public void afterTextChanged(Editable s) {

                }
            };
            searchEditText.addTextChangedListener(mTextEditorWatcher);
            searchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only clears when there is text (state 1); otherwise it just tells the user
                    // there is nothing to clear.
                    if (searchState == 1) {
                        Utility.showProgressDialog(getContext(),false);
                        if (!searchEditText.getText().toString().equalsIgnoreCase("")) {
                            recyclerView.setVisibility(View.VISIBLE);
                            // setText fires onTextChanged above, which itself reloads with the
                            // empty keyword, in addition to the reload below.
                            searchEditText.setText("");
                            adaptor.removeAll();
                            pageIndex = PAGE_START;
                            getText = "";
                            refreshPending = true;
                            loadEmployees(true);
                            adaptor.addAll(employees, getText, "cancel");
                            adaptor.notifyDataSetChanged();
                        }

                    }else {
                        Toast.makeText(getActivity(), "No Text found to Search", Toast.LENGTH_SHORT).show();
                    }
                }
            });



        }

        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Retry re-runs the first-page load through onClick.
        retryButton.setOnClickListener(this);
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();

        // The adaptor and lists must exist before loadEmployees clears the lists and its callback
        // touches the adaptor.
        createRecyclerView();
        loadEmployees(false);
    }


    private void showDatePickerDialog() {
        if (getContext() != null) {
            // Opens on initialYear, initialMonth and initialDay using the branchDialog style.
            // Choosing a day reloads for it; cancelling reloads for today.
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    getContext(), R.style.branchDialog,



                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker ViewDate, int year, int month, int dayOfMonth) {
                            Utility.showProgressDialog(getContext(), false);
                            selectedYear = year;
                            selectedMonth = month;
                            selectedDay = dayOfMonth;
                            // DatePicker months are 0-based, so 1 is added and zero-padded. Month
                            // index 2 with day 7 gives year-03-07.
                            selectedDateText = year + "-" + String.format(Locale.UK, "%02d", month + 1) + "-" + String.format(Locale.UK, "%02d", dayOfMonth).trim();

                            // Builds the same yyyy-MM-dd text: year and padded month are baked
                            // into the pattern, and %02d pads the day.
                            displayDate = String.format(Locale.UK, year + "-" + String.format(Locale.UK, "%02d", month + 1) + "-" + "%02d", dayOfMonth);



                            dateTextView.setText(displayDate);
                            // From here on, fetches and saved schedules use the picked day.
                            date = displayDate;

                            recyclerView.setVisibility(View.VISIBLE);
                            // Same reset as a search: first index, refresh mode, then a fresh load
                            // that replaces the adaptor rows.
                            pageIndex = PAGE_START;
                            refreshPending = true;
                            loadEmployees(true);
                            // employees is still the page from the previous completed response at
                            // this point, so this check and addAll use that page.
                            if (employees != null && employees.size() > 0) {
                                adaptor.addAll(employees, getText, "dateChange");
                                adaptor.notifyDataSetChanged();
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                showError("No Employee Found");
                            }
                        }
                    }, initialYear, initialMonth, initialDay);
            datePickerDialog.show();
            // Cancelling the picker does not keep the old day: it resets date to today and reloads
            // with the same steps as a pick.
            datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Utility.hideProgressDialog(getContext());

                    SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DATE, 0);
                    // Adding 0 days leaves the calendar at now, so this is today in yyyy-MM-dd.
                    date = mdformat.format(c.getTime()).trim();
                    dateTextView.setText(date);
                    recyclerView.setVisibility(View.VISIBLE);
                    pageIndex = PAGE_START;
                    refreshPending = true;
                    loadEmployees(true);
                    if (employees != null && employees.size() > 0) {
                        adaptor.addAll(employees, getText, "dateChange");
                        adaptor.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        showError("No Employee Found");
                    }
                }
            });


        }

    }


    /**
     * Returns today as yyyy-MM-dd and also stores it in date as a side effect.
     */
    private String getCurrentDate() {
        SimpleDateFormat mdformat = new SimpleDateFormat("dd-MM-yyyy");
        mdformat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 0);
        date = mdformat.format(c.getTime()).trim();
        return date;
    }

    /**
     * Acts only while the error layout is VISIBLE; in that case it restores the list and hides the
     * progress bar.
     */
    private void hideError() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only while the error layout is GONE. If an error is already showing, a new message does
     * not replace its text.
     */
    private void showError(String errorMsg) {
        if (errorLayout.getVisibility() == View.GONE) {
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            errorText.setText(errorMsg);
        }
    }

    /**
     * Creates fresh lists, a vertical layout manager and the adaptor, then attaches the pagination
     * listener that drives every page after the first.
     */
    private void createRecyclerView(){
        employeeList = new ArrayList<>();
        pendingEmployees = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(false);
        // The adaptor calls back into this fragment for row clicks and retries, and receives the
        // branch code and categories for its rows.
        adaptor = new BranchEnterDetailsAdaptor(getContext(), this,branchCode,branchCategories);
        recyclerView.setAdapter(adaptor);
        adaptor.notifyDataSetChanged();
        // isLastPage and isLoading report the fields lastPage and loading. Paging is done in
        // onScrolled rather than loadMoreItems.
        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void loadMoreItems() {
            }

            @Override
            public int getTotalPageCount() {
                return 1000;
            }

            // Decides whether to fetch the next page each time the list scrolls or is laid out.
            // Its threshold is whether the last item is on screen.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Refresh mode, after a search or date change: only real scrolls (dy != 0) can
                // page.
                if (refreshPending) {
                    String s = "";
                    s += pageIndex;
                    if (dy != 0) {
                        int visibleItemCount = linearLayoutManager.getChildCount();
                        int totalItemCount = linearLayoutManager.getItemCount();
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        // True when the last adapter item is on screen. For example, 5 visible
                        // children starting at position 6 with 11 items gives 11 >= 11.
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                            loading = true;
                            pageNumber = pageNumber + 1;
                            boolean shouldLoad = true;
                            // A page under the page size of 10, after the first index, means no
                            // more data. Otherwise the index advances and the next page is
                            // requested.
                            if (employees.size() < 10 && pageIndex > PAGE_START) {
                                lastPage = true;
                                pageIndex = pageIndex;
                                shouldLoad = false;
                            } else {
                                pageIndex = pageIndex + 1;
                            }
                            if (shouldLoad)
                                loadNextPage();

                        }
                    }
                } else {
                    // Normal mode. This branch also runs for dy == 0 calls, so a layout pass alone
                    // can trigger a load.
                    int visibleItemCount = linearLayoutManager.getChildCount();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastItemCompletelyVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    String s = "";
                    s += pageIndex + "--" + visibleItemCount + "--" + firstVisibleItemPosition + "--" + totalItemCount;
                    // Starting at pageIndex -1, the first pass takes the last branch below: it
                    // moves the index to 0 and loads. That is how the first page's rows reach the
                    // adaptor after loadEmployees(false).
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                        loading = true;
                        pageNumber = pageNumber + 1;
                        boolean shouldLoad = true;
                        // Any short page at index 0 or later ends paging.
                        if (employees.size() < 10 && pageIndex > -1) {
                            lastPage = true;
                            pageIndex = pageIndex;
                            shouldLoad = false;

                        } else if (pageIndex != 0 && pageIndex != -1) {
                            // Past index 0, the next page is fetched only when the final item is
                            // completely visible, not merely partly on screen.
                            if (lastItemCompletelyVisiblePosition != (totalItemCount - 1)) {
                                pageIndex = pageIndex;
                                shouldLoad = false;
                            } else {
                                pageIndex = pageIndex + 1;
                            }

                        } else {
                            // Covers index -1 and 0, where no full-visibility check is made.
                            pageIndex  = pageIndex + 1;
                        }
                        if (shouldLoad)
                            loadNextPage();
                    }
                }
            }
        });
    }

    /**
     * Resets lists, error view and pageNumber, then requests the page described by the current
     * fields. With isIndex true, a non-empty result replaces all adaptor rows; with false, the
     * rows are not handed to the adaptor here.
     */
    private void loadEmployees(boolean isIndex) {
        pendingEmployees.clear();
        employeeList.clear();
        hideError();
        // Restarts the scroll-load counter so footer decisions restart from the first page.
        pageNumber = 1;
        final int request = ++requestCount;
        Post.BranchSchedule branchSchedule = new Post.BranchSchedule(new OnFetchCompletedBranchListener() {
            @Override
            public void onCompleted(boolean pIsResultOk, int pResultCode, Object pResult) {
                // A newer load has replaced this one.
                if (request != requestCount) {
                    return;
                }
                Utility.hideProgressDialog(getContext());
                if (!isAdded()) {
                    return;
                }
                // Only a 200 with a true ok flag counts as success. A 500 carries its message as
                // pResult; anything else shows the generic no-staff text.
                if (pResultCode == 200 && pIsResultOk) {
                    progressBar.setVisibility(View.GONE);
                    GetAllEmployeeResponse response = (GetAllEmployeeResponse) pResult;
                    // A null employee list shows the server message, or the no-staff string when
                    // there is no message.
                    if (response.getEmployees() == null) {
                        String message;
                        if (response.getMessage() == null) {
                            message = getString(R.string.no_staff_found);
                        } else {
                            message = response.getMessage().toString();
                        }
                        showError(message);
                    } else {
                        employees = response.getEmployees();
                        // Searches and date changes land here. An empty result shows the search
                        // error instead of clearing the list.
                        if (isIndex){
                            if (employees.size()>0) {
                                hideError();
                                adaptor.removeAll();
                                adaptor.notifyDataSetChanged();
                                adaptor.addAll(employees, getText,"");
                                adaptor.notifyDataSetChanged();
                            }else {
                                showError("No Match found for the Search");
                            }
                        }
                        employeeList.addAll(employees);
                        // With pageNumber at 1, the footer is added whenever at least one employee
                        // came back. An empty page sets lastPage instead.
                        if (pageNumber <= 1000 && pageNumber<=employees.size()){
                            adaptor.addLoadingFooter();
                        } else{
                            lastPage = true;
                        }
                    }
                } else if (pResultCode == 500) {
                    // The cast assumes a 500 response always delivers its message as a String.
                    showError((String)pResult);
                } else {
                    showError(getString(R.string.no_staff_found));
                }
            }
        });
        GetAllEmployeeRequest getAllEmployeeRequest = buildEmployeeRequest();
        branchSchedule.GetBranchEmployeeDetails(this.getContext(), getAllEmployeeRequest);

    }

    /**
     * Builds the shared request from fragment state. It reads SharedPreferences through
     * getActivity(), so it needs the fragment to be attached.
     */
    private GetAllEmployeeRequest buildEmployeeRequest() {
        GetAllEmployeeRequest getAllEmployeeRequest = new GetAllEmployeeRequest();
        String CustomerGUID = Utility.getGUID(getActivity());
        String userID = Integer.toString(SharedPreferences.getInteger(getActivity(), getActivity().getString(R.string.sp_app), getActivity().getString(R.string.sp_userid)));
        String companyID = Integer.toString(SharedPreferences.getInteger(getActivity(), getActivity().getString(R.string.sp_app), getActivity().getString(R.string.sp_companyid)));
        getAllEmployeeRequest.AppID = "1";
        getAllEmployeeRequest.userID = userID;
        // A company id passed to the constructor takes precedence over the stored one.
        if (companyId!= null && !companyId.isEmpty()){
            getAllEmployeeRequest.companyID = companyId;

        } else {
            getAllEmployeeRequest.companyID = companyID;
        }
        getAllEmployeeRequest.customerGUIID = CustomerGUID;
        // Page size 10 matches the "fewer than 10 means last page" checks in the scroll listener
        // and in loadNextPage.
        getAllEmployeeRequest.pageSize = "10";
        getAllEmployeeRequest.searchText = getText;
        // The index is the paging cursor, so the value at call time decides which page the server
        // returns.
        getAllEmployeeRequest.index = "" + pageIndex;
        getAllEmployeeRequest.branchCode = branchCode;
        // The current date field, so a day picked earlier applies to every later page.
        getAllEmployeeRequest.date = date;
        return getAllEmployeeRequest;
    }

    /**
     * Appends the page selected by the current pageIndex. Unlike loadEmployees, it does not reset
     * the lists and does not hide the progress dialog.
     */
    private void loadNextPage() {
        Log.w(logTag, "### loadNextPage: " + pageNumber);
        final int request = requestCount;
        Post.BranchSchedule branchSchedule = new Post.BranchSchedule(new OnFetchCompletedBranchListener() {
            @Override
            public void onCompleted(boolean pIsResultOk, int pResultCode, Object pResult) {
                // The page belongs to an older keyword or date.
                if (request != requestCount) {
                    return;
                }
                if (pResultCode == 200 && pIsResultOk) {
                    hideError();
                    progressBar.setVisibility(View.GONE);
                    GetAllEmployeeResponse response = (GetAllEmployeeResponse) pResult;
                    if (response.getEmployees() != null) {
                        // Replaces the footer with the new rows, then adds the footer back only if
                        // more pages seem to exist.
                        adaptor.removeLoadingFooter();
                        loading = false;
                        employees = response.getEmployees();
                        adaptor.addAll(employees, getText,"");
                        // The footer returns only while pageNumber is at most the returned count
                        // and the index is past 0. For example, pageNumber 4 with 3 rows fails the
                        // check, ending paging and refresh mode.
                        if (pageNumber != 1000 && pageNumber <= employees.size() && (pageIndex != 0)) {
                            adaptor.addLoadingFooter();
                        } else {
                            lastPage = true;
                            refreshPending = false;
                        }
                        // loading ends false only when this page held fewer than 10 rows.
                        if (employees.size() >= 10)
                            loading = true;

                    }

                } else {
                    progressBar.setVisibility(View.GONE);
                    // A failed page asks the adaptor to show its retry row; retryPageLoad then
                    // repeats the same request.
                    adaptor.showRetry(true, "No records found");
                }
            }
        });
        GetAllEmployeeRequest getAllEmployeeRequest = buildEmployeeRequest();

        branchSchedule.GetBranchEmployeeDetails(this.getContext(), getAllEmployeeRequest);
    }

    /**
     * Called from the adaptor's retry row. The request reuses the unchanged pageIndex, so the same
     * page is fetched again.
     */
    @Override
    public void retryPageLoad() {
        loadNextPage();
    }


    /**
     * Saves one schedule entry for the clicked employee, using the branch, shift and reason codes
     * chosen in the row. The result is reported in a toast.
     */
    @Override
    public void onItemClicked(Boolean isChecked, final int position,
                              final ArrayList<Employee> employees,
                              final String branchCode, final String shiftCode, final String reasonCode,
                              List<String> allBranchNames,
                              List<String> allShiftNames,
                              List<String> allReasonNames,
                              List<String> allBranchCodes,
                              List<String> allShiftCodes,
                              List<String> allReasonCodes
                              ) {

        String CustomerGUID = Utility.getGUID(getContext());
        final int userId = SharedPreferences.getInteger(getContext(), getContext().getString(R.string.sp_app),
                getContext().getString(R.string.sp_userid));
        ArrayList<SaveScheduleRequestList> saveScheduleRequestLists = new ArrayList<>();
        SaveScheduleRequest saveScheduleRequest = new SaveScheduleRequest();
        saveScheduleRequest.userId = String.valueOf(userId);
        saveScheduleRequest.CustomerGUID = CustomerGUID;
        // Unlike buildEmployeeRequest, the save always uses the stored company id, not the one
        // passed to the constructor.
        saveScheduleRequest.CompanyId = Integer.toString(SharedPreferences.getInteger(getActivity(), getActivity().getString(R.string.sp_app), getActivity().getString(R.string.sp_companyid)));
        saveScheduleRequest.AppId = "1";
        SaveScheduleRequestList saveScheduleRequestList = new SaveScheduleRequestList();

        saveScheduleRequestList.Branch_Code    = branchCode;
        saveScheduleRequestList.Shift_Code     = shiftCode;
        saveScheduleRequestList.Reason_Code    = reasonCode;
        // position indexes the list the adaptor passed in, not this fragment's employees field.
        saveScheduleRequestList.Employee_Code  = employees.get(position).getEmployeeCode();
        // The saved day is whichever date the list is currently showing.
        saveScheduleRequestList.Date           = date;
        saveScheduleRequestLists.add(saveScheduleRequestList);
        saveScheduleRequest.setSaveScheduleRequestLists(saveScheduleRequestLists);
        Post.BranchSchedule branchSchedule = new Post.BranchSchedule(new OnFetchCompletedBranchListener() {
            @Override
            public void onCompleted(boolean pIsResultOk, int pResultCode, Object pResult) {
                // Hides the progress dialog whether or not the save succeeded; a screen that is
                // gone shows no toast.
                Utility.hideProgressDialog(getContext());
                if (!isAdded()) {
                    return;
                }
                if (pResultCode == 200 && pIsResultOk) {
                    Toast.makeText(getContext(), "Successfully Saved " + employees.get(position).getEmployeeName() + "--" + employees.get(position).getEmployeeCode(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getContext(), "Error Occured.", Toast.LENGTH_LONG).show();
                }
            }

        });
        branchSchedule.saveScheduleDetails(getContext(), saveScheduleRequest);

    }

    /**
     * Handles only the retry button on the error layout; other views are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_btn_retry:
                // Repeats the failed load: after a search or date change (refreshPending) the
                // response replaces the rows, else the first page comes in through paging as on
                // opening. The page held in employees at the moment of the call is re-added first.
                loadEmployees(refreshPending);
                adaptor.addAll(employees, getText,"");
                adaptor.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
