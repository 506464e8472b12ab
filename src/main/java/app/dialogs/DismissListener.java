/*
 * Dismisses whichever dialog reports the click, whatever the button; kind is kept but onClick
 * never reads it.
 */
package app.dialogs;

import android.content.DialogInterface;

/**
 * Closes the dialog whose button was clicked.
 */
public final class DismissListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
