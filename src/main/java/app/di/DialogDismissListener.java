/*
 * Dismisses the dialog it was built with whenever the view it is attached to is clicked.
 */
package app.di;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that dismisses its dialog (the send-logs dialog's cancel button passes variant 1).
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;
    public final int variant;

    public DialogDismissListener(Dialog dialog, int variant) {
        this.dialog = dialog;
        this.variant = variant;
    }

    @Override
    public final void onClick(View view) {
        // Attaching one instance to several views makes each of them dismiss the same dialog.
        dialog.dismiss();
    }
}
