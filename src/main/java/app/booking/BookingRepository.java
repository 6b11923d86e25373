/*
 * Brings booking storage and lookup together. It runs Room queries on the local database, loads
 * single bookings and booking lists through resource helpers, runs the connect and security-code
 * login flows, and keeps stored credentials. Most reads subscribe on the IO scheduler and deliver
 * on the main thread. The helpers it creates get this repository as their first argument and share
 * its API client, database and token store.
 */
package app.booking;

import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;

import net.ellazo.EckeroLineApi;

import app.lorlalio.RemoteMessageProvider;

import com.jallanor.eckeroline.db.EckeroDb;
import com.jallanor.eckeroline.model.BookingCredentials;
import com.jallanor.eckeroline.model.BookingListing;
import com.jallanor.eckeroline.model.BookingResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.SingleSubject;

import java.util.List;

import kotlin.jvm.internal.Ref;

import app.booking.query.BookingDao;
import query.BookingLookup;
import app.booking.query.BookingQuery;
import query.BookingWrite;

public final class BookingRepository {

    public final EckeroLineApi api;
    public final EckeroDb database;
    public final TokenStore tokenStore;
    /**
     * This is the same SingleSubject instance as remoteMessageProvider.deviceIdSource. Flows get
     * the device ID by flatMapping over it, so they wait until an ID has been emitted.
     */
    public final SingleSubject<String> deviceRepository;

    public BookingRepository(EckeroDb database, EckeroLineApi api, TokenStore tokenStore, RemoteMessageProvider remoteMessageProvider) {
        this.api = api;
        this.database = database;
        this.tokenStore = tokenStore;
        this.deviceRepository = remoteMessageProvider.deviceIdSource;
    }

    /**
     * The access token is read on every call. With no token stored, string concatenation gives
     * "Bearer null" instead of throwing.
     */
    public static final String bearerHeader(BookingRepository repository) {
        return "Bearer " + ((TokenStorage) repository.tokenStore).getToken("access_token");
    }

    /**
     * Five DAO lookups run one after another, each chained after the previous one: kinds 1, 2 and
     * 0, then passengers (3) and details (4). The BookingResponse row count is passed with the
     * whole chain, which runs first.
     */
    public final Single<Boolean> fetchBookingData(String bookingNumber) {
        EckeroDb eckeroDb = this.database;
        Completable bookingResponse = Completable.fromCallable(new BookingLookup(eckeroDb.bookingDao(), bookingNumber, 1));
        Completable connectedBookings = Completable.fromCallable(new BookingLookup(eckeroDb.bookingDao(), bookingNumber, 2));
        Completable withConnected = bookingResponse.andThen(connectedBookings);
        Completable bookingAccessType = Completable.fromCallable(new BookingLookup(eckeroDb.bookingDao(), bookingNumber, 0));
        Completable withAccessType = withConnected.andThen(bookingAccessType);
        Completable queryBookingPassengers = queryBookingPassengers(bookingNumber);
        Completable withPassengers = withAccessType.andThen(queryBookingPassengers);
        Completable queryBookingDetails = queryBookingDetails(bookingNumber);
        Completable withDetails = withPassengers.andThen(queryBookingDetails);
        BookingDao bookingDao = eckeroDb.bookingDao();
        // The count has no placeholders, so the bind-argument count is 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM BookingResponse", 0);
        Single<Integer> responseCount = RxRoom.createSingle(new BookingQuery(bookingDao, query, 5));
        Single<Boolean> mappedCount = responseCount.map(MappingFunction.BOOLEAN_FROM_NUMBER);
        Scheduler io = Schedulers.io();
        Single<Boolean> countResult = mappedCount.subscribeOn(io).observeOn(AndroidSchedulers.mainThread());
        // andThen subscribes to the count only after all five lookups complete. If any lookup
        // fails, the Single fails without reading the count.
        return withDetails.andThen(countResult).subscribeOn(io).observeOn(AndroidSchedulers.mainThread());
    }

    public final Completable queryBookingDetails(String bookingNumber) {
        return Completable.fromCallable(new BookingLookup(this.database.bookingDao(), bookingNumber, 4));
    }

    public final Completable queryBookingPassengers(String bookingNumber) {
        return Completable.fromCallable(new BookingLookup(this.database.bookingDao(), bookingNumber, 3));
    }

    /**
     * Each listed booking is loaded (fetched and stored, or read from the database) in turn and
     * the bookings are collected into one list.
     */
    public final Single<List<BookingResponse>> prepareBookings(List<BookingListing> bookings) {
        // concatMap loads one booking at a time and keeps the input order, so the result lines up
        // with bookings. One failed load fails the whole Single, and an empty input gives an empty
        // list.
        return Observable.fromIterable(bookings).concatMap(listing -> new BookingResource(this, listing.getBookingCode()).load()).map(booking -> (BookingResponse) booking).toList();
    }

    public final Observable<BookingResponse> connectBooking(String bookingCode, String birthDate, String firstName, String lastName) {
        Ref.BooleanRef holder = new Ref.BooleanRef();
        // ConnectBookingFlow receives this holder already set to true.
        holder.element = true;
        return new ConnectBookingFlow(this, holder, bookingCode, birthDate, firstName, lastName).build();
    }

    public final Single<List<BookingCredentials>> getAllCredentials() {
        BookingDao bookingDao = this.database.bookingDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BookingCredentials", 0);
        // Each BookingQuery kind in this class is paired with its own SQL: 0 for all credentials,
        // 1 for one booking's credentials, 2 for all bookings, 5 and 7 for counts.
        return RxRoom.<List<BookingCredentials>>createSingle(new BookingQuery(bookingDao, query, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Single<List<BookingResponse>> getAllBookings() {
        BookingDao bookingDao = this.database.bookingDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BookingResponse", 0);
        return RxRoom.<List<BookingResponse>>createSingle(new BookingQuery(bookingDao, query, 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Single<BookingCredentials> getCredentials(String bookingNumber) {
        BookingDao bookingDao = this.database.bookingDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BookingCredentials WHERE bookingNumber = ?", 1);
        // Room placeholders start at 1, so the booking number binds to index 1.
        query.bindString(1, bookingNumber);
        return RxRoom.<BookingCredentials>createSingle(new BookingQuery(bookingDao, query, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static final Completable countConnectedBookings(BookingRepository repository, String bookingNumber) {
        BookingDao bookingDao = repository.database.bookingDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(1) FROM ConnectedBooking WHERE bookingNumber = ? ", 1);
        // A null booking number is bound as SQL NULL. Because "= NULL" matches no row, the count
        // is then 0.
        if (bookingNumber == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, bookingNumber);
        }
        Single<Integer> count = RxRoom.<Integer>createSingle(new BookingQuery(bookingDao, query, 7)).subscribeOn(Schedulers.io());
        // MappingFunction.NO_CONNECTED_BOOKING_CHECK turns the count into completion or an error.
        return count.flatMapCompletable(MappingFunction.NO_CONNECTED_BOOKING_CHECK);
    }

    public final Observable<BookingResponse> loginWithSecurityCode(String bookingCode, String securityCode) {
        Ref.BooleanRef holder = new Ref.BooleanRef();
        holder.element = true;
        return new SecurityCodeLoginFlow(this, holder, bookingCode, securityCode).build();
    }

    public final Completable saveCredentials(String bookingNumber, String securityCode, String birthDate, String firstName, String lastName) {
        BookingDao bookingDao = this.database.bookingDao();
        BookingCredentials bookingCredentials = new BookingCredentials(bookingNumber, securityCode, birthDate, firstName, lastName);
        // BookingWrite kind 0 writes the credentials row through the DAO. The write runs on IO and
        // completion is delivered on the main thread.
        BookingWrite write = new BookingWrite(bookingDao, 0, bookingCredentials);
        Completable subscribed = Completable.fromCallable(write).subscribeOn(Schedulers.io());
        return subscribed.observeOn(AndroidSchedulers.mainThread());
    }

    public final Single<List<BookingResponse>> getStoredBookings() {
        return getAllBookings();
    }

    public final Single<List<BookingListing>> getBookingList() {
        // The listing is read only from the database through loadFromDb; no network call is made
        // here.
        return new BookingListingResource(this).loadFromDb().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Single<BookingResponse> getBooking(String bookingNumber) {
        return this.database.bookingDao().getBooking(bookingNumber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Single<BookingResponse> fetchBooking(String bookingCode) {
        return new BookingResource(this, bookingCode).asSingle();
    }

    public final Single<List<BookingResponse>> fetchBookings(List<BookingListing> bookings) {
        return prepareBookings(bookings);
    }

    public final Observable<BookingResponse> searchBooking(String bookingNumber, String birthDate, String firstName, String lastName) {
        return connectBooking(bookingNumber, birthDate, firstName, lastName);
    }

    public final Observable<BookingResponse> fetchBookingWithBirthDate(String bookingNumber, String birthDate, String firstName, String lastName) {
        return connectBooking(bookingNumber, birthDate, firstName, lastName);
    }

    public final Observable<BookingResponse> fetchBookingWithCode(String bookingNumber, String securityCode) {
        return loginWithSecurityCode(bookingNumber, securityCode);
    }

    /** With a security code the booking is looked up by it, otherwise by birth date and name. */
    public final Completable findBooking(String bookingNumber, String securityCode, String birthDate, String firstName, String lastName) {
        // Any non-null securityCode selects the security-code login, and birth date and names are
        // then ignored.
        Observable<BookingResponse> found = securityCode != null ? loginWithSecurityCode(bookingNumber, securityCode) : connectBooking(bookingNumber, birthDate, firstName, lastName);
        // Only completion or an error is passed on; emitted bookings are dropped.
        return found.ignoreElements();
    }

    public final Single<Boolean> deleteBooking(String bookingNumber) {
        return fetchBookingData(bookingNumber);
    }

    public final Completable deleteLorlaLio(String bookingNumber) {
        return queryBookingDetails(bookingNumber);
    }
}
