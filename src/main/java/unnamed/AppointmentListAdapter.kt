/*
 * Rows of the day's appointments. A row tap opens the details screen; the row's Clock In / Clock Out
 * button (shown for today's open appointments) goes to the list screen's clock flow. The filter
 * matches company, contact or location.
 */
package unnamed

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
import com.obvatra.mobileattendancenew.fieldTracking.ui.appointment.DataDTO
import com.obvatra.mobileattendancenew.fieldTracking.ui.detailsPage.AppointmentDetailsActivity
import com.obvatra.mobileattendancenew.repository.Utils

/**
 * Keeps two lists: `appointments` is the full list and never changes, and `shown` is what the rows
 * display. Every filter pass starts again from the full list, so clearing the query brings back
 * all rows.
 */
class AppointmentListAdapter(
    private val appointments: List<DataDTO>,
    private val listener: OnItemClickListener,
    private val onDetailsOpened: () -> Unit
) : RecyclerView.Adapter<AppointmentListAdapter.ViewHolder>(), Filterable {

    /**
     * Called only from the row's clock button, not from a row tap. It gets the row's item and its
     * adapter position at the moment of the click.
     */
    interface OnItemClickListener {
        fun onItemClick(appointmentList: DataDTO, position: Int)
    }

    /**
     * Starts as the whole list and is replaced by each filter result. Both getItemCount and
     * onBindViewHolder read this list, not `appointments`.
     */
    private var shown = appointments

    /**
     * The `!!` turns a missing view id in item_appointment into a NullPointerException when the
     * row is created, not a later failure while binding.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val company: TextView = view.findViewById<TextView>(R.id.appointment_company)!!
        val time: TextView = view.findViewById<TextView>(R.id.appointment_time)!!
        val location: TextView = view.findViewById<TextView>(R.id.appointment_location)!!
        val status: TextView = view.findViewById<TextView>(R.id.appointment_status)!!
        val clock: TextView = view.findViewById<TextView>(R.id.appointment_clock)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_appointment, parent, false))

    override fun getItemCount() = shown.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = shown[position]
        val context = holder.itemView.context
        holder.company.text = item.companyName
        // When activityDate is null, the time text is set to null, so the field is left empty.
        holder.time.text = item.activityDate?.let { Utils.convertTimeFormat(it) }
        holder.location.text = item.location
        holder.status.text = item.activityStatus
        // The same button switches its label: it says clock_in while clockInTime is null or empty,
        // and clock_out once a clock-in time exists.
        holder.clock.text = context.getString(if (item.clockInTime.isNullOrEmpty()) R.string.clock_in else R.string.clock_out)
        // All three tests must pass. Clock-out is still empty, the status is not "Cancelled" in
        // any letter case, and the converted activity date equals today. For example, a row
        // clocked in but not out today shows Clock Out, and the same row after clock-out hides the
        // button.
        val open = item.clockOutTime.isNullOrEmpty() && !item.activityStatus.equals("Cancelled", true) &&
                Utils.isDateEqual(item.activityDate?.let { Utils.convertDateFormat(it) }, Utils.getTodayDate())
        holder.clock.visibility = if (open) View.VISIBLE else View.GONE
        // The position is read when the click happens, not captured at bind time, so it follows
        // later moves. It is RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.clock.setOnClickListener { listener.onItemClick(item, holder.bindingAdapterPosition) }
        holder.itemView.setOnClickListener {
            // The details screen gets the whole item as JSON, activityId (0 when the item's id is
            // null) and followup set to false.
            context.startActivity(Intent(context, AppointmentDetailsActivity::class.java)
                .putExtra("jsonList", Gson().toJson(item))
                .putExtra("activityId", item.activityID ?: 0)
                .putExtra("followup", false))
            // Runs right after the details screen is asked to start, on every row tap.
            onDetailsOpened()
        }
    }

    override fun getFilter() = object : Filter() {
        // Filter runs this off the main thread. A null or empty query keeps every appointment.
        // Otherwise a row stays when its company, contact or location contains the query, ignoring
        // case, and null fields never match. For example, "acme" keeps a company named "ACME Ltd".
        override fun performFiltering(query: CharSequence?) = FilterResults().apply {
            values = appointments.filter { a ->
                query.isNullOrEmpty() || listOf(a.companyName, a.contactName, a.location).any { it?.contains(query, true) == true }
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(query: CharSequence?, results: FilterResults) {
            // The cast holds because performFiltering always stores a List<DataDTO>.
            // notifyDataSetChanged then rebinds every row.
            shown = results.values as List<DataDTO>
            notifyDataSetChanged()
        }
    }
}
