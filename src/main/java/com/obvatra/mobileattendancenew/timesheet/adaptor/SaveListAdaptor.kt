/*
 * Feeds a RecyclerView with saved timesheet entries, each row showing project name, a from–to time
 * range, total hours, an optional "View Remarks" link and a delete icon. Callers fill the adapter
 * through add or addAll and clear it with removeAll, and every change is followed by a
 * RecyclerView notify call so rows redraw. Each CourseVH binds one DataItem and routes taps on the
 * remarks link or the delete icon, through the adapter's shared list, to whichever
 * OnItemClickListener was set last.
 */
package com.obvatra.mobileattendancenew.timesheet.adaptor

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obvatra.mobileattendancenew.R
import com.obvatra.mobileattendancenew.models.timeSheet.DataItem

@Suppress("DEPRECATION")
class SaveListAdaptor(
    private val context: Context,
    var fromApproverUser: Boolean
) : RecyclerView.Adapter<SaveListAdaptor.CourseVH>() {

    /**
     * Stays null until setOnItemClickListener is called; while it is null, taps on remarks and
     * delete do nothing.
     */
    private var itemClickListener: OnItemClickListener? = null

    /**
     * Backing list for all rows; a row's adapter position equals its index here, which
     * onBindViewHolder and onClick both rely on.
     */
    private val mcourses: MutableList<DataItem> = ArrayList<DataItem>()

    fun add(r: DataItem) {
        mcourses.add(r)
        // Only the new last row is announced; for example, a fourth item is reported as inserted
        // at position 3.
        notifyItemInserted(mcourses.size - 1)
    }

    fun addAll(mEmployeeResult: List<DataItem>?) {
        // A null list is ignored and nothing is redrawn; otherwise the items are appended and the
        // whole list is refreshed.
        if (mEmployeeResult != null) {
            mcourses.addAll(mEmployeeResult)
            notifyDataSetChanged()
        }
    }

    fun getItem(position: Int): DataItem {
        return mcourses[position]
    }

    override fun getItemCount(): Int {
        return mcourses.size
    }

    fun removeAll() {
        mcourses.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CourseVH, position: Int) {
        val data = mcourses[position]
        holder.bindPhoto(data)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CourseVH {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view: View = inflater.inflate(R.layout.list_item_time_sheet_details, viewGroup, false)
        return CourseVH(view)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    interface OnItemClickListener {
        fun onRemarksClick(projectName: String, remarks: String)
        fun onDeleteClick(id: Int, date: String)
    }

    inner class CourseVH(viewItem: View) : RecyclerView.ViewHolder(viewItem),
        View.OnClickListener {
        private val projectName: TextView = viewItem.findViewById(R.id.project_name)
        private val startAndEndTime: TextView = viewItem.findViewById(R.id.start_end_time)
        private val totalHours: TextView = viewItem.findViewById(R.id.total_hours)
        private val remarks: TextView = viewItem.findViewById(R.id.remarks)
        private val delete: ImageView = viewItem.findViewById(R.id.delete)


        /**
         * Both views share this holder as their click listener, and onClick tells them apart by
         * view id.
         */
        init {
            remarks.setOnClickListener(this)
            delete.setOnClickListener(this)

        }


        @SuppressLint("SetTextI18n")
        fun bindPhoto(data: DataItem) {
            projectName.text = data.projectNameC ?: ""
            startAndEndTime.text = (data.fromTime ?: "") + " - " + (data.toTime ?: "")

            totalHours.text = "" + data.totalHours

            // Holders are reused across rows, so visibility is set in both branches; otherwise a
            // row without remarks could keep a link left visible by an earlier row.
            if (data.remarks.isNullOrEmpty()) {
                remarks.visibility = View.GONE
            } else {
                val content = SpannableString("View Remarks")
                // The underline covers the whole label, from index 0 to its length.
                content.setSpan(UnderlineSpan(), 0, content.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                remarks.text=content

                remarks.visibility = View.VISIBLE
            }

        }

        override fun onClick(v: View) {
            val position = adapterPosition
            // The position is NO_POSITION while the holder is detached or its row is being
            // removed, so the list is never indexed with it.
            if (position != RecyclerView.NO_POSITION) {
                val clickedCourse: DataItem = mcourses[position]
                when (v.id) {
                    R.id.remarks -> {
                        if (itemClickListener != null) {
                            itemClickListener!!.onRemarksClick(clickedCourse.projectNameC ?: "",
                                clickedCourse.remarks!!
                            )
                        }
                    }
                    R.id.delete -> {
                        if (itemClickListener != null) {
                            itemClickListener!!.onDeleteClick(clickedCourse.timeSheetID!!,
                                clickedCourse.timeSheetDate!!
                            )
                        }
                    }

                }
            }
        }
    }

}
