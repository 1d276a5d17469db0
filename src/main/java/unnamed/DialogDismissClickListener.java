/*
 * Closes the voice hint dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * Dismisses the dialog given at construction, whatever view the listener is attached to.
 */
public class DialogDismissClickListener implements View.OnClickListener {
    private final AlertDialog alert;

    public DialogDismissClickListener(AlertDialog alert) {
        this.alert = alert;
    }

    @Override
    public void onClick(View view) {
        alert.dismiss();
    }
}
