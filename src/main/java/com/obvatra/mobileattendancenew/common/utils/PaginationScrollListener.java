/*
 * Paging scroll listener of the branch schedule list: the grievance list's listener, plus the page
 * count that its users report.
 */
package com.obvatra.mobileattendancenew.common.utils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvatra.mobileattendancenew.grievance.ui.PaginationGrievanceTicket;

public abstract class PaginationScrollListener extends PaginationGrievanceTicket {

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }

    public abstract int getTotalPageCount();
}
