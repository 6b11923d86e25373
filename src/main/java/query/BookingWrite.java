/*
 * Inserts record through dao.insert with the credentials insert adapter when the Callable runs,
 * returning null since a write has no result.
 */
package query;

import app.booking.query.BookingDao;

import java.util.concurrent.Callable;

/** Writes one record through the DAO; kind 0 inserts (or replaces) BookingCredentials. */
public final class BookingWrite implements Callable<Object> {
    public final BookingDao dao;
    public final int kind;
    public final Object record;

    public BookingWrite(BookingDao dao, int kind, Object record) {
        this.dao = dao;
        this.kind = kind;
        this.record = record;
    }

    @Override
    public Object call() {
        dao.insert(dao.credentialsInsertAdapter, record);
        return null;
    }
}
