/*
 * Remark popup of the maker's CRM module: shows the message with a text box and suspends until the
 * user answers; gives the typed remark, or "" when the user cancels.
 */
package com.obvatra.infocrm.utility

import android.app.Activity
import android.app.AlertDialog
import android.widget.EditText
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object PopupUtil {
    suspend fun showPopup(activity: Activity, message: String): String = suspendCancellableCoroutine { continuation ->
        val remark = EditText(activity)
        val dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setView(remark)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> continuation.resume(remark.text.toString().trim()) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> continuation.resume("") }
            .show()
        continuation.invokeOnCancellation { dialog.dismiss() }
    }
}
