/*
 * Base of the app's screens: a prompt with a password box whose entry goes to
 * processPositiveButtonAction with the caller's id, and blocking of touches during long work.
 */
package com.obvatra.mobileattendancenew.activity.base;

import android.text.InputType;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    /** Shows message with a password box; the positive button hands the entry and id on. */
    public void processComment(String positiveButton, String negativeButton, String message, int id) {
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setView(input)
                .setPositiveButton(positiveButton, (dialog, which) -> processPositiveButtonAction(input.getText().toString(), id))
                .setNegativeButton(negativeButton, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Called with the text entered in processComment's prompt; screens override it. */
    public void processPositiveButtonAction(String comments, int id) {
    }

    public void disableUserInteraction() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void enableUserInteraction() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
