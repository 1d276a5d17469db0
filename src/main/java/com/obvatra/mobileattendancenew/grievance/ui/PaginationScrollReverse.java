/*
 * Scroll listener that asks for earlier items as the user nears the top of the list. Subclasses do
 * the loading and report whether a load is running or everything is already loaded; either
 * condition blocks the request.
 */
package com.obvatra.mobileattendancenew.grievance.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollReverse extends RecyclerView.OnScrollListener {

    LinearLayoutManager layoutManager;

    public PaginationScrollReverse(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (!isAllDataLoaded() && !isPreviousFirebaseItemsLoading()) {

            // With 30 items and first visible position 3, this loads; at position 5 it does not. A
            // list of 9 or fewer items never triggers a load, however far it is scrolled.
            if (first < 5 && totalItemCount > 9) {
                loadFirebasePreviousItems();
            }
        }
    }

    public abstract void loadFirebasePreviousItems();

    public abstract boolean isPreviousFirebaseItemsLoading();

    public abstract boolean isAllDataLoaded();


}
