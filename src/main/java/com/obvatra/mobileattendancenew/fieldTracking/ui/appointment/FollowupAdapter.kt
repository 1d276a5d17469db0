/*
 * Rows of the follow-up tab: company, contact, next follow-up date and how long it is overdue. A row
 * tap opens the details screen in follow-up mode. The filter matches company, contact or comment.
 */
package com.obvatra.mobileattendancenew.fieldTracking.ui.appointment

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.obvatra.mobileattendancenew.R
import com.obvatra.mobileattendancenew.fieldTracking.ui.detailsPage.AppointmentDetailsActivity
import com.obvatra.mobileattendancenew.repository.Utils

/**
 * followUps is the full, fixed list and the only source the filter reads from. context starts the
 * details screen when a row is tapped.
 */
class FollowupAdapter(private val followUps: List<Data>, private val context: Context) :
    RecyclerView.Adapter<FollowupAdapter.ViewHolder>(), Filterable {

    /**
     * The list on display. It starts as the full list and is replaced whole by publishResults.
     * Positions in onBindViewHolder and getItemCount refer to this list, not to followUps.
     */
    private var shown = followUps

    /** Row views of item_followup, shared with the details screen's history list. */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes construction throw at once if item_followup lacks any of these four ids.
         */
        val title: TextView = view.findViewById<TextView>(R.id.followup_title)!!
        val subtitle: TextView = view.findViewById<TextView>(R.id.followup_subtitle)!!
        val date: TextView = view.findViewById<TextView>(R.id.followup_date)!!
        val note: TextView = view.findViewById<TextView>(R.id.followup_note)!!

        /**
         * Inflates with attachToRoot false, so RecyclerView adds the row itself while the parent's
         * layout params still apply.
         */
        constructor(parent: ViewGroup) : this(LayoutInflater.from(parent.context).inflate(R.layout.item_followup, parent, false))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun getItemCount() = shown.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = shown[position]
        holder.title.text = item.companyName
        holder.subtitle.text = item.contactName
        // A null date leaves the text empty instead of calling the formatter.
        holder.date.text = item.followupDateTime?.let { Utils.convertDateFormat(it) }
        holder.note.text = item.overDueBy
        // The listener captures this row's item. The whole item is serialised with Gson, and a
        // null activityID is sent as 0.
        holder.itemView.setOnClickListener {
            context.startActivity(Intent(context, AppointmentDetailsActivity::class.java)
                .putExtra("jsonList", Gson().toJson(item))
                .putExtra("activityId", item.activityID ?: 0)
                .putExtra("followup", true))
        }
    }

    override fun getFilter() = object : Filter() {
        override fun performFiltering(query: CharSequence?) = FilterResults().apply {
            // Always filters followUps rather than shown, so widening a query after narrowing it
            // brings rows back. A null or empty query keeps every row. The match is a
            // case-insensitive substring test, and a null field never matches. For example, query
            // "acm" keeps a row whose companyName is "ACME Ltd".
            values = followUps.filter { f ->
                query.isNullOrEmpty() || listOf(f.companyName, f.contactName, f.followUpComment).any { it?.contains(query, true) == true }
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(query: CharSequence?, results: FilterResults) {
            // Swaps in the filtered list and redraws every row, because the change is not tracked
            // per item.
            shown = results.values as List<Data>
            notifyDataSetChanged()
        }
    }
}
