/*
 * Completion listener for a Firebase Task that, whatever the task's outcome, resets the view
 * model's stored log_send_requested preference.
 */
package app.bookingview;

import com.jallanor.eckeroline.viewmodel.MainViewModel;
import app.booking.PreferenceStore;
import app.util.NullChecks;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LogSendListener implements OnCompleteListener {
    public final MainViewModel viewModel;

    public LogSendListener(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete(Task task) {
        MainViewModel viewModel = this.viewModel;
        NullChecks.checkNotNullParameter("this$0", viewModel);
        NullChecks.checkNotNullParameter("it", task);
        // The cast expects the view model's user storage to be a PreferenceStore; any other type
        // throws ClassCastException.
        PreferenceStore userStorage = (PreferenceStore) viewModel.getUserStorage();
        // The key is set to an empty string rather than removed, and apply writes it
        // asynchronously.
        userStorage.preferences.edit().putString("log_send_requested", "").apply();
    }

}
