package app.di;

import android.view.View;

/**
 * Only logs; this listener does not dismiss the snackbar itself.
 */
public final class SnackBarCloseListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        fb.d_2.a.k("Close snack bar");
    }
}
