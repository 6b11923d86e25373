/*
 * Connects the device to an authenticated booking and recovers from connection errors, with kind
 * choosing the role. In apply, kinds 0 and 1 map a device id to a Completable, and any other kind
 * maps a Throwable to a recovery Completable. Kind 0 posts a RegisterDeviceRequest with the device
 * id and model on the io scheduler, and kind 1 asks for the existing booking connection. Both
 * insert the ConnectedBooking row through ConnectBookingTask on completion. For errors, some HTTP
 * statuses call queryBookingPassengers before re-emitting the error, and everything else goes to
 * countConnectedBookings.
 */
package app.booking;

import android.os.Build;

import app.util.NullChecks;

import com.jallanor.eckeroline.model.RegisterDeviceRequest;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import net.ellazo.BookingApi;

import retrofit2.HttpException;

import timber.log.Timber;

public final class RegisterDeviceFunction implements Function {
    public final String bookingCode;
    public final int kind;
    public final BookingRepository repository;

    public RegisterDeviceFunction(BookingRepository bookingRepository, String string, int n) {
        this.kind = n;
        this.repository = bookingRepository;
        this.bookingCode = string;
    }

    /**
     * Every kind other than 1 takes the default branch, so only kind 1 asks for the existing
     * connection.
     */
    public final Completable registerDevice(String deviceId) {
        BookingRepository repository = this.repository;
        String bookingCode = this.bookingCode;
        switch (this.kind) {
            default: {
                NullChecks.checkNotNullParameter("deviceId", deviceId);
                String model = Build.MODEL;
                NullChecks.checkNotNullExpressionValue("MODEL", model);
                RegisterDeviceRequest request = new RegisterDeviceRequest(deviceId, model);
                // subscribeOn puts the request on the io scheduler, and the connected-booking
                // insert runs only after the server call completes without error.
                return repository.api.connectBooking(BookingRepository.bearerHeader(repository), bookingCode, request).subscribeOn(Schedulers.io()).doOnComplete(new ConnectBookingTask(repository, bookingCode, 0));
            }
            case 1: {
                NullChecks.checkNotNullParameter("deviceId", deviceId);
                BookingApi api = repository.api;
                String header = BookingRepository.bearerHeader(repository);
                String model = Build.MODEL;
                NullChecks.checkNotNullExpressionValue("MODEL", model);
                // No subscribeOn is applied here, unlike the default branch, and the bearer header
                // is built on each call.
                return api.getBookingConnection(header, deviceId, model, bookingCode).doOnComplete(new ConnectBookingTask(repository, bookingCode, 2));
            }
        }
    }

    @Override
    public final Object apply(Object object) {
        // Kinds 0 and 1 expect a String device id, and every other kind expects a Throwable. A
        // mismatched input throws ClassCastException on the cast.
        switch (this.kind) {
            default: {
                return this.handleRegisterError((Throwable)object);
            }
            case 2: {
                return this.handleRegisterError((Throwable)object);
            }
            case 1: {
                return this.registerDevice((String)object);
            }
            case 0: 
        }
        return this.registerDevice((String)object);
    }

    public final Completable handleRegisterError(Throwable throwable) {
        BookingRepository repository = this.repository;
        String bookingCode = this.bookingCode;
        switch (this.kind) {
            // Example: with kind 3, an HttpException 403 or 404 takes the passengers-then-error
            // path, while a 500 or an IOException falls back to countConnectedBookings.
            default: {
                NullChecks.checkNotNullParameter("error", throwable);
                Timber.d(throwable);
                // Any error other than an HttpException with code 403 or 404 breaks out to the
                // countConnectedBookings fallback at the end.
                if (!(throwable instanceof HttpException)) break;
                int n = ((HttpException)throwable).code();
                if (n != 403 && n != 404) break;
                // For 403 or 404 the stored connection is deleted, then the original error is
                // returned.
                return repository.queryBookingPassengers(bookingCode).andThen(Completable.error(throwable));
            }
            case 2: {
                NullChecks.checkNotNullParameter("error", throwable);
                Timber.d(throwable);
                // Kind 2 treats only 404 this way. A 403 here goes to countConnectedBookings,
                // unlike the default branch.
                if (!(throwable instanceof HttpException) || ((HttpException)throwable).code() != 404) return BookingRepository.countConnectedBookings(repository, bookingCode);
                // andThen subscribes to the error only after queryBookingPassengers completes. If
                // that query fails, its failure is emitted instead of the original error.
                return repository.queryBookingPassengers(bookingCode).andThen(Completable.error(throwable));
            }
        }
        // Reached through the breaks in the default branch, for errors that are not HTTP 403 or
        // 404.
        return BookingRepository.countConnectedBookings(repository, bookingCode);
    }
}
