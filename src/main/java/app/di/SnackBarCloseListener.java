/*
 * This click listener only logs "Close snack bar", and InstallStateListener attaches it as a
 * snackbar action.
 */
package app.di;

import android.view.View;

public final class SnackBarCloseListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        timber.log.Timber.Forest.i("Close snack bar");
    }
}
