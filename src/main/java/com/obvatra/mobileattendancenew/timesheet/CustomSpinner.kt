/*
 * Adapts a list of strings to a spinner, drawing both the closed item and the drop-down rows as
 * plain TextViews in the light_black colour. Both methods reuse the recycled view when it is
 * already a TextView and otherwise inflate the platform's standard spinner layout, so a
 * convertView of any other type is discarded.
 */
package com.obvatra.mobileattendancenew.timesheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.obvatra.mobileattendancenew.R

class CustomSpinner(context: Context, textViewResourceId: Int, private val values: List<String>) : ArrayAdapter<String>(context, textViewResourceId, values) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val text: TextView
        // Reuse the recycled view only when it is a TextView
        if (view !is TextView) {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
            text = view as TextView
        } else {
            text = view
        }
        // Drop-down rows get 10 px of vertical padding; the closed view in getView has none but
        // shows an arrow icon at its end.
        text.setPadding(20, 10, 30, 10)
        text.setTextColor(context.resources.getColor(R.color.light_black))
        // position must be within values, or the index throws.
        text.text = values[position]
        return text
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val text: TextView
        if (view !is TextView) {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(android.R.layout.simple_spinner_item, parent, false)
            text = view as TextView
        } else {
            text = view
        }

        text.setPadding(20, 0, 30, 0)
        text.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_spinner_arrow_new, 0)
        text.setTextColor(context.resources.getColor(R.color.light_black))
        text.text = values[position]
        return text
    }
}
