/*
 * Room database type that exposes one booking DAO accessor for the app.
 */
package com.jallanor.eckeroline.db;

import app.booking.query.BookingDao;

import androidx.room.RoomDatabase;

public abstract class EckeroDb extends RoomDatabase {
    public abstract BookingDao bookingDao();
}
