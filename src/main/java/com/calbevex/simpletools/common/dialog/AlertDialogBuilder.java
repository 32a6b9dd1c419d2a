/*
 * Adds two chainable helpers to the platform dialog builder; both return this typed as
 * AlertDialogBuilder, so a chain can keep calling its own methods.
 */
package com.calbevex.simpletools.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.calbevex.assistivetouch.iphonepink.R;

/** AlertDialog.Builder with the library's default look and a one-argument cancel button. */
public class AlertDialogBuilder extends AlertDialog.Builder {

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    /** Gives the dialog the library's alert icon. */
    public AlertDialogBuilder applyDefaultStyle() {
        setIcon(R.drawable.ic_alert);
        return this;
    }

    /** A cancel button with the system's own label. */
    public AlertDialogBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
        // Delegates to the platform overload that takes a string resource id, so the label follows
        // the device language.
        setNegativeButton(android.R.string.cancel, listener);
        return this;
    }
}
