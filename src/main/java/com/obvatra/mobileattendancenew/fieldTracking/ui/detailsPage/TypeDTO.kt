/*
 * A follow-up type of the details screen's type spinner.
 */
package com.obvatra.mobileattendancenew.fieldTracking.ui.detailsPage

data class TypeDTO(val typeID: Int, val typeName: String)
