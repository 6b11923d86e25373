/*
 * Wraps the Room database for the booking tables. Five insert adapters, each built with this DAO,
 * the database and its own index, share one transactional insert helper. Lookups by booking code
 * build a one-argument query that BookingQuery runs once RxRoom's Single is subscribed. db and
 * database are the same object, typed as RoomDatabase and as EckeroDb.
 */
package app.booking.query;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;

import com.jallanor.eckeroline.db.EckeroDb;
import com.jallanor.eckeroline.model.BookingResponse;
import com.jallanor.eckeroline.model.ConnectedBooking;
import com.jallanor.eckeroline.model.KeyResponse;

import converters.Converters;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;

/**
 * The booking tables' DAO: queries go through BookingQuery, inserts through RecordInsertAdapter
 * (INSERT OR REPLACE), each insert in its own transaction.
 */
public final class BookingDao {
    public final RoomDatabase db;
    public final EckeroDb database;
    public final Converters converters = new Converters();
    public final RecordInsertAdapter bookingInsertAdapter;
    public final RecordInsertAdapter credentialsInsertAdapter;
    public final RecordInsertAdapter listingInsertAdapter;
    public final RecordInsertAdapter connectedInsertAdapter;
    public final RecordInsertAdapter keyInsertAdapter;

    public BookingDao(EckeroDb database) {
        this.db = database;
        this.database = database;
        this.bookingInsertAdapter = new RecordInsertAdapter(this, database, 0);
        this.credentialsInsertAdapter = new RecordInsertAdapter(this, database, 1);
        this.listingInsertAdapter = new RecordInsertAdapter(this, database, 2);
        this.connectedInsertAdapter = new RecordInsertAdapter(this, database, 3);
        this.keyInsertAdapter = new RecordInsertAdapter(this, database, 4);
    }

    /**
     * The write is marked successful only after adapter.insert returns; if it throws,
     * endTransaction rolls the write back and the exception reaches the caller. The call runs
     * synchronously on the caller's thread, so under Room's defaults callers must already be off
     * the main thread.
     */
    public final void insert(EntityInsertionAdapter adapter, Object entity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            adapter.insert(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public final void insertBooking(BookingResponse booking) {
        insert(bookingInsertAdapter, booking);
    }

    public final void insertKey(KeyResponse key) {
        insert(keyInsertAdapter, key);
    }

    public final void insertConnectedBooking(ConnectedBooking connectedBooking) {
        insert(connectedInsertAdapter, connectedBooking);
    }

    public final Single<BookingResponse> getBooking(String bookingCode) {
        // The query runs only when the Single is subscribed, on the subscriber's scheduler.
        return RxRoom.createSingle(new BookingQuery(this, byCode("SELECT * FROM BookingResponse WHERE bookingCode = ?", bookingCode), 3));
    }

    public final Single<KeyResponse> getKey(String bookingCode) {
        return RxRoom.createSingle(new BookingQuery(this, byCode("SELECT * FROM KeyResponse WHERE bookingCode = ?", bookingCode), 8));
    }

    /** The stored cabin key of a booking, as a list: empty when none is stored. */
    public final Single<List<KeyResponse>> getLorlaLio(String bookingNumber) {
        // Any error from getKey becomes an empty list, so a failed read and a missing key look the
        // same; a key that is found becomes a one-element list.
        return getKey(bookingNumber).map(Collections::singletonList).onErrorReturnItem(Collections.emptyList());
    }

    public final Completable deleteAll() {
        // clearAllTables empties every table in the database, not only the booking tables, and
        // runs only when the Completable is subscribed.
        return Completable.fromAction(database::clearAllTables);
    }

    private static RoomSQLiteQuery byCode(String sql, String bookingCode) {
        // acquire takes the argument count, here the single ? in each query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        // A null code is bound as SQL NULL, and since bookingCode = NULL is never true, that
        // lookup matches no row.
        if (bookingCode == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, bookingCode);
        }
        return query;
    }
}
