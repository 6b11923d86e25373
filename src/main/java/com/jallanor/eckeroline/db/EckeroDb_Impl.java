/*
 * Room database implementation that stores bookings in five tables and hands out one shared
 * BookingDao. createOpenHelper builds a RoomOpenHelper delegate whose callbacks route table
 * creation to createTables and schema checks to validateSchema. For that reason the SQL in
 * createTables and the column maps in validateSchema describe the same schema and must change
 * together. The identity hash written into room_master_table is the same literal passed to
 * RoomOpenHelper, and the schema version is 17. clearAllTables empties all five entity tables in
 * one transaction and then checkpoints and compacts the file, while bookingDao lazily builds a
 * single DAO per database instance.
 */
package com.jallanor.eckeroline.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.TableInfo;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.booking.query.BookingDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EckeroDb_Impl extends EckeroDb {
    /**
     * Cached DAO, volatile so that a thread reading it outside the lock in bookingDao sees a fully
     * constructed instance once another thread has published it.
     */
    public volatile BookingDao bookingDaoInstance;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 17 is the schema version this class expects, so a change to the tables has to come
        // with a higher version and a migration for devices that already have the file.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(17) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Creation goes through the static createTables, which builds the five tables and
                // also stamps the identity hash that the open helper checks later.
                createTables(db);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only the five entity tables and leaves room_master_table in place; this
                // list has to stay in step with createTables, clearAllTables and the invalidation
                // tracker.
                for (String table : new String[] {"BookingResponse", "BookingCredentials", "BookingListing", "ConnectedBooking", "KeyResponse"}) {
                    // IF EXISTS turns the drop into a no-op for a table that was never created, so
                    // a partial schema does not make this throw.
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            // No seed rows or extra setup run when the database file is first created.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the opened handle in the inherited field before the invalidation tracker
                // is set up on the same connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // A false result from here makes RoomOpenHelper throw, carrying the Expected/Found
                // text that validateSchema builds for the first table that differs.
                return validateSchema(db);
            }
        };
        // This hash literal and the one inserted by createTables must be identical, because
        // RoomOpenHelper compares the stored hash with this one to detect a schema changed without
        // a version bump.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, delegate, "e1adf10a9a3fac3eecdf83ce930312f4");
        // Builds the platform open helper from the configured factory and file name, with
        // RoomOpenHelper as the lifecycle callback that drives the delegate above.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(callback).build());
    }

    @Override
    public final List getAutoMigrations(Map map) {
        // No automatic migrations are declared, so any upgrade path has to come from migrations
        // given in the database configuration.
        return Arrays.asList(new Migration[0]);
    }

    /**
     * The two empty maps mean no shadow tables and no views are tracked, so observers are
     * invalidated only by writes to the five named tables.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // These five table names are the same tables that clearAllTables() empties. If a table is added or
        // removed, update both lists together.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "BookingResponse", "BookingCredentials", "BookingListing", "ConnectedBooking", "KeyResponse");
    }

    @Override
    public final void clearAllTables() {
        // Fails fast on the main thread, since the deletes, the checkpoint and VACUUM all block on
        // disk I/O.
        assertNotMainThread();
        // The writable handle is taken before the try, so if opening fails no transaction has
        // begun and the finally block is never entered.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction. A failure in any of them skips
            // setTransactionSuccessful, and endTransaction then rolls back every delete already
            // made.
            beginTransaction();
            // No foreign keys are declared between these tables, so the delete order has no
            // constraint to satisfy.
            db.execSQL("DELETE FROM `BookingResponse`");
            db.execSQL("DELETE FROM `BookingCredentials`");
            db.execSQL("DELETE FROM `BookingListing`");
            db.execSQL("DELETE FROM `ConnectedBooking`");
            db.execSQL("DELETE FROM `KeyResponse`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // This runs in finally after endTransaction(), so the WAL checkpoint happens even when one of the
            // DELETE statements throws.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM runs only outside a transaction.
            if (!db.inTransaction()) {
                // VACUUM rewrites the file so the space freed by the deletes goes back to the
                // filesystem instead of staying as free pages.
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // Empty set, meaning no AutoMigrationSpec classes are required, which matches the empty
        // list from getAutoMigrations.
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // BookingDao is registered with an empty list, meaning it needs no type converters
        // supplied at build time.
        hashMap.put(BookingDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.jallanor.eckeroline.db.EckeroDb
    public final BookingDao bookingDao() {
        BookingDao bookingDao;
        // Fast path: once the field is set, the DAO is returned without taking the lock.
        if (this.bookingDaoInstance != null) {
            return this.bookingDaoInstance;
        }
        synchronized (this) {
            // Checked again inside the lock so that two threads which both saw null on the fast
            // path create only one BookingDao.
            if (this.bookingDaoInstance == null) {
                this.bookingDaoInstance = new BookingDao(this);
            }
            // Read while still holding the lock, so the value returned is the one published by
            // whichever thread created it.
            bookingDao = this.bookingDaoInstance;
        }
        return bookingDao;
    }

/**
 * Creates the five tables and then records the identity hash. IF NOT EXISTS leaves an existing
 * table and its rows untouched, so a repeated call changes nothing but the hash row.
 */
public static void createTables(SupportSQLiteDatabase _db) {
    // bookingCode is the primary key, so a second insert with the same code conflicts instead of
    // adding a row; BookingListing uses the same key name.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `BookingResponse` (`bookingCode` TEXT NOT NULL, `bookingFlow` TEXT NOT NULL, `bookingTime` INTEGER NOT NULL, `groupBooking` INTEGER NOT NULL, `price` TEXT, `paid` TEXT, `balance` TEXT, `paidState` TEXT, `ticketPreventPrint` INTEGER NOT NULL, `externalTicketRequired` INTEGER NOT NULL, `groupPrices` TEXT NOT NULL, `product` TEXT, `productCode` TEXT NOT NULL, `numJourneys` INTEGER NOT NULL, `numTrips` INTEGER NOT NULL, `passengerRowNumber` INTEGER NOT NULL, `customerDetails` TEXT, `journeys` TEXT NOT NULL, `passengers` TEXT NOT NULL, `persons` TEXT NOT NULL, `cabins` TEXT NOT NULL, `meals` TEXT NOT NULL, `vehicles` TEXT NOT NULL, `premises` TEXT NOT NULL, `misc` TEXT NOT NULL, `allowModifyBooking` INTEGER, PRIMARY KEY(`bookingCode`))");
    _db.execSQL("CREATE TABLE IF NOT EXISTS `BookingCredentials` (`bookingNumber` TEXT NOT NULL, `bookingCode` TEXT, `birthDate` TEXT, `firstName` TEXT, `lastName` TEXT, PRIMARY KEY(`bookingNumber`))");
    _db.execSQL("CREATE TABLE IF NOT EXISTS `BookingListing` (`bookingCode` TEXT NOT NULL, `bookingFlow` TEXT, `price` TEXT NOT NULL, `outBoundTime` TEXT NOT NULL, `returnTime` TEXT, `product` TEXT NOT NULL, `productCode` TEXT NOT NULL, `hasAshore` INTEGER NOT NULL, `hasExtra` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `email` TEXT NOT NULL, `mobile` TEXT NOT NULL, `journeys` TEXT NOT NULL, PRIMARY KEY(`bookingCode`))");
    _db.execSQL("CREATE TABLE IF NOT EXISTS `ConnectedBooking` (`bookingNumber` TEXT NOT NULL, `connectedAt` INTEGER NOT NULL, PRIMARY KEY(`bookingNumber`))");
    // bookingCode here is a plain NOT NULL column with no foreign key, so deleting a
    // BookingResponse row leaves the matching KeyResponse rows in place.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `KeyResponse` (`keyId` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `createdTime` TEXT NOT NULL, `expiryTime` TEXT NOT NULL, `lockType` TEXT NOT NULL, `validTimeStart` TEXT NOT NULL, `validTimeEnd` TEXT NOT NULL, `issueTime` TEXT NOT NULL, `bookingCode` TEXT NOT NULL, `cabinCode` TEXT NOT NULL, `keyData` TEXT, PRIMARY KEY(`keyId`))");
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // OR REPLACE keeps a single row under the fixed id, so running createTables again overwrites
    // the stored hash instead of failing on the primary key.
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e1adf10a9a3fac3eecdf83ce930312f4')");
  }
  /**
   * Checks the five tables in turn by building the expected TableInfo and comparing it with what
   * TableInfo.read finds on disk. It returns at the first mismatch, so a report names only one
   * table even when several differ, and it passes only when all five match.
   */
  public static ValidationResult validateSchema(SupportSQLiteDatabase _db) {
    // The capacity matches the column count, 26. In each TableInfo.Column the flag is true exactly where
    // createTables says NOT NULL, and the 1 marks the PRIMARY KEY column.
    final HashMap<String, TableInfo.Column> _columnsBookingResponse = new HashMap<String, TableInfo.Column>(26);
    _columnsBookingResponse.put("bookingCode", new TableInfo.Column("bookingCode", "TEXT", true, 1, null, 1));
    _columnsBookingResponse.put("bookingFlow", new TableInfo.Column("bookingFlow", "TEXT", true, 0, null, 1));
    _columnsBookingResponse.put("bookingTime", new TableInfo.Column("bookingTime", "INTEGER", true, 0, null, 1));
    _columnsBookingResponse.put("groupBooking", new TableInfo.Column("groupBooking", "INTEGER", true, 0, null, 1));
    _columnsBookingResponse.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
    _columnsBookingResponse.put("paid", new TableInfo.Column("paid", "TEXT", false, 0, null, 1));
    _columnsBookingResponse.put("balance", new TableInfo.Column("balance", "TEXT", false, 0, null, 1));
    _columnsBookingResponse.put("paidState", new TableInfo.Column("paidState", "TEXT", false, 0, null, 1));
    _columnsBookingResponse.put("ticketPreventPrint", new TableInfo.Column("ticketPreventPrint", "INTEGER", true, 0, null, 1));
    _columnsBookingResponse.put("externalTicketRequired", new TableInfo.Column("externalTicketRequired", "INTEGER", true, 0, null, 1));
    _columnsBookingResponse.put("groupPrices", new TableInfo.Column("groupPrices", "TEXT", true, 0, null, 1));
    _columnsBookingResponse.put("product", new TableInfo.Column("product", "TEXT", false, 0, null, 1));
    _columnsBookingResponse.put("productCode", new TableInfo.Column("productCode", "TEXT", true, 0, null, 1));
    _columnsBookingResponse.put("numJourneys", new TableInfo.Column("numJourneys", "INTEGER", true, 0, null, 1));
    _columnsBookingResponse.put("numTrips", new TableInfo.Column("numTrips", "INTEGER", true, 0, null, 1));
    _columnsBookingResponse.put("passengerRowNumber", new TableInfo.Column("passengerRowNumber", "INTEGER", true, 0, null, 1));
    _columnsBookingResponse.put("customerDetails", new TableInfo.Column("customerDetails", "TEXT", false, 0, null, 1));
    _columnsBookingResponse.put("journeys", new TableInfo.Column("journeys", "TEXT", true, 0, null, 1));
    _columnsBookingResponse.put("passengers", new TableInfo.Column("passengers", "TEXT", true, 0, null, 1));
    _columnsBookingResponse.put("persons", new TableInfo.Column("persons", "TEXT", true, 0, null, 1));
    _columnsBookingResponse.put("cabins", new TableInfo.Column("cabins", "TEXT", true, 0, null, 1));
    _columnsBookingResponse.put("meals", new TableInfo.Column("meals", "TEXT", true, 0, null, 1));
    _columnsBookingResponse.put("vehicles", new TableInfo.Column("vehicles", "TEXT", true, 0, null, 1));
    _columnsBookingResponse.put("premises", new TableInfo.Column("premises", "TEXT", true, 0, null, 1));
    _columnsBookingResponse.put("misc", new TableInfo.Column("misc", "TEXT", true, 0, null, 1));
    _columnsBookingResponse.put("allowModifyBooking", new TableInfo.Column("allowModifyBooking", "INTEGER", false, 0, null, 1));
    // The empty sets mean the live table must have no foreign keys and no indices, so adding an
    // index to the CREATE statement requires adding it here as well.
    final HashSet _foreignKeysBookingResponse = new HashSet(0);
    final HashSet _indicesBookingResponse = new HashSet(0);
    final TableInfo _infoBookingResponse = new TableInfo("BookingResponse", _columnsBookingResponse, _foreignKeysBookingResponse, _indicesBookingResponse);
    // TableInfo.read inspects the live table, so the comparison reflects what is on disk rather
    // than what createTables intended.
    final TableInfo _existingBookingResponse = TableInfo.read(_db, "BookingResponse");
    if (!_infoBookingResponse.equals(_existingBookingResponse)) {
      // The message names the table and its model class, then prints the expected and found
      // descriptions one after the other so the differing column can be spotted.
      return new ValidationResult(false, "BookingResponse(com.jallanor.eckeroline.model.BookingResponse).\n"
              + " Expected:\n" + _infoBookingResponse + "\n"
              + " Found:\n" + _existingBookingResponse);
    }
    // Capacity 5 matches the five columns, and only bookingNumber, the primary key, is NOT NULL.
    final HashMap<String, TableInfo.Column> _columnsBookingCredentials = new HashMap<String, TableInfo.Column>(5);
    _columnsBookingCredentials.put("bookingNumber", new TableInfo.Column("bookingNumber", "TEXT", true, 1, null, 1));
    _columnsBookingCredentials.put("bookingCode", new TableInfo.Column("bookingCode", "TEXT", false, 0, null, 1));
    _columnsBookingCredentials.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0, null, 1));
    _columnsBookingCredentials.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
    _columnsBookingCredentials.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
    final HashSet _foreignKeysBookingCredentials = new HashSet(0);
    final HashSet _indicesBookingCredentials = new HashSet(0);
    final TableInfo _infoBookingCredentials = new TableInfo("BookingCredentials", _columnsBookingCredentials, _foreignKeysBookingCredentials, _indicesBookingCredentials);
    final TableInfo _existingBookingCredentials = TableInfo.read(_db, "BookingCredentials");
    if (!_infoBookingCredentials.equals(_existingBookingCredentials)) {
      return new ValidationResult(false, "BookingCredentials(com.jallanor.eckeroline.model.BookingCredentials).\n"
              + " Expected:\n" + _infoBookingCredentials + "\n"
              + " Found:\n" + _existingBookingCredentials);
    }
    // 14 columns. bookingFlow and returnTime are the only nullable ones, whereas in
    // BookingResponse bookingFlow is NOT NULL, so the two flags differ per table and must not be
    // copied across.
    final HashMap<String, TableInfo.Column> _columnsBookingListing = new HashMap<String, TableInfo.Column>(14);
    _columnsBookingListing.put("bookingCode", new TableInfo.Column("bookingCode", "TEXT", true, 1, null, 1));
    _columnsBookingListing.put("bookingFlow", new TableInfo.Column("bookingFlow", "TEXT", false, 0, null, 1));
    _columnsBookingListing.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, 1));
    _columnsBookingListing.put("outBoundTime", new TableInfo.Column("outBoundTime", "TEXT", true, 0, null, 1));
    _columnsBookingListing.put("returnTime", new TableInfo.Column("returnTime", "TEXT", false, 0, null, 1));
    _columnsBookingListing.put("product", new TableInfo.Column("product", "TEXT", true, 0, null, 1));
    _columnsBookingListing.put("productCode", new TableInfo.Column("productCode", "TEXT", true, 0, null, 1));
    _columnsBookingListing.put("hasAshore", new TableInfo.Column("hasAshore", "INTEGER", true, 0, null, 1));
    _columnsBookingListing.put("hasExtra", new TableInfo.Column("hasExtra", "INTEGER", true, 0, null, 1));
    _columnsBookingListing.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
    _columnsBookingListing.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
    _columnsBookingListing.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
    _columnsBookingListing.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 0, null, 1));
    _columnsBookingListing.put("journeys", new TableInfo.Column("journeys", "TEXT", true, 0, null, 1));
    final HashSet _foreignKeysBookingListing = new HashSet(0);
    final HashSet _indicesBookingListing = new HashSet(0);
    final TableInfo _infoBookingListing = new TableInfo("BookingListing", _columnsBookingListing, _foreignKeysBookingListing, _indicesBookingListing);
    final TableInfo _existingBookingListing = TableInfo.read(_db, "BookingListing");
    if (!_infoBookingListing.equals(_existingBookingListing)) {
      return new ValidationResult(false, "BookingListing(com.jallanor.eckeroline.model.BookingListing).\n"
              + " Expected:\n" + _infoBookingListing + "\n"
              + " Found:\n" + _existingBookingListing);
    }
    // Two NOT NULL columns keyed by bookingNumber; connectedAt is an INTEGER, unlike the TEXT time
    // columns of KeyResponse.
    final HashMap<String, TableInfo.Column> _columnsConnectedBooking = new HashMap<String, TableInfo.Column>(2);
    _columnsConnectedBooking.put("bookingNumber", new TableInfo.Column("bookingNumber", "TEXT", true, 1, null, 1));
    _columnsConnectedBooking.put("connectedAt", new TableInfo.Column("connectedAt", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysConnectedBooking = new HashSet(0);
    final HashSet _indicesConnectedBooking = new HashSet(0);
    final TableInfo _infoConnectedBooking = new TableInfo("ConnectedBooking", _columnsConnectedBooking, _foreignKeysConnectedBooking, _indicesConnectedBooking);
    final TableInfo _existingConnectedBooking = TableInfo.read(_db, "ConnectedBooking");
    if (!_infoConnectedBooking.equals(_existingConnectedBooking)) {
      return new ValidationResult(false, "ConnectedBooking(com.jallanor.eckeroline.model.ConnectedBooking).\n"
              + " Expected:\n" + _infoConnectedBooking + "\n"
              + " Found:\n" + _existingConnectedBooking);
    }
    // 11 columns, all NOT NULL except keyData, with every time column typed TEXT.
    final HashMap<String, TableInfo.Column> _columnsKeyResponse = new HashMap<String, TableInfo.Column>(11);
    _columnsKeyResponse.put("keyId", new TableInfo.Column("keyId", "TEXT", true, 1, null, 1));
    _columnsKeyResponse.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, 1));
    _columnsKeyResponse.put("createdTime", new TableInfo.Column("createdTime", "TEXT", true, 0, null, 1));
    _columnsKeyResponse.put("expiryTime", new TableInfo.Column("expiryTime", "TEXT", true, 0, null, 1));
    _columnsKeyResponse.put("lockType", new TableInfo.Column("lockType", "TEXT", true, 0, null, 1));
    _columnsKeyResponse.put("validTimeStart", new TableInfo.Column("validTimeStart", "TEXT", true, 0, null, 1));
    _columnsKeyResponse.put("validTimeEnd", new TableInfo.Column("validTimeEnd", "TEXT", true, 0, null, 1));
    _columnsKeyResponse.put("issueTime", new TableInfo.Column("issueTime", "TEXT", true, 0, null, 1));
    _columnsKeyResponse.put("bookingCode", new TableInfo.Column("bookingCode", "TEXT", true, 0, null, 1));
    _columnsKeyResponse.put("cabinCode", new TableInfo.Column("cabinCode", "TEXT", true, 0, null, 1));
    _columnsKeyResponse.put("keyData", new TableInfo.Column("keyData", "TEXT", false, 0, null, 1));
    final HashSet _foreignKeysKeyResponse = new HashSet(0);
    final HashSet _indicesKeyResponse = new HashSet(0);
    final TableInfo _infoKeyResponse = new TableInfo("KeyResponse", _columnsKeyResponse, _foreignKeysKeyResponse, _indicesKeyResponse);
    final TableInfo _existingKeyResponse = TableInfo.read(_db, "KeyResponse");
    if (!_infoKeyResponse.equals(_existingKeyResponse)) {
      return new ValidationResult(false, "KeyResponse(com.jallanor.eckeroline.model.KeyResponse).\n"
              + " Expected:\n" + _infoKeyResponse + "\n"
              + " Found:\n" + _existingKeyResponse);
    }
    // Reached only when all five tables matched their expected layout.
    return new ValidationResult(true, null);
  }
}
