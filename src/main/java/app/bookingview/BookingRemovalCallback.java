/*
 * Acts as an RxJava Function and Consumer for booking lookup and removal, with the kind field
 * choosing the branch in every method. As a Function, kind 0 turns a BookingResponse into a
 * repository lookup that runs BookingFoundRunnable once it completes. Other kinds turn
 * BookingCredentials into a fetch, either by booking code or by birth date. As a Consumer, kinds 0
 * and 1 pass a Throwable to handleError. Other kinds take a Boolean after a removal, publish the
 * removed code, update authState and reset the LorlaLio state when it belongs to that code.
 */
package app.bookingview;

import com.jallanor.eckeroline.model.BookingCredentials;
import com.jallanor.eckeroline.model.BookingResponse;
import com.jallanor.eckeroline.model.LorlaLio;
import com.jallanor.eckeroline.viewmodel.MainViewModel;
import app.booking.BookingRepository;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;
import timber.log.Timber;

public final class BookingRemovalCallback implements Function, Consumer {
    public final String code;
    /**
     * Fixed at construction. handleError and apply only tell 0 apart from the rest, while accept
     * treats every value other than 0 and 1 as a removal result.
     */
    public final int kind;
    public final MainViewModel viewModel;

    public BookingRemovalCallback(MainViewModel mainViewModel, String code, int kind) {
        this.kind = kind;
        this.viewModel = mainViewModel;
        this.code = code;
    }

    public void handleError(Throwable error) {
        String code = this.code;
        MainViewModel mainViewModel = this.viewModel;
        // Kind 0 only reports the booking as not found. Any other kind, which accept reaches with
        // 1, also passes the error to onAuthError.
        switch (this.kind) {
            case 0:
                NullChecks.checkNotNullParameter("it", error);
                mainViewModel.loading.set(false);
                Timber.e(error);
                MainViewModel.onBookingNotFound(mainViewModel, error, code);
                return;
            default:
                NullChecks.checkNotNullParameter("it", error);
                mainViewModel.loading.set(false);
                Timber.e(error);
                MainViewModel.onBookingNotFound(mainViewModel, error, code);
                MainViewModel.onAuthError(mainViewModel, error);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        MainViewModel mainViewModel = this.viewModel;
        String code = this.code;
        switch (this.kind) {
            case 0:
                BookingResponse booking = (BookingResponse) obj;
                NullChecks.checkNotNullParameter("booking", booking);
                // The lookup combines the response's booking code with this.code and the current
                // name inputs. doOnComplete runs BookingFoundRunnable only after the returned
                // stream completes, not when it fails.
                return mainViewModel.bookingRepository.findBooking(booking.getBookingCode(), null, code, mainViewModel.getFirstNameInput().get(), mainViewModel.getLastNameInput().get()).doOnComplete(new BookingFoundRunnable(mainViewModel, booking, 1));
            default:
                BookingCredentials credentials = (BookingCredentials) obj;
                NullChecks.checkNotNullParameter("credentials", credentials);
                // A booking code in the credentials takes priority. Only without one does the
                // fetch fall back to booking number, birth date and names.
                if (credentials.getBookingCode() != null) {
                    return mainViewModel.bookingRepository.fetchBookingWithCode(code, credentials.getBookingCode());
                }
                BookingRepository repository = mainViewModel.bookingRepository;
                String bookingNumber = credentials.getBookingNumber();
                String birthDate = credentials.getBirthDate();
                // Throws when the credentials carry neither a booking code nor a birth date.
                Intrinsics.checkNotNull(birthDate);
                return repository.fetchBookingWithBirthDate(bookingNumber, birthDate, credentials.getFirstName(), credentials.getLastName());
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                handleError((Throwable) obj);
                return;
            case 1:
                handleError((Throwable) obj);
                return;
            default:
                boolean booleanValue = (Boolean) obj;
                MainViewModel mainViewModel = this.viewModel;
                String code = this.code;
                mainViewModel.removedBookingCode.setValue(code);
                // An authenticated session keeps "authenticated". Otherwise true gives
                // has_saved_booking plus a reload of the bookings, and false gives logged_out.
                if (mainViewModel.isAuthenticated.get()) {
                    mainViewModel.authState.setValue("authenticated");
                } else if (booleanValue) {
                    mainViewModel.authState.setValue("has_saved_booking");
                    MainViewModel.loadBookings(mainViewModel);
                } else {
                    mainViewModel.authState.setValue("logged_out");
                }
                Timber.d("Removed booking " + code);
                LorlaLio lorlaLio = mainViewModel.getLorlaLio();
                // With no LorlaLio the comparison is made against null. The reset therefore runs
                // only when the current LorlaLio's booking number equals the removed code, or when
                // both are null.
                if (Intrinsics.areEqual(lorlaLio != null ? lorlaLio.getBookingNumber() : null, code)) {
                    mainViewModel.resetLorlaLio();
                }
                return;
        }
    }
}
