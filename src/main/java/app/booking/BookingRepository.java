package app.booking;

import androidx.fragment.app.k0_2;

import net.ellazo.EckeroLineApi;

import app.lorlalio.RemoteMessageProvider;

import com.jallanor.eckeroline.db.EckeroDb;
import com.jallanor.eckeroline.model.BookingCredentials;

import completable.CompletionChain;
import completable.CompletionFromCall;
import completable.CompletionOnScheduler;

import dbrx.QuerySingles;

import flowable.IterableStream;
import flowable.MappedStream;
import flowable.SingleAfterCompletion;
import flowable.StreamChain;
import flowable.StreamSource;
import flowable.StreamToList;

import java.util.List;

import mainthread.MainScheduler;

import mapping.MappedResult;

import app.booking.query.BookingDao;
import query.BookingLookup;
import app.booking.query.BookingQuery;
import query.BookingWrite;

import reactive.SingleValue;
import reactive.WorkScheduler;

import refs.BooleanHolder;

import schedulers.BackgroundSchedulers;

import single.BasicSingle;
import single.ScheduledSingle;
import single.SingleTransform;

import sql.SqlQuery;

import subjects.DeviceRepository;

import utils.ViewUtils;

import validation.ArgValidation;

/**
 * Holds the database, API client, token store and device id source used by the booking queries and
 * the connect and login flows.
 */
public final class BookingRepository {

    public final EckeroLineApi api;
    public final EckeroDb database;
    public final TokenStore tokenStore;
    public final DeviceRepository deviceRepository;

    public BookingRepository(EckeroDb database, EckeroLineApi api, TokenStore tokenStore, RemoteMessageProvider remoteMessageProvider) {
        this.api = api;
        this.database = database;
        this.tokenStore = tokenStore;
        // Only the provider's device id source is kept; the provider itself isn't stored.
        this.deviceRepository = remoteMessageProvider.deviceIdSource;
    }

    /**
     * Static so that code holding only a repository reference can build the header. The token is
     * read on every call, so a newly saved access token is picked up at once.
     */
    public static final String bearerHeader(BookingRepository repository) {
        return ViewUtils.withPrefix("Bearer ", ((TokenStorage) repository.tokenStore).getToken("access_token"));
    }

    /**
     * Five DAO lookups run one after another, each chained after the previous one: kinds 1, 2 and
     * 0, then passengers (3) and details (4). The BookingResponse row count is passed with the
     * whole chain to SingleAfterCompletion.
     */
    public final ScheduledSingle fetchBookingData(String bookingNumber) {
        EckeroDb eckeroDb = this.database;
        CompletionFromCall bookingResponse = new CompletionFromCall(1, new BookingLookup(eckeroDb.bookingDao(), bookingNumber, 1));
        CompletionFromCall connectedBookings = new CompletionFromCall(1, new BookingLookup(eckeroDb.bookingDao(), bookingNumber, 2));
        CompletionChain chain = new CompletionChain(bookingResponse, 0, connectedBookings);
        CompletionFromCall bookingAccessType = new CompletionFromCall(1, new BookingLookup(eckeroDb.bookingDao(), bookingNumber, 0));
        CompletionChain chain2 = new CompletionChain(chain, 0, bookingAccessType);
        CompletionFromCall queryBookingPassengers = queryBookingPassengers(bookingNumber);
        CompletionChain chain3 = new CompletionChain(chain2, 0, queryBookingPassengers);
        CompletionFromCall queryBookingDetails = queryBookingDetails(bookingNumber);
        CompletionChain chain4 = new CompletionChain(chain3, 0, queryBookingDetails);
        BookingDao bookingDao = eckeroDb.bookingDao();
        // The 0 matches the query having no ? placeholder to bind.
        SqlQuery query = SqlQuery.acquire(0, "SELECT COUNT(*) FROM BookingResponse");
        BasicSingle responseCount = QuerySingles.create(new BookingQuery(bookingDao, query, 5));
        SingleValue mappedCount = new SingleTransform(responseCount, MappingFunction.RESPONSE_COUNT_MAPPER, 1);
        WorkScheduler io = BackgroundSchedulers.IO;
        // The count is queried on IO and delivered on the main thread. The combined result is also
        // subscribed on IO and observed on the main thread.
        ScheduledSingle countResult = mappedCount.subscribeOn(io).observeOn(MainScheduler.mainThread());
        return new SingleAfterCompletion(countResult, 1, chain4).subscribeOn(io).observeOn(MainScheduler.mainThread());
    }

    public final CompletionFromCall queryBookingDetails(String bookingNumber) {
        return new CompletionFromCall(1, new BookingLookup(this.database.bookingDao(), bookingNumber, 4));
    }

    public final CompletionFromCall queryBookingPassengers(String bookingNumber) {
        return new CompletionFromCall(1, new BookingLookup(this.database.bookingDao(), bookingNumber, 3));
    }

    /**
     * Each booking is mapped, passed through the chain step and collected into a list. That list
     * is then mapped as a whole.
     */
    public final MappedResult prepareBookings(List bookings) {
        MappedStream mapped = new IterableStream(bookings).map(MappingFunction.BOOKING_MAPPER);
        StreamChain chain = new StreamChain(mapped, new k0_2(0, this), 1);
        ArgValidation.requirePositive(16, "capacityHint");
        StreamToList list = new StreamToList(chain);
        return new MappedResult(list, 1, MappingFunction.BOOKING_LIST_MAPPER);
    }

    public final StreamSource connectBooking(String bookingCode, String surname, String email, String phoneNumber) {
        // The holder starts true, and the same instance is given to the flow.
        BooleanHolder holder = new BooleanHolder();
        holder.value = true;
        return new ConnectBookingFlow(this, holder, bookingCode, surname, email, phoneNumber).build();
    }

    public final ScheduledSingle getAllCredentials() {
        BookingDao bookingDao = this.database.bookingDao();
        SqlQuery query = SqlQuery.acquire(0, "SELECT * FROM BookingCredentials");
        return QuerySingles.create(new BookingQuery(bookingDao, query, 0)).subscribeOn(BackgroundSchedulers.IO).observeOn(MainScheduler.mainThread());
    }

    public final ScheduledSingle getAllBookings() {
        BookingDao bookingDao = this.database.bookingDao();
        SqlQuery query = SqlQuery.acquire(0, "SELECT * FROM BookingResponse");
        return QuerySingles.create(new BookingQuery(bookingDao, query, 2)).subscribeOn(BackgroundSchedulers.IO).observeOn(MainScheduler.mainThread());
    }

    public final ScheduledSingle getCredentials(String bookingNumber) {
        BookingDao bookingDao = this.database.bookingDao();
        // The 1 passed to acquire is the single ? slot. Bind indexes start at 1.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM BookingCredentials WHERE bookingNumber = ?");
        query.bindString(1, bookingNumber);
        return QuerySingles.create(new BookingQuery(bookingDao, query, 1)).subscribeOn(BackgroundSchedulers.IO).observeOn(MainScheduler.mainThread());
    }

    public static final CompletionChain countConnectedBookings(BookingRepository repository, String bookingNumber) {
        BookingDao bookingDao = repository.database.bookingDao();
        // A null booking number is bound as SQL NULL. Since "bookingNumber = NULL" never matches,
        // the count is then 0.
        SqlQuery query = SqlQuery.acquire(1, "SELECT COUNT(1) FROM ConnectedBooking WHERE bookingNumber = ? ");
        if (bookingNumber == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, bookingNumber);
        }
        // Unlike the other queries here, this one has no observeOn, so the mapped count arrives on
        // an IO thread.
        ScheduledSingle count = QuerySingles.create(new BookingQuery(bookingDao, query, 7)).subscribeOn(BackgroundSchedulers.IO);
        return new CompletionChain(count, 2, MappingFunction.CONNECTED_COUNT_MAPPER);
    }

    public final StreamSource loginWithSecurityCode(String bookingCode, String securityCode) {
        BooleanHolder holder = new BooleanHolder();
        holder.value = true;
        return new SecurityCodeLoginFlow(this, holder, bookingCode, securityCode).build();
    }

    /**
     * Arguments reach BookingCredentials in this order. The write runs on IO and completes on the
     * main thread. Callers may pass null for any field after the booking number.
     */
    public final CompletionOnScheduler saveCredentials(String bookingNumber, String phoneNumber, String bookingAccessType, String email, String surname) {
        BookingDao bookingDao = this.database.bookingDao();
        BookingCredentials bookingCredentials = new BookingCredentials(bookingNumber, phoneNumber, bookingAccessType, email, surname);
        BookingWrite write = new BookingWrite(bookingDao, 0, bookingCredentials);
        CompletionOnScheduler subscribed = new CompletionFromCall(1, write).subscribeOn(BackgroundSchedulers.IO);
        return new CompletionOnScheduler(subscribed, MainScheduler.mainThread(), 0);
    }
}
