/*
 * Scroll listener that asks for the next page once the list's final row comes into view.
 * Subclasses make the page request and report whether a load is running or the last page has been
 * reached; either condition blocks a new request.
 */
package com.obvatra.mobileattendancenew.grievance.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationGrievanceTicket extends RecyclerView.OnScrollListener {

    LinearLayoutManager layoutManager;

    public PaginationGrievanceTicket(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // This check keeps repeated scroll events from starting a second request while one is
        // running, or after the end is reached.
        if (!isLoading() && !isLastPage()) {

            // This matches only when the last visible position equals item count minus one: with
            // 20 items, position 19 must be on screen. The pre-decrement changes only this local
            // value.
            if (last == --totalItemCount) {
                loadMoreItems();
            }
        }
    }

    public abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

}
