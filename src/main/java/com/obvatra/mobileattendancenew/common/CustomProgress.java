/*
 * Shows and hides a single indeterminate, title-less progress dialog on a transparent background,
 * reached through one lazily created shared instance. showProgress builds a fresh dialog on every
 * call and keeps it in mDialog, and hideProgress dismisses whichever dialog was stored last.
 */
package com.obvatra.mobileattendancenew.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

import com.obvatra.mobileattendancenew.R;

import java.util.Objects;

public class CustomProgress {

    @SuppressLint("StaticFieldLeak")
    public static CustomProgress customProgress;
    private Dialog mDialog;

    public static CustomProgress getInstance() {
        if (customProgress == null) {
            customProgress = new CustomProgress();
        }
        return customProgress;
    }

    public void showProgress(Context context, boolean canceledOnTouchOutside) {
        if (context == null) return;
        // Each call creates a new dialog and overwrites mDialog, and hideProgress acts only on the
        // dialog held here.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(mDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.setContentView(R.layout.progress_bar_dialog);

        ProgressBar progressBar = mDialog.findViewById(R.id.progress_bar);
        progressBar.setIndeterminate(true);
        // The dialog starts out not cancelable, and the caller's flag then decides whether a touch
        // outside it dismisses it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mDialog.show();
    }

    public void hideProgress(Context context) {
        if (context == null) return;
        if (mDialog != null && mDialog.isShowing()) {
            // An IllegalArgumentException from dismiss is swallowed, and in that case mDialog
            // keeps its reference.
            try {
                mDialog.dismiss();
                mDialog = null;
            } catch (IllegalArgumentException e) {
            }
        }
    }
}
