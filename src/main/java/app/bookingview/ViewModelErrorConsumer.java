/*
 * RxJava error handler that, on any failure, clears a loading flag of the shared MainViewModel, so
 * the loading state ends even though no result arrives.
 */
package app.bookingview;

import com.jallanor.eckeroline.viewmodel.MainViewModel;

import io.reactivex.rxjava3.functions.Consumer;

/** Kind 2: a failed cabin key fetch ends the key's loading state. */
public final class ViewModelErrorConsumer implements Consumer<Throwable> {
    public final MainViewModel viewModel;
    public final int kind;

    public ViewModelErrorConsumer(MainViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        // The error is neither inspected nor logged, so every Throwable takes this same path.
        viewModel.lorlaLioLoading.set(false);
    }
}
