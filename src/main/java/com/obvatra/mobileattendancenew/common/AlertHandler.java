/*
 * Shows modal alert dialogs on an Activity context and reports the user's button choice through a
 * callback interface. Every public method returns without showing anything when the context is
 * null or the activity is finishing, and all but the first cast the context to Activity without a
 * guard. Three static flags keep only one soft-update, force-update or authenticate dialog open at
 * a time; each flag is set before showing and cleared by that dialog's dismiss listener. The
 * variants differ in title, button labels, theme, and whether back press or an outside touch can
 * close the dialog.
 */
package com.obvatra.mobileattendancenew.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.obvatra.mobileattendancenew.R;

public class AlertHandler {

    /**
     * Set while the force-update dialog is shown and cleared in forceUpdateDismissed; while it is
     * true, further force-update requests are dropped.
     */
    private static boolean isAlertDialogVisibleForceUpdate;
    /**
     * Same guard for the soft-update dialog, cleared in softUpdateDismissed.
     */
    private static boolean isAlertDialogVisibleSoftUpdate;
    /**
     * Same guard for the authenticate dialog, cleared in authenticateDismissed.
     */
    private static boolean isAlertDialogVisibleSAuthenticate;

    /**
     * Show custom alert on given context and message
     * e.g. OK popup
     *
     * @param message       - alert message
     * @param mcontext      - context
     * @param alertCallBack - callback
     */
    public static void showAlertDialog(String message, Context mcontext, final AlertCallBack alertCallBack) {
        // A null context returns early; a context that is not an Activity makes the cast throw,
        // and the empty catch lets the dialog be built anyway.
        if (mcontext == null) return;
        try {
            if (((Activity) mcontext).isFinishing()) {
                return;
            }
        } catch (Exception e) {
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setMessage(message);
        // Not cancelable, so the OK button is the only way to close the dialog, and it always
        // reports true.
        builder.setCancelable(false);
        builder.setPositiveButton(mcontext.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The callback runs before dismissal and is called without a check, so it must not
                // be null.
                alertCallBack.AlertOnClickSuccess(true);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        AlertDialog alert = builder.create();
        if (alert != null) alert.show();
    }

    public static void showNonCancelableAlertDialog(String message, Context mcontext, final AlertCallBack alertCallBack) {
        if (mcontext == null) return;
        // Unlike the first overload, this cast is unguarded, so a context that is not an Activity
        // throws ClassCastException.
        if (((Activity) mcontext).isFinishing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setMessage(message);
        builder.setPositiveButton(mcontext.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                alertCallBack.AlertOnClickSuccess(true);
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        // Cancelable is set on the created dialog, so both back press and outside touch are
        // blocked; only OK closes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The three buttons report both a flag and an index: positive gives (true, 0), negative
     * (false, 1) and neutral (false, 2).
     */
    public static void showAlertDialogWithMoreButton(String message, String postive, String negative, String neutralButton, Context mcontext, final AlertCallBackMoreButton alertCallBack) {
        if (mcontext == null) return;
        if (((Activity) mcontext).isFinishing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setMessage(message);

        builder.setPositiveButton(postive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                alertCallBack.AlertOnClickSuccess(true, 0);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                alertCallBack.AlertOnClickSuccess(false, 1);
                dialog.dismiss();
            }
        });

        builder.setNeutralButton(neutralButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                alertCallBack.AlertOnClickSuccess(false, 2);
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        // An outside touch or back press closes the dialog without calling the callback, so the
        // caller gets no result in that case.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Two-button confirm: positive reports true and negative reports false. An outside touch or
     * back press dismisses it silently, with no callback.
     */
    public static void showAlertDialog(String message, String confirmButtonText, String cancelButtonText, Context mcontext, final AlertCallBack alertCallBack) {
        if (mcontext == null) return;
        if (((Activity) mcontext).isFinishing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setMessage(message);
        builder.setPositiveButton(confirmButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                alertCallBack.AlertOnClickSuccess(true);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                alertCallBack.AlertOnClickSuccess(false);
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }


    /**
     * Single custom-labelled button that reports true; the dialog cannot be cancelled, so that
     * button is the only way out.
     */
    public static void showAlertDialog(String message, String buttonText, Context mcontext, final AlertCallBack alertCallBack) {
        if (mcontext == null) return;
        if (((Activity) mcontext).isFinishing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setMessage(message);
        builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                alertCallBack.AlertOnClickSuccess(true);
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Two-button confirm where touching outside does not close the dialog; the positive button
     * reports true and the negative reports false.
     */
    public static void showAlertDialogNonCancel(String message, String confirmButtonText, String cancelButtonText, Context mcontext, final AlertCallBack alertCallBack) {
        if (mcontext == null) return;
        if (((Activity) mcontext).isFinishing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setMessage(message);
        builder.setPositiveButton(confirmButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                alertCallBack.AlertOnClickSuccess(true);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                alertCallBack.AlertOnClickSuccess(false);
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Informational OK dialog with no callback; OK or an outside touch only dismisses it.
     */
    public static void showAlertDialog(String message, Context context) {
        if (context == null) return;
        if (((Activity) context).isFinishing()) return;

        // This explicit AppCompat light alert theme is used here, in the titled OK dialog and in
        // the titled non-cancelable confirm; the other dialogs use the context's default alert
        // theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissOnClick(dialog, which);
            }
        });

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Same as the themed OK dialog but with a title; dismissTitleOnClick only closes it.
     */
    public static void showAlertDialogTitle(String message, String title, Context context) {
        if (context == null) return;
        if (((Activity) context).isFinishing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissTitleOnClick(dialog, which);
            }
        });

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private static void dismissTitleOnClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Titled, themed two-button confirm; outside touches are blocked, but back press still cancels
     * it without a callback.
     */
    public static void showNonCancelableAlertDialog(String message, String title, String confirmButtonText, String cancelButtonText, Context context, final AlertCallBack alertCallBack) {
        if (context == null) return;
        if (((Activity) context).isFinishing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(confirmButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertCallBack.AlertOnClickSuccess(true);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertCallBack.AlertOnClickSuccess(false);
                dialog.dismiss();
            }
        });

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Titled confirm using the default dialog theme; an outside touch or back press closes it with
     * no callback.
     */
    public static void showAlertDialog(String message, String title, String confirmButtonText, String cancelButtonText, Context context, final AlertCallBack alertCallBack) {
        if (context == null) return;
        if (((Activity) context).isFinishing()) return;


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(confirmButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertCallBack.AlertOnClickSuccess(true);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertCallBack.AlertOnClickSuccess(false);
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * The confirm and cancel helpers below report true or false through the callback and then
     * dismiss. Dismissing fires whatever dismiss listener the dialog has, which is what clears its
     * visibility flag.
     */
    private static void authenticateConfirm(AlertCallBack alertCallBack, DialogInterface dialog, int which) {
        alertCallBack.AlertOnClickSuccess(true);
        dialog.dismiss();
    }

    private static void authenticateCancel(AlertCallBack alertCallBack, DialogInterface dialog, int which) {
        alertCallBack.AlertOnClickSuccess(false);
        dialog.dismiss();
    }

    private static void softUpdateConfirm(AlertCallBack alertCallBack, DialogInterface dialog, int which) {
        alertCallBack.AlertOnClickSuccess(true);
        dialog.dismiss();
    }

    private static void forceUpdateConfirm(AlertCallBack alertCallBack, DialogInterface dialog, int which) {
        alertCallBack.AlertOnClickSuccess(true);
        dialog.dismiss();
    }

    private static void softUpdateCancel(AlertCallBack alertCallBack, DialogInterface dialog, int which) {
        alertCallBack.AlertOnClickSuccess(false);
        dialog.dismiss();
    }

    private static void dismissOnClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Dismiss listeners: clearing the flag here lets the next request of that kind show a dialog
     * again. If a dialog is never dismissed and its window is never removed, its flag stays set and
     * later requests are ignored.
     */
    private static void softUpdateDismissed(DialogInterface dialogInterface) {
        isAlertDialogVisibleSoftUpdate = false;
    }

    private static void forceUpdateDismissed(DialogInterface dialogInterface) {
        isAlertDialogVisibleForceUpdate = false;
    }

    private static void authenticateDismissed(DialogInterface dialogInterface) {
        isAlertDialogVisibleSAuthenticate = false;
    }

    private static void clearWhenDetached(final Dialog dialog, final DialogInterface.OnDismissListener listener) {
        dialog.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                listener.onDismiss(dialog);
            }
        });
    }


    /**
     * Soft update offers confirm (true) and cancel (false); neither back press nor outside touch
     * closes it, so one of the two buttons must be used.
     */
    public static void showAlertDialogSoftUpdate(String message, String Header, String confirmButtonText, String cancelButtonText, Context context, final AlertCallBack alertCallBack) {
        if (context == null) return;
        if (((Activity) context).isFinishing()) return;
        // Returns early while a soft-update dialog is already open, so repeated calls show only
        // one.
        if (isAlertDialogVisibleSoftUpdate) return;

        // The flag is set before show and is cleared only by softUpdateDismissed, registered
        // below.
        isAlertDialogVisibleSoftUpdate = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(Header);
        // The lambdas pass the callback into the shared confirm and cancel helpers, which report
        // the result and then dismiss.
        builder.setPositiveButton(confirmButtonText, (dialog, which) -> softUpdateConfirm(alertCallBack, dialog, which));
        builder.setNegativeButton(cancelButtonText, (dialog, which) -> softUpdateCancel(alertCallBack, dialog, which));
        android.app.AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(AlertHandler::softUpdateDismissed);
        dialog.show();
        clearWhenDetached(dialog, AlertHandler::softUpdateDismissed);
        // The buttons exist only once the dialog is shown, so getButton and setAllCaps must come
        // after show(); this keeps the labels in the case they were given.
        Button btnPostivie = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPostivie.setAllCaps(false);
        Button btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnNegative.setAllCaps(false);


    }

    /**
     * Force update has one confirm button that reports true and cannot be cancelled or touched
     * away, so the user must press it.
     */
    public static void showAlertDialogForceUpdate(String message, String confirmButtonText, Context context, final AlertCallBack alertCallBack) {
        if (context == null) return;
        if (((Activity) context).isFinishing()) return;
        // Ignores the request while a force-update dialog is already visible.
        if (isAlertDialogVisibleForceUpdate) return;

        isAlertDialogVisibleForceUpdate = true;
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(confirmButtonText, (dialog, which) -> forceUpdateConfirm(alertCallBack, dialog, which));
        android.app.AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The dismiss listener, not the button handler, clears the flag, so the reset also happens
        // on any other dismissal path.
        dialog.setOnDismissListener(AlertHandler::forceUpdateDismissed);
        dialog.show();
        clearWhenDetached(dialog, AlertHandler::forceUpdateDismissed);


    }


    /**
     * Authenticate prompt with confirm (true) and cancel (false) buttons; like the update dialogs
     * it cannot be cancelled, and its flag blocks a second copy until authenticateDismissed runs.
     */
    public static void showAlertDialogAuthenticate(String message, String confirmButtonText, String cancelButtonText, Context context, final AlertCallBack alertCallBack) {

        if (context == null) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        if (isAlertDialogVisibleSAuthenticate) return;

        isAlertDialogVisibleSAuthenticate = true;
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(confirmButtonText, (dialog, which) -> authenticateConfirm(alertCallBack, dialog, which));
        builder.setNegativeButton(cancelButtonText, (dialog, which) -> authenticateCancel(alertCallBack, dialog, which));
        android.app.AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(AlertHandler::authenticateDismissed);
        dialog.show();
        clearWhenDetached(dialog, AlertHandler::authenticateDismissed);

    }


    /**
     * Receives true for confirm-type buttons and false for cancel-type buttons; every caller in
     * this class passes a literal, so the value is never null.
     */
    public interface AlertCallBack {
        void AlertOnClickSuccess(Boolean isSuccess);
    }

    /**
     * Adds the index of the pressed button: 0 for positive, 1 for negative, 2 for neutral.
     */
    public interface AlertCallBackMoreButton {
        void AlertOnClickSuccess(Boolean isSuccess, int closedButton);
    }
}
