/*
 * Fetches a booking from the API using a booking code and a second code, and caches it in the
 * booking table. loadFromDb does not call the DAO's getBooking but builds its own Room query on
 * the BookingResponse table for the booking code. It wraps that query with RxRoom.createSingle.
 * The fetch decision lives in a BooleanRef owned by the caller.
 */
package app.booking;

import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;

import app.booking.query.BookingDao;
import app.booking.query.BookingQuery;

import app.util.NullChecks;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Response;


import com.jallanor.eckeroline.model.BookingResponse;

/**
 * Loads a booking by code plus a fallback code and shares its refresh flag with the caller. After
 * a save the flag is cleared, so shouldFetch stops asking for a fetch.
 */
public final class StoredBookingResource
extends NetworkBoundResource {
    public final String bookingCode;
    public final String fallbackCode;
    public final kotlin.jvm.internal.Ref.BooleanRef refreshFlag;
    public final BookingRepository repository;

    public StoredBookingResource(BookingRepository bookingRepository, kotlin.jvm.internal.Ref.BooleanRef refreshFlag, String bookingCode, String fallbackCode) {
        super(1);
        this.repository = bookingRepository;
        this.refreshFlag = refreshFlag;
        this.bookingCode = bookingCode;
        this.fallbackCode = fallbackCode;
    }

    @Override
    public final Single createCall() {
        // Both codes go to the API, but only bookingCode is used for the local read.
        return this.repository.api.getBookingByCode(this.bookingCode, this.fallbackCode);
    }

    @Override
    public final Single loadFromDb() {
        BookingDao dao = this.repository.database.bookingDao();
        // The SQL has one placeholder, matching the count of 1 passed to acquire, and the bind
        // below fills index 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BookingResponse WHERE bookingCode = ?", 1);
        String string = this.bookingCode;
        // A null code binds SQL NULL, and since "= NULL" is never true in SQL the query then
        // matches no row.
        if (string == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, string);
        }
        return RxRoom.createSingle(new BookingQuery(dao, query, 4));
    }

    @Override
    public final Object processResponse(Response response) {
        NullChecks.checkNotNullParameter("response", response);
        return (BookingResponse)response.body();
    }

    @Override
    public final void saveCallResult(Object object) {
        object = (BookingResponse)object;
        this.repository.database.bookingDao().insertBooking((BookingResponse)object);
        // The flag is cleared only after insertBooking returns. If the insert throws, the flag
        // stays true and the next shouldFetch asks again.
        this.refreshFlag.element = false;
    }

    @Override
    public final boolean shouldFetch(Object object) {
        object = (BookingResponse)object;
        // Only the shared flag decides; the cached booking is cast and ignored.
        return this.refreshFlag.element;
    }
}
