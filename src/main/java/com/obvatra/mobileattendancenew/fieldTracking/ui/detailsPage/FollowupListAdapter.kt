/*
 * The details screen's follow-up history: each comment with its type, next date and when it was
 * added.
 */
package com.obvatra.mobileattendancenew.fieldTracking.ui.detailsPage

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvatra.mobileattendancenew.fieldTracking.ui.appointment.Data
import com.obvatra.mobileattendancenew.fieldTracking.ui.appointment.FollowupAdapter
import com.obvatra.mobileattendancenew.repository.Utils

/**
 * Reuses FollowupAdapter's row holder and item_followup layout but fills the four views with
 * different Data fields. It sets no click listener, so history rows only display.
 */
class FollowupListAdapter(private val history: List<Data>) : RecyclerView.Adapter<FollowupAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FollowupAdapter.ViewHolder(parent)

    override fun getItemCount() = history.size

    override fun onBindViewHolder(holder: FollowupAdapter.ViewHolder, position: Int) {
        val item = history[position]
        // The title slot shows the comment and the subtitle the follow-up type, where
        // FollowupAdapter shows company and contact.
        holder.title.text = item.followUpComment
        holder.subtitle.text = item.followupType
        holder.date.text = item.followupDateTime?.let { Utils.convertDateFormat(it) }
        // The note slot shows when the comment was created. A null date leaves its text empty
        // without calling the formatter.
        holder.note.text = item.createdDate?.let { Utils.convertDateFormat(it) }
    }
}
