package com.jallanor.eckeroline.db;

import app.booking.query.BookingDao;

import j1.u_2;

/**
 * Subclasses supply the BookingDao; EckeroDb_Impl creates one on first use and reuses it.
 */
public abstract class EckeroDb extends u_2 {
    public abstract BookingDao bookingDao();
}
