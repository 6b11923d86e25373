package app.booking;

import app.booking.query.BookingDao;
import app.booking.query.BookingQuery;

import c6.y_2;

import app.net.call.u0_2;

import java.util.List;

public final class BookingListingResource
extends h.b_2 {
    public final BookingRepository repository;
    public boolean shouldFetch;

    public BookingListingResource(BookingRepository bookingRepository) {
        super(1);
        this.repository = bookingRepository;
        this.shouldFetch = true;
    }

    @Override
    public final m8.l_2 b() {
        BookingRepository repository = this.repository;
        return repository.api.getBookings(BookingRepository.bearerHeader(repository));
    }

    @Override
    public final y8.b_2 l() {
        BookingDao dao = this.repository.database.bookingDao();
        // The query has no bound arguments, so every stored listing is read.
        j1.x_2 query = j1.x_2.a(0, "SELECT * FROM BookingListing");
        return ma.m_2.n(new BookingQuery(dao, query, 6));
    }

    @Override
    public final Object m(u0_2 response) {
        y_2.j("response", response);
        return (List)response.b;
    }

    @Override
    public final void n(Object object) {
        // All items go through one statement between db.c and db.l. The statement is returned
        // through adapter.t even when an insert throws, and db.l runs whether or not db.n was
        // reached.
        Iterable iterable = (List)object;
        BookingDao dao = this.repository.database.bookingDao();
        j1.u_2 db = (j1.u_2)dao.db;
        db.b();
        db.c();
        try {
            j1.e_2 adapter = (j1.e_2)dao.listingInsertAdapter;
            o1.f_2 statement = adapter.c();
            try {
                for (Object item : iterable) {
                    adapter.z(statement, item);
                    statement.Q();
                }
            } finally {
                adapter.t(statement);
            }
            db.n();
        } finally {
            db.l();
        }
        // Cleared only after every insert and db.n completed, so a failed save leaves it true and
        // the next check fetches again. An empty list inserts nothing but still clears it.
        this.shouldFetch = false;
    }

    @Override
    public final boolean v(Object object) {
        object = (List)object;
        if (this.shouldFetch) return true;
        return false;
    }
}
