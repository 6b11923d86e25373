/*
 * RxJava completion action that turns off a busy flag on the view model it was built with once an
 * operation finishes. The number passed in with the view model picks which flag run clears.
 */
package app.bookingview;

import com.jallanor.eckeroline.viewmodel.MainViewModel;
import io.reactivex.rxjava3.functions.Action;
import app.util.NullChecks;

/**
 * Completion action that clears a busy flag on the view model.
 */
public final class MainViewModelTask implements Action {

    /**
     * Fixed at construction; for example new MainViewModelTask(vm, 2).run() sets isUpdating to
     * false.
     */
    public final int kind;

    public final MainViewModel viewModel;

    public MainViewModelTask(MainViewModel mainViewModel, int i) {
        this.kind = i;
        this.viewModel = mainViewModel;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 both clear isLoading; any other kind clears isUpdating instead.
        switch (this.kind){
            case 0:
                MainViewModel owner = this.viewModel;
                // A null view model is only caught here, when the action runs, not when it is
                // constructed.
                NullChecks.checkNotNullParameter("this$0", owner);
                owner.isLoading.set(false);
                return;
            case 1:
                owner = this.viewModel;
                NullChecks.checkNotNullParameter("this$0", owner);
                owner.isLoading.set(false);
                return;
            default:
                owner = this.viewModel;
                NullChecks.checkNotNullParameter("this$0", owner);
                owner.isUpdating.set(false);
        }
    }
}
