package com.jallanor.eckeroline.db;

import aa.l0_2;

import android.content.Context;

import c6.y_2;

import app.core.MultiTypeHolder;

import app.booking.query.BookingDao;

import j1.l_2;
import j1.w_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ma.d_2;

import o1.a_2;
import o1.c_2;

public final class EckeroDb_Impl extends EckeroDb {
    /**
     * This is volatile so a thread that returns early in bookingDao() without taking the lock
     * still sees a fully built BookingDao.
     */
    public volatile BookingDao bookingDaoInstance;

    @Override // j1.u_2
    public final c_2 f(j1.c_2 configuration) {
        w_2 callback = new w_2(configuration, new MultiTypeHolder(this));
        Context context = configuration.a;
        y_2.j("context", context);
        String name = configuration.b;
        ((l0_2) configuration.c).getClass();
        return new p1.g_2(context, name, callback, false, false);
    }

    @Override // j1.u_2
    public final List g(LinkedHashMap linkedHashMap) {
        // The argument is ignored and an empty list is always returned.
        return Arrays.asList(new d_2[0]);
    }

    @Override // j1.u_2
    public final l_2 e() {
        // These five table names are the same tables that d() empties. If a table is added or
        // removed, update both lists together.
        return new l_2(this, new HashMap(0), new HashMap(0), "BookingResponse", "BookingCredentials", "BookingListing", "ConnectedBooking", "KeyResponse");
    }

    @Override // j1.u_2
    public final void d() {
        a();
        a_2 db = h().O();
        try {
            c();
            db.p("DELETE FROM `BookingResponse`");
            db.p("DELETE FROM `BookingCredentials`");
            db.p("DELETE FROM `BookingListing`");
            db.p("DELETE FROM `ConnectedBooking`");
            db.p("DELETE FROM `KeyResponse`");
            n();
        } finally {
            l();
            // This runs in finally after l(), so the WAL checkpoint happens even when one of the
            // DELETE statements throws.
            db.T("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM runs only when db.Y() returns false.
            if (!db.Y()) {
                db.p("VACUUM");
            }
        }
    }

    @Override // j1.u_2
    public final Set i() {
        return new HashSet();
    }

    @Override // j1.u_2
    public final Map j() {
        HashMap hashMap = new HashMap();
        hashMap.put(BookingDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.jallanor.eckeroline.db.EckeroDb
    public final BookingDao bookingDao() {
        BookingDao bookingDao;
        // This is double-checked locking. The unlocked read returns the cached DAO, and the second
        // check under the lock stops two threads from each creating a BookingDao.
        if (this.bookingDaoInstance != null) {
            return this.bookingDaoInstance;
        }
        synchronized (this) {
            if (this.bookingDaoInstance == null) {
                this.bookingDaoInstance = new BookingDao(this);
            }
            bookingDao = this.bookingDaoInstance;
        }
        return bookingDao;
    }
}
