/*
 * Closes the dialog its button belongs to.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogCloseListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
