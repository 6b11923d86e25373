/*
 * Records that a booking is connected by inserting a ConnectedBooking row holding the booking code
 * and the time of the insert. It serves as a doOnComplete action after a connect request, so a
 * request that fails stores nothing. Every kind runs the same checks and insert, so kind never
 * changes the outcome. RegisterDeviceFunction builds it with kinds 0 and 2, and
 * ConnectGuestFunction with kinds 1 and 3.
 */
package app.booking;

import app.util.NullChecks;

import com.jallanor.eckeroline.model.ConnectedBooking;

import io.reactivex.rxjava3.functions.Action;

import java.util.Date;

public final class ConnectBookingTask implements Action {
    public final String bookingCode;
    public final int kind;
    public final BookingRepository repository;

    public ConnectBookingTask(BookingRepository bookingRepository, String string, int n) {
        this.kind = n;
        this.repository = bookingRepository;
        this.bookingCode = string;
    }

    @Override
    public final void run() {
        BookingRepository repository = this.repository;
        String bookingCode = this.bookingCode;
        // Case 0 has no body and falls through to the code after the switch, which repeats the
        // same insert.
        switch (this.kind) {
            default: {
                NullChecks.checkNotNullParameter("this$0", repository);
                NullChecks.checkNotNullParameter("$bookingCode", bookingCode);
                // new Date() is taken when run executes, that is, when the upstream Completable
                // completes, not when the task is built.
                repository.database.bookingDao().insertConnectedBooking(new ConnectedBooking(bookingCode, new Date()));
                return;
            }
            case 2: {
                NullChecks.checkNotNullParameter("this$0", repository);
                NullChecks.checkNotNullParameter("$bookingCode", bookingCode);
                repository.database.bookingDao().insertConnectedBooking(new ConnectedBooking(bookingCode, new Date()));
                return;
            }
            case 1: {
                NullChecks.checkNotNullParameter("this$0", repository);
                NullChecks.checkNotNullParameter("$bookingCode", bookingCode);
                repository.database.bookingDao().insertConnectedBooking(new ConnectedBooking(bookingCode, new Date()));
                return;
            }
            case 0: 
        }
        NullChecks.checkNotNullParameter("this$0", repository);
        NullChecks.checkNotNullParameter("$bookingCode", bookingCode);
        repository.database.bookingDao().insertConnectedBooking(new ConnectedBooking(bookingCode, new Date()));
    }
}
