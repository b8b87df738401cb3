/*
 * Builder-style wrapper around a ProgressDialog: message and listener store settings, show applies
 * them, and dismiss hides the dialog. show and dismiss act on the one dialog this instance
 * created.
 */
package com.example.k.convenience.kit;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A cancelable progress dialog, created on first show and reused.
 */
public class DialogKit {
    Context context;
    String message;
    DialogInterface.OnCancelListener listener;
    ProgressDialog dialog;

    public DialogKit(Context context) {
        this.context = context;
    }

    public DialogKit message(String message) {
        this.message = message;
        return this;
    }

    public DialogKit listener(DialogInterface.OnCancelListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        // Created lazily on the first show and kept, so repeated show calls reuse one dialog
        // instead of stacking new ones.
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(true);
        }
        // Applied on every show, so a message or listener set between two shows takes effect the
        // second time; a null listener clears the earlier one.
        dialog.setMessage(message);
        dialog.setOnCancelListener(listener);
        dialog.show();
    }

    /**
     * Before the first show there is no dialog, so dismiss does nothing.
     */
    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
