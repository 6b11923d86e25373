package app.booking2;

import com.jallanor.eckeroline.viewmodel.MainViewModel;
import repository.UserStorage;
import stdlib.ArgChecks;
import tasks.PendingTask;
import tasks.TaskCompleteListener;

public final class LogSendListener implements TaskCompleteListener {
    public final MainViewModel viewModel;

    public LogSendListener(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete(PendingTask task) {
        MainViewModel viewModel = this.viewModel;
        ArgChecks.checkNotNullParameter("this$0", viewModel);
        ArgChecks.checkNotNullParameter("it", task);
        UserStorage userStorage = (UserStorage) viewModel.userStorage;
        userStorage.preferences.edit().putString("log_send_requested", "").apply();
    }

}
