/*
 * Deletes one booking's rows when scheduled as a Callable. call chooses the DELETE statement from
 * kind and binds the booking number as its only parameter. It runs the statement in a Room
 * transaction that is marked successful only if the delete returns without throwing;
 * endTransaction then commits or rolls back.
 */
package query;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.booking.query.BookingDao;

import java.util.concurrent.Callable;

/**
 * Deletes one booking's rows from one table; kind picks the table: 0 BookingCredentials,
 * 1 BookingResponse, 2 BookingListing, 3 ConnectedBooking, else KeyResponse.
 */
public final class BookingLookup implements Callable<Object> {
    public final BookingDao dao;
    public final String bookingNumber;
    public final int kind;

    public BookingLookup(BookingDao dao, String bookingNumber, int kind) {
        this.dao = dao;
        this.bookingNumber = bookingNumber;
        this.kind = kind;
    }

    @Override
    public Object call() {
        String sql = switch (kind) {
            case 0 -> "DELETE FROM BookingCredentials WHERE bookingNumber = ?";
            case 1 -> "DELETE FROM BookingResponse WHERE bookingCode = ?";
            case 2 -> "DELETE FROM BookingListing WHERE bookingCode = ?";
            case 3 -> "DELETE FROM ConnectedBooking WHERE bookingNumber = ?";
            default -> "DELETE FROM KeyResponse WHERE bookingCode = ?";
        };
        // Room throws here if the thread is inside a coroutine transaction, before any statement
        // is compiled.
        dao.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.db.compileStatement(sql);
        // A null number binds SQL NULL, and column = NULL matches no row, so nothing is deleted.
        if (bookingNumber == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, bookingNumber);
        }
        dao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.db.setTransactionSuccessful();
        } finally {
            dao.db.endTransaction();
        }
        return null;
    }
}
