package app.listeners;

import android.content.DialogInterface;

/**
 * Cancel button of the options dialogs; kind 1 is the language dialog, 0 the calendar-system
 * dialog, and both close without storing anything.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The listener only dismisses, whatever the kind, so no preference is written.
        dialog.dismiss();
    }
}
