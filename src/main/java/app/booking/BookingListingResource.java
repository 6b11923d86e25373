package app.booking;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;

import app.booking.query.BookingDao;
import app.booking.query.BookingQuery;

import app.util.NullChecks;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Response;


import java.util.List;

public final class BookingListingResource
extends NetworkBoundResource {
    public final BookingRepository repository;
    public boolean shouldFetch;

    public BookingListingResource(BookingRepository bookingRepository) {
        super(1);
        this.repository = bookingRepository;
        this.shouldFetch = true;
    }

    @Override
    public final Single createCall() {
        BookingRepository repository = this.repository;
        return repository.api.getBookings(BookingRepository.bearerHeader(repository));
    }

    @Override
    public final Single loadFromDb() {
        BookingDao dao = this.repository.database.bookingDao();
        // The query has no bound arguments, so every stored listing is read.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BookingListing", 0);
        return RxRoom.createSingle(new BookingQuery(dao, query, 6));
    }

    @Override
    public final Object processResponse(Response response) {
        NullChecks.checkNotNullParameter("response", response);
        return (List)response.body();
    }

    @Override
    public final void saveCallResult(Object object) {
        // All items are inserted in one transaction; endTransaction runs whether or not
        // setTransactionSuccessful was reached.
        Iterable iterable = (List)object;
        BookingDao dao = this.repository.database.bookingDao();
        RoomDatabase db = dao.db;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            dao.listingInsertAdapter.insert(iterable);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Cleared only after every insert and db.setTransactionSuccessful completed, so a failed save leaves it true and
        // the next check fetches again. An empty list inserts nothing but still clears it.
        this.shouldFetch = false;
    }

    @Override
    public final boolean shouldFetch(Object object) {
        object = (List)object;
        if (this.shouldFetch) return true;
        return false;
    }
}
