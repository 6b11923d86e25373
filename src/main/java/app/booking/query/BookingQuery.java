/*
 * Runs one prepared Room query against the database held by a BookingDao and turns the resulting
 * cursor into booking model objects, with queryId choosing both the row mapping and whether one
 * row or many are expected. call() is the entry point: ids 0, 2 and 6 go to readBookingList, which
 * switches on queryId again to pick the row type; ids 3 and 4 go to readBooking; ids 5 and 7 go to
 * readCount; id 1 and every id outside 0 to 7 are mapped inline to a single BookingCredentials or
 * KeyResponse. Every path opens its cursor with DBUtil.query and closes it in a finally block, so
 * a missing column, a conversion error or an empty single-row result still frees the cursor. The
 * RoomSQLiteQuery is the shared state: every read executes it, its SQL text goes into error
 * messages, and finalize releases it.
 */
package app.booking.query;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.jallanor.eckeroline.model.BookingCredentials;
import com.jallanor.eckeroline.model.BookingListing;
import com.jallanor.eckeroline.model.BookingResponse;
import com.jallanor.eckeroline.model.Customer;
import com.jallanor.eckeroline.model.KeyResponse;

import converters.Converters;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class BookingQuery implements Callable {

  // Selects which query this callable runs and which result type it maps the rows to.
  public final int queryId;

  /**
   * Supplies the two things this class takes from the DAO: database, cast to RoomDatabase for
   * every DBUtil.query call, and converters, which is only dereferenced before conversion steps
   * while the conversions themselves go through static Converters methods.
   */
  public final BookingDao holder;
  /**
   * The prepared statement with its bound arguments; the same object is executed by every read
   * path, its getSql() text is put into each EmptyResultSetException message, and finalize
   * releases it.
   */
  public final RoomSQLiteQuery query;

  /**
   * Stores the three values without checks. Any int is accepted as queryId: 0 to 7 have their own
   * branches in call, and anything else, such as 8 or -1, falls through to the KeyResponse
   * mapping.
   */
  public BookingQuery(BookingDao holder, RoomSQLiteQuery query, int queryId) {
    this.queryId = queryId;
    this.holder = holder;
    this.query = query;
  }

  /**
   * Runs the query on every invocation and caches nothing, so calling it twice executes the SQL
   * twice on two new cursors. The declared return type is Object because the result depends on
   * queryId: a list, a single model object or an Integer.
   */
  @Override
  public final Object call() {
    switch (queryId) {
      // Id 0 returns every row as a BookingCredentials list; readBookingList opens and closes the
      // cursor for this path.
      case 0 -> {
        return readBookingList();
      }
      // Id 1 expects at least one row and maps only the first one to BookingCredentials; any
      // further rows are ignored, and no row at all ends in an exception.
      case 1 -> {
        // The false and null arguments are Room's copy flag and cancellation signal, so the cursor
        // is used as returned and this call can't be cancelled from outside.
        final Cursor _cursor = DBUtil.query((RoomDatabase) holder.database, query, false, null);
        try {
          // Each column is looked up by name once, before any row is read; if the SELECT lacks one
          // of the five names, CursorUtil throws IllegalArgumentException, and because the lookup
          // is inside the try the finally block still closes the cursor.
          final int _cursorIndexOfBookingNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingNumber");
          final int _cursorIndexOfBookingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingCode");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");

          final BookingCredentials _result;
          // moveToFirst returns false on an empty cursor, which leaves _result null and leads to
          // the exception below.
          if (_cursor.moveToFirst()) {

            final String _tmpBookingNumber;
            // Each text column keeps SQL NULL as Java null. The five values are passed
            // positionally, so their order must match the BookingCredentials constructor
            // parameters.
            if (_cursor.isNull(_cursorIndexOfBookingNumber)) {
              _tmpBookingNumber = null;
            } else {
              _tmpBookingNumber = _cursor.getString(_cursorIndexOfBookingNumber);
            }

            final String _tmpBookingCode;
            if (_cursor.isNull(_cursorIndexOfBookingCode)) {
              _tmpBookingCode = null;
            } else {
              _tmpBookingCode = _cursor.getString(_cursorIndexOfBookingCode);
            }

            final String _tmpBirthDate;
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmpBirthDate = null;
            } else {
              _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
            }

            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }

            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            _result = new BookingCredentials(_tmpBookingNumber,_tmpBookingCode,_tmpBirthDate,_tmpFirstName,_tmpLastName);
          } else {
            _result = null;
          }
          // An empty result throws EmptyResultSetException instead of returning null, so this branch never hands null
          // to the caller. The message carries query.getSql().
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: ".concat(query.getSql()));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
      // Id 2 also goes to readBookingList, whose case 2 maps each row to a full BookingResponse
      // rather than to credentials.
      case 2 -> {
        return readBookingList();
      }
      case 3 -> {
        return readBooking();
      }
      case 4 -> {
        return readBooking();
      }
      // Ids 5 and 7 return an Integer taken from column 0 of the first row, so their SQL must
      // select the wanted number as its first column.
      case 5 -> {
        return readCount();
      }
      // Id 6 lands in the default branch of readBookingList and so returns BookingListing rows,
      // whose journeys column is parsed with Gson instead of Converters.
      case 6 -> {
        return readBookingList();
      }
      case 7 -> {
        return readCount();
      }
      // Every id outside 0 to 7 comes here and reads one KeyResponse from the first row; all
      // eleven key columns must be present by name.
      default -> {
        final Cursor _cursor = DBUtil.query((RoomDatabase) holder.database, query, false, null);
        try {
          // Resolving all eleven indices before moveToFirst means a column mismatch fails with
          // IllegalArgumentException even when the result is empty, before the empty-result check
          // is reached.
          final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
          final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lockType");
          final int _cursorIndexOfValidTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "validTimeStart");
          final int _cursorIndexOfValidTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "validTimeEnd");
          final int _cursorIndexOfIssueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "issueTime");
          final int _cursorIndexOfBookingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingCode");
          final int _cursorIndexOfCabinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cabinCode");
          final int _cursorIndexOfKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "keyData");

          final KeyResponse _result;
          // Only the first row is used, as in id 1; every field, including the time columns, is
          // read as a nullable string and passed on unparsed.
          if (_cursor.moveToFirst()) {

            final String _tmpKeyId;
            if (_cursor.isNull(_cursorIndexOfKeyId)) {
              _tmpKeyId = null;
            } else {
              _tmpKeyId = _cursor.getString(_cursorIndexOfKeyId);
            }

            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }

            final String _tmpCreatedTime;
            if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
              _tmpCreatedTime = null;
            } else {
              _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
            }

            final String _tmpExpiryTime;
            if (_cursor.isNull(_cursorIndexOfExpiryTime)) {
              _tmpExpiryTime = null;
            } else {
              _tmpExpiryTime = _cursor.getString(_cursorIndexOfExpiryTime);
            }

            final String _tmpLockType;
            if (_cursor.isNull(_cursorIndexOfLockType)) {
              _tmpLockType = null;
            } else {
              _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
            }

            final String _tmpValidTimeStart;
            if (_cursor.isNull(_cursorIndexOfValidTimeStart)) {
              _tmpValidTimeStart = null;
            } else {
              _tmpValidTimeStart = _cursor.getString(_cursorIndexOfValidTimeStart);
            }

            final String _tmpValidTimeEnd;
            if (_cursor.isNull(_cursorIndexOfValidTimeEnd)) {
              _tmpValidTimeEnd = null;
            } else {
              _tmpValidTimeEnd = _cursor.getString(_cursorIndexOfValidTimeEnd);
            }

            final String _tmpIssueTime;
            if (_cursor.isNull(_cursorIndexOfIssueTime)) {
              _tmpIssueTime = null;
            } else {
              _tmpIssueTime = _cursor.getString(_cursorIndexOfIssueTime);
            }

            final String _tmpBookingCode;
            if (_cursor.isNull(_cursorIndexOfBookingCode)) {
              _tmpBookingCode = null;
            } else {
              _tmpBookingCode = _cursor.getString(_cursorIndexOfBookingCode);
            }

            final String _tmpCabinCode;
            if (_cursor.isNull(_cursorIndexOfCabinCode)) {
              _tmpCabinCode = null;
            } else {
              _tmpCabinCode = _cursor.getString(_cursorIndexOfCabinCode);
            }

            final String _tmpKeyData;
            if (_cursor.isNull(_cursorIndexOfKeyData)) {
              _tmpKeyData = null;
            } else {
              _tmpKeyData = _cursor.getString(_cursorIndexOfKeyData);
            }
            // Arguments are positional in the order the columns were looked up; since all eleven
            // are Strings, swapping two would compile and silently assign values to the wrong
            // fields.
            _result = new KeyResponse(_tmpKeyId,_tmpDeviceId,_tmpCreatedTime,_tmpExpiryTime,_tmpLockType,_tmpValidTimeStart,_tmpValidTimeEnd,_tmpIssueTime,_tmpBookingCode,_tmpCabinCode,_tmpKeyData);
          } else {
            _result = null;
          }
          // An empty cursor reaches this point with null and turns into EmptyResultSetException
          // carrying the SQL, so this branch returns a KeyResponse or throws.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: ".concat(query.getSql()));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }
  }

  /**
   * Every id makes the same query.release() call, so the branch taken does not change the effect.
   * finalize runs only when the garbage collector reclaims this object, with no guaranteed timing.
   * It may run after call has finished, or even if call never ran.
   */
  @Override
  public final void finalize() {
    // release hands the RoomSQLiteQuery back to Room's shared statement pool, where it can be
    // reused for another query, so this instance's query must not be executed once finalize has
    // run.
    switch (queryId) {
      case 0 -> query.release();
      case 1 -> query.release();
      case 2 -> query.release();
      case 3 -> query.release();
      case 4 -> query.release();
      case 5 -> query.release();
      case 6 -> query.release();
      case 7 -> query.release();
      default -> query.release();
    }
  }

  /**
   * Maps the first row to a BookingResponse and throws EmptyResultSetException when there is no row. Ids 3 and 4 both
   * use it and differ only in the query they were built with.
   */
  public final BookingResponse readBooking() {
    // Opens a new cursor with the same arguments as call's inline branches and closes it in the
    // finally block whatever happens during the mapping.
    final Cursor _cursor = DBUtil.query((RoomDatabase) holder.database, query, false, null);
    try {
      // All 26 columns are resolved by name before the first row is read, so a SELECT missing any
      // of them fails with IllegalArgumentException even if the table is empty.
      final int _cursorIndexOfBookingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingCode");
      final int _cursorIndexOfBookingFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingFlow");
      final int _cursorIndexOfBookingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingTime");
      final int _cursorIndexOfGroupBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "groupBooking");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfPaidState = CursorUtil.getColumnIndexOrThrow(_cursor, "paidState");
      final int _cursorIndexOfTicketPreventPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketPreventPrint");
      final int _cursorIndexOfExternalTicketRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "externalTicketRequired");
      final int _cursorIndexOfGroupPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "groupPrices");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfNumJourneys = CursorUtil.getColumnIndexOrThrow(_cursor, "numJourneys");
      final int _cursorIndexOfNumTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "numTrips");
      final int _cursorIndexOfPassengerRowNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerRowNumber");
      final int _cursorIndexOfCustomerDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "customerDetails");
      final int _cursorIndexOfJourneys = CursorUtil.getColumnIndexOrThrow(_cursor, "journeys");
      final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passengers");
      final int _cursorIndexOfPersons = CursorUtil.getColumnIndexOrThrow(_cursor, "persons");
      final int _cursorIndexOfCabins = CursorUtil.getColumnIndexOrThrow(_cursor, "cabins");
      final int _cursorIndexOfMeals = CursorUtil.getColumnIndexOrThrow(_cursor, "meals");
      final int _cursorIndexOfVehicles = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicles");
      final int _cursorIndexOfPremises = CursorUtil.getColumnIndexOrThrow(_cursor, "premises");
      final int _cursorIndexOfMisc = CursorUtil.getColumnIndexOrThrow(_cursor, "misc");
      final int _cursorIndexOfAllowModifyBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "allowModifyBooking");

      final BookingResponse _result;
      if (_cursor.moveToFirst()) {

        final String _tmpBookingCode;
        if (_cursor.isNull(_cursorIndexOfBookingCode)) {
          _tmpBookingCode = null;
        } else {
          _tmpBookingCode = _cursor.getString(_cursorIndexOfBookingCode);
        }

        final String _tmpBookingFlow;
        if (_cursor.isNull(_cursorIndexOfBookingFlow)) {
          _tmpBookingFlow = null;
        } else {
          _tmpBookingFlow = _cursor.getString(_cursorIndexOfBookingFlow);
        }

        // bookingTime is stored as epoch milliseconds: a stored value of 86400000 becomes the Date
        // one day after 1970-01-01T00:00Z. The Long wrapper lets a SQL NULL reach the check below
        // as null.
        final Date _tmpBookingTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfBookingTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfBookingTime);
        }
        // The getClass() result is unused; the call only dereferences converters, so a null
        // converters throws NullPointerException here, while the Date itself is built inline
        // below.
        holder.converters.getClass();
        if (_tmp == null) {
          _tmpBookingTime = null;
        } else {
          _tmpBookingTime = new Date(_tmp.longValue());
        }
        // bookingTime is mandatory: a NULL column ends the whole read with IllegalStateException
        // instead of producing a BookingResponse with a null date.
        if (_tmpBookingTime == null) {
          throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
        }

        final boolean _tmpGroupBooking;
        final int _tmp_1;
        // Booleans are stored as integers and read without an isNull check; any nonzero value
        // counts as true, so 1 and 2 both give true and 0 gives false. The two ticket flags below
        // follow the same rule.
        _tmp_1 = _cursor.getInt(_cursorIndexOfGroupBooking);
        _tmpGroupBooking = _tmp_1 != 0;

        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }

        final String _tmpPaid;
        if (_cursor.isNull(_cursorIndexOfPaid)) {
          _tmpPaid = null;
        } else {
          _tmpPaid = _cursor.getString(_cursorIndexOfPaid);
        }

        final String _tmpBalance;
        if (_cursor.isNull(_cursorIndexOfBalance)) {
          _tmpBalance = null;
        } else {
          _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
        }

        final String _tmpPaidState;
        if (_cursor.isNull(_cursorIndexOfPaidState)) {
          _tmpPaidState = null;
        } else {
          _tmpPaidState = _cursor.getString(_cursorIndexOfPaidState);
        }

        final boolean _tmpTicketPreventPrint;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTicketPreventPrint);
        _tmpTicketPreventPrint = _tmp_2 != 0;

        final boolean _tmpExternalTicketRequired;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfExternalTicketRequired);
        _tmpExternalTicketRequired = _tmp_3 != 0;

        final String _tmpGroupPrices;
        if (_cursor.isNull(_cursorIndexOfGroupPrices)) {
          _tmpGroupPrices = null;
        } else {
          _tmpGroupPrices = _cursor.getString(_cursorIndexOfGroupPrices);
        }
        // The groupPrices text is passed to Converters.toGroupPrices even when the column was
        // NULL, so that method decides what a missing list becomes; the other list columns below
        // follow the same pattern.
        holder.converters.getClass();
        final List _tmpGroupPrices_1;
        _tmpGroupPrices_1 = Converters.toGroupPrices(_tmpGroupPrices);

        final String _tmpProduct;
        if (_cursor.isNull(_cursorIndexOfProduct)) {
          _tmpProduct = null;
        } else {
          _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
        }

        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }

        // The three counts are primitive ints read directly, with no NULL handling.
        final int _tmpNumJourneys;
        _tmpNumJourneys = _cursor.getInt(_cursorIndexOfNumJourneys);

        final int _tmpNumTrips;
        _tmpNumTrips = _cursor.getInt(_cursorIndexOfNumTrips);

        final int _tmpPassengerRowNumber;
        _tmpPassengerRowNumber = _cursor.getInt(_cursorIndexOfPassengerRowNumber);

        final String _tmpCustomerDetails;
        if (_cursor.isNull(_cursorIndexOfCustomerDetails)) {
          _tmpCustomerDetails = null;
        } else {
          _tmpCustomerDetails = _cursor.getString(_cursorIndexOfCustomerDetails);
        }
        final Customer _tmpCustomerDetails_1;
        // customerDetails differs from the list columns: a NULL column short-circuits to a null
        // Customer, and Converters.toCustomer is called only with non-null text.
        if (_tmpCustomerDetails == null) {
          _tmpCustomerDetails_1 = null;
        } else {
          holder.converters.getClass();
          _tmpCustomerDetails_1 = Converters.toCustomer(_tmpCustomerDetails);
        }

        final String _tmpJourneys;
        if (_cursor.isNull(_cursorIndexOfJourneys)) {
          _tmpJourneys = null;
        } else {
          _tmpJourneys = _cursor.getString(_cursorIndexOfJourneys);
        }
        holder.converters.getClass();
        final List _tmpJourneys_1;
        // Here journeys goes through Converters.toJourneys, unlike the BookingListing branch of
        // readBookingList, which parses a column of the same name with Gson directly.
        _tmpJourneys_1 = Converters.toJourneys(_tmpJourneys);

        final String _tmpPassengers;
        if (_cursor.isNull(_cursorIndexOfPassengers)) {
          _tmpPassengers = null;
        } else {
          _tmpPassengers = _cursor.getString(_cursorIndexOfPassengers);
        }
        holder.converters.getClass();
        final List _tmpPassengers_1;
        _tmpPassengers_1 = Converters.toPassengers(_tmpPassengers);

        final String _tmpPersons;
        if (_cursor.isNull(_cursorIndexOfPersons)) {
          _tmpPersons = null;
        } else {
          _tmpPersons = _cursor.getString(_cursorIndexOfPersons);
        }
        holder.converters.getClass();
        final List _tmpPersons_1;
        _tmpPersons_1 = Converters.toPersons(_tmpPersons);

        final String _tmpCabins;
        if (_cursor.isNull(_cursorIndexOfCabins)) {
          _tmpCabins = null;
        } else {
          _tmpCabins = _cursor.getString(_cursorIndexOfCabins);
        }
        holder.converters.getClass();
        final List _tmpCabins_1;
        _tmpCabins_1 = Converters.toCabins(_tmpCabins);

        final String _tmpMeals;
        if (_cursor.isNull(_cursorIndexOfMeals)) {
          _tmpMeals = null;
        } else {
          _tmpMeals = _cursor.getString(_cursorIndexOfMeals);
        }
        holder.converters.getClass();
        final List _tmpMeals_1;
        _tmpMeals_1 = Converters.toMeals(_tmpMeals);

        final String _tmpVehicles;
        if (_cursor.isNull(_cursorIndexOfVehicles)) {
          _tmpVehicles = null;
        } else {
          _tmpVehicles = _cursor.getString(_cursorIndexOfVehicles);
        }
        holder.converters.getClass();
        final List _tmpVehicles_1;
        _tmpVehicles_1 = Converters.toVehicles(_tmpVehicles);

        final String _tmpPremises;
        if (_cursor.isNull(_cursorIndexOfPremises)) {
          _tmpPremises = null;
        } else {
          _tmpPremises = _cursor.getString(_cursorIndexOfPremises);
        }
        holder.converters.getClass();
        final List _tmpPremises_1;
        _tmpPremises_1 = Converters.toPremises(_tmpPremises);

        final String _tmpMisc;
        if (_cursor.isNull(_cursorIndexOfMisc)) {
          _tmpMisc = null;
        } else {
          _tmpMisc = _cursor.getString(_cursorIndexOfMisc);
        }
        holder.converters.getClass();
        final List _tmpMisc_1;
        _tmpMisc_1 = Converters.toMisc(_tmpMisc);

        // allowModifyBooking is the one three-state flag: NULL gives null, 0 gives false and any
        // other integer gives true, so 1 gives true.
        final Boolean _tmpAllowModifyBooking;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAllowModifyBooking)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfAllowModifyBooking);
        }
        if (_tmp_4 == null) {
          _tmpAllowModifyBooking = null;
        } else {
          _tmpAllowModifyBooking = _tmp_4 != 0;
        }
        // All 26 values go to the constructor positionally, in the same order as the column
        // lookups above.
        _result = new BookingResponse(_tmpBookingCode,_tmpBookingFlow,_tmpBookingTime,_tmpGroupBooking,_tmpPrice,_tmpPaid,_tmpBalance,_tmpPaidState,_tmpTicketPreventPrint,_tmpExternalTicketRequired,_tmpGroupPrices_1,_tmpProduct,_tmpProductCode,_tmpNumJourneys,_tmpNumTrips,_tmpPassengerRowNumber,_tmpCustomerDetails_1,_tmpJourneys_1,_tmpPassengers_1,_tmpPersons_1,_tmpCabins_1,_tmpMeals_1,_tmpVehicles_1,_tmpPremises_1,_tmpMisc_1,_tmpAllowModifyBooking);
      } else {
        _result = null;
      }
      if (_result == null) {
        throw new EmptyResultSetException("Query returned empty result set: ".concat(query.getSql()));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Query 0 maps rows to BookingCredentials, 2 to BookingResponse, the others to BookingListing.
  public final ArrayList readBookingList() {
    // Any number of rows, including none, gives a list. Zero rows give an empty list, not the EmptyResultSetException
    // thrown by the single-row reads.
    switch (queryId) {
      // Id 0 maps rows with the same five nullable text columns as id 1, but returns all rows
      // instead of only the first.
      case 0 -> {
        final Cursor _cursor = DBUtil.query((RoomDatabase) holder.database, query, false, null);
        try {
          final int _cursorIndexOfBookingNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingNumber");
          final int _cursorIndexOfBookingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingCode");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");

          // The list is presized with getCount(), the number of rows in the result, so 3 rows give
          // capacity 3 and the list never grows while the loop appends.
          final ArrayList<BookingCredentials> _result = new ArrayList<BookingCredentials>(_cursor.getCount());
          // A fresh cursor starts before the first row, so moveToNext visits each row once and
          // returns false at the end, or immediately when the cursor is empty.
          while (_cursor.moveToNext()) {
            final BookingCredentials _item;
            final String _tmpBookingNumber;
            if (_cursor.isNull(_cursorIndexOfBookingNumber)) {
              _tmpBookingNumber = null;
            } else {
              _tmpBookingNumber = _cursor.getString(_cursorIndexOfBookingNumber);
            }

            final String _tmpBookingCode;
            if (_cursor.isNull(_cursorIndexOfBookingCode)) {
              _tmpBookingCode = null;
            } else {
              _tmpBookingCode = _cursor.getString(_cursorIndexOfBookingCode);
            }

            final String _tmpBirthDate;
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmpBirthDate = null;
            } else {
              _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
            }

            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }

            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            _item = new BookingCredentials(_tmpBookingNumber,_tmpBookingCode,_tmpBirthDate,_tmpFirstName,_tmpLastName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
      // Id 2 repeats readBooking's per-row mapping for every row; the rules for bookingTime,
      // integer flags, JSON list columns and customerDetails are the same.
      case 2 -> {
        final Cursor _cursor = DBUtil.query((RoomDatabase) holder.database, query, false, null);
        try {
          final int _cursorIndexOfBookingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingCode");
          final int _cursorIndexOfBookingFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingFlow");
          final int _cursorIndexOfBookingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingTime");
          final int _cursorIndexOfGroupBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "groupBooking");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfPaidState = CursorUtil.getColumnIndexOrThrow(_cursor, "paidState");
          final int _cursorIndexOfTicketPreventPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketPreventPrint");
          final int _cursorIndexOfExternalTicketRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "externalTicketRequired");
          final int _cursorIndexOfGroupPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "groupPrices");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
          final int _cursorIndexOfNumJourneys = CursorUtil.getColumnIndexOrThrow(_cursor, "numJourneys");
          final int _cursorIndexOfNumTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "numTrips");
          final int _cursorIndexOfPassengerRowNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerRowNumber");
          final int _cursorIndexOfCustomerDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "customerDetails");
          final int _cursorIndexOfJourneys = CursorUtil.getColumnIndexOrThrow(_cursor, "journeys");
          final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passengers");
          final int _cursorIndexOfPersons = CursorUtil.getColumnIndexOrThrow(_cursor, "persons");
          final int _cursorIndexOfCabins = CursorUtil.getColumnIndexOrThrow(_cursor, "cabins");
          final int _cursorIndexOfMeals = CursorUtil.getColumnIndexOrThrow(_cursor, "meals");
          final int _cursorIndexOfVehicles = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicles");
          final int _cursorIndexOfPremises = CursorUtil.getColumnIndexOrThrow(_cursor, "premises");
          final int _cursorIndexOfMisc = CursorUtil.getColumnIndexOrThrow(_cursor, "misc");
          final int _cursorIndexOfAllowModifyBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "allowModifyBooking");

          // Presized from getCount as in case 0; each BookingResponse is built from one row and
          // appended in cursor order.
          final ArrayList<BookingResponse> _result = new ArrayList<BookingResponse>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookingResponse _item;
            final String _tmpBookingCode;
            if (_cursor.isNull(_cursorIndexOfBookingCode)) {
              _tmpBookingCode = null;
            } else {
              _tmpBookingCode = _cursor.getString(_cursorIndexOfBookingCode);
            }

            final String _tmpBookingFlow;
            if (_cursor.isNull(_cursorIndexOfBookingFlow)) {
              _tmpBookingFlow = null;
            } else {
              _tmpBookingFlow = _cursor.getString(_cursorIndexOfBookingFlow);
            }

            final Date _tmpBookingTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfBookingTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfBookingTime);
            }
            holder.converters.getClass();
            if (_tmp == null) {
              _tmpBookingTime = null;
            } else {
              _tmpBookingTime = new Date(_tmp.longValue());
            }
            // A NULL bookingTime in any row throws IllegalStateException and discards the rows
            // already collected; the finally block still closes the cursor.
            if (_tmpBookingTime == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }

            final boolean _tmpGroupBooking;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfGroupBooking);
            _tmpGroupBooking = _tmp_1 != 0;

            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }

            final String _tmpPaid;
            if (_cursor.isNull(_cursorIndexOfPaid)) {
              _tmpPaid = null;
            } else {
              _tmpPaid = _cursor.getString(_cursorIndexOfPaid);
            }

            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            }

            final String _tmpPaidState;
            if (_cursor.isNull(_cursorIndexOfPaidState)) {
              _tmpPaidState = null;
            } else {
              _tmpPaidState = _cursor.getString(_cursorIndexOfPaidState);
            }

            final boolean _tmpTicketPreventPrint;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTicketPreventPrint);
            _tmpTicketPreventPrint = _tmp_2 != 0;

            final boolean _tmpExternalTicketRequired;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfExternalTicketRequired);
            _tmpExternalTicketRequired = _tmp_3 != 0;

            final String _tmpGroupPrices;
            if (_cursor.isNull(_cursorIndexOfGroupPrices)) {
              _tmpGroupPrices = null;
            } else {
              _tmpGroupPrices = _cursor.getString(_cursorIndexOfGroupPrices);
            }
            holder.converters.getClass();
            final List _tmpGroupPrices_1;
            _tmpGroupPrices_1 = Converters.toGroupPrices(_tmpGroupPrices);

            final String _tmpProduct;
            if (_cursor.isNull(_cursorIndexOfProduct)) {
              _tmpProduct = null;
            } else {
              _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            }

            final String _tmpProductCode;
            if (_cursor.isNull(_cursorIndexOfProductCode)) {
              _tmpProductCode = null;
            } else {
              _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
            }

            final int _tmpNumJourneys;
            _tmpNumJourneys = _cursor.getInt(_cursorIndexOfNumJourneys);

            final int _tmpNumTrips;
            _tmpNumTrips = _cursor.getInt(_cursorIndexOfNumTrips);

            final int _tmpPassengerRowNumber;
            _tmpPassengerRowNumber = _cursor.getInt(_cursorIndexOfPassengerRowNumber);

            final String _tmpCustomerDetails;
            if (_cursor.isNull(_cursorIndexOfCustomerDetails)) {
              _tmpCustomerDetails = null;
            } else {
              _tmpCustomerDetails = _cursor.getString(_cursorIndexOfCustomerDetails);
            }
            final Customer _tmpCustomerDetails_1;
            if (_tmpCustomerDetails == null) {
              _tmpCustomerDetails_1 = null;
            } else {
              holder.converters.getClass();
              _tmpCustomerDetails_1 = Converters.toCustomer(_tmpCustomerDetails);
            }

            final String _tmpJourneys;
            if (_cursor.isNull(_cursorIndexOfJourneys)) {
              _tmpJourneys = null;
            } else {
              _tmpJourneys = _cursor.getString(_cursorIndexOfJourneys);
            }
            holder.converters.getClass();
            final List _tmpJourneys_1;
            _tmpJourneys_1 = Converters.toJourneys(_tmpJourneys);

            final String _tmpPassengers;
            if (_cursor.isNull(_cursorIndexOfPassengers)) {
              _tmpPassengers = null;
            } else {
              _tmpPassengers = _cursor.getString(_cursorIndexOfPassengers);
            }
            holder.converters.getClass();
            final List _tmpPassengers_1;
            _tmpPassengers_1 = Converters.toPassengers(_tmpPassengers);

            final String _tmpPersons;
            if (_cursor.isNull(_cursorIndexOfPersons)) {
              _tmpPersons = null;
            } else {
              _tmpPersons = _cursor.getString(_cursorIndexOfPersons);
            }
            holder.converters.getClass();
            final List _tmpPersons_1;
            _tmpPersons_1 = Converters.toPersons(_tmpPersons);

            final String _tmpCabins;
            if (_cursor.isNull(_cursorIndexOfCabins)) {
              _tmpCabins = null;
            } else {
              _tmpCabins = _cursor.getString(_cursorIndexOfCabins);
            }
            holder.converters.getClass();
            final List _tmpCabins_1;
            _tmpCabins_1 = Converters.toCabins(_tmpCabins);

            final String _tmpMeals;
            if (_cursor.isNull(_cursorIndexOfMeals)) {
              _tmpMeals = null;
            } else {
              _tmpMeals = _cursor.getString(_cursorIndexOfMeals);
            }
            holder.converters.getClass();
            final List _tmpMeals_1;
            _tmpMeals_1 = Converters.toMeals(_tmpMeals);

            final String _tmpVehicles;
            if (_cursor.isNull(_cursorIndexOfVehicles)) {
              _tmpVehicles = null;
            } else {
              _tmpVehicles = _cursor.getString(_cursorIndexOfVehicles);
            }
            holder.converters.getClass();
            final List _tmpVehicles_1;
            _tmpVehicles_1 = Converters.toVehicles(_tmpVehicles);

            final String _tmpPremises;
            if (_cursor.isNull(_cursorIndexOfPremises)) {
              _tmpPremises = null;
            } else {
              _tmpPremises = _cursor.getString(_cursorIndexOfPremises);
            }
            holder.converters.getClass();
            final List _tmpPremises_1;
            _tmpPremises_1 = Converters.toPremises(_tmpPremises);

            final String _tmpMisc;
            if (_cursor.isNull(_cursorIndexOfMisc)) {
              _tmpMisc = null;
            } else {
              _tmpMisc = _cursor.getString(_cursorIndexOfMisc);
            }
            holder.converters.getClass();
            final List _tmpMisc_1;
            _tmpMisc_1 = Converters.toMisc(_tmpMisc);

            final Boolean _tmpAllowModifyBooking;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAllowModifyBooking)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfAllowModifyBooking);
            }
            if (_tmp_4 == null) {
              _tmpAllowModifyBooking = null;
            } else {
              _tmpAllowModifyBooking = _tmp_4 != 0;
            }
            _item = new BookingResponse(_tmpBookingCode,_tmpBookingFlow,_tmpBookingTime,_tmpGroupBooking,_tmpPrice,_tmpPaid,_tmpBalance,_tmpPaidState,_tmpTicketPreventPrint,_tmpExternalTicketRequired,_tmpGroupPrices_1,_tmpProduct,_tmpProductCode,_tmpNumJourneys,_tmpNumTrips,_tmpPassengerRowNumber,_tmpCustomerDetails_1,_tmpJourneys_1,_tmpPassengers_1,_tmpPersons_1,_tmpCabins_1,_tmpMeals_1,_tmpVehicles_1,_tmpPremises_1,_tmpMisc_1,_tmpAllowModifyBooking);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
      // Id 6, and any id other than 0 or 2 passed to readBookingList, maps rows to BookingListing
      // from 14 columns; text columns allow NULL, while the two flags are read as integers without
      // a NULL check.
      default -> {
        final Cursor _cursor = DBUtil.query((RoomDatabase) holder.database, query, false, null);
        try {
          final int _cursorIndexOfBookingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingCode");
          final int _cursorIndexOfBookingFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingFlow");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfOutBoundTime = CursorUtil.getColumnIndexOrThrow(_cursor, "outBoundTime");
          final int _cursorIndexOfReturnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "returnTime");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
          final int _cursorIndexOfHasAshore = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAshore");
          final int _cursorIndexOfHasExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "hasExtra");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfJourneys = CursorUtil.getColumnIndexOrThrow(_cursor, "journeys");

          // Rows are appended in the order the cursor returns them; nothing is sorted or
          // deduplicated here, so duplicate rows give duplicate listings.
          final ArrayList<BookingListing> _result = new ArrayList<BookingListing>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookingListing _item;
            final String _tmpBookingCode = _cursor.isNull(_cursorIndexOfBookingCode) ? null : _cursor.getString(_cursorIndexOfBookingCode);
            final String _tmpBookingFlow = _cursor.isNull(_cursorIndexOfBookingFlow) ? null : _cursor.getString(_cursorIndexOfBookingFlow);
            final String _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : _cursor.getString(_cursorIndexOfPrice);
            final String _tmpOutBoundTime = _cursor.isNull(_cursorIndexOfOutBoundTime) ? null : _cursor.getString(_cursorIndexOfOutBoundTime);
            final String _tmpReturnTime = _cursor.isNull(_cursorIndexOfReturnTime) ? null : _cursor.getString(_cursorIndexOfReturnTime);
            final String _tmpProduct = _cursor.isNull(_cursorIndexOfProduct) ? null : _cursor.getString(_cursorIndexOfProduct);
            final String _tmpProductCode = _cursor.isNull(_cursorIndexOfProductCode) ? null : _cursor.getString(_cursorIndexOfProductCode);
            // Nonzero means true: hasAshore 1 gives true and 0 gives false, and hasExtra is read
            // the same way.
            final boolean _tmpHasAshore = _cursor.getInt(_cursorIndexOfHasAshore) != 0;
            final boolean _tmpHasExtra = _cursor.getInt(_cursorIndexOfHasExtra) != 0;
            final String _tmpFirstName = _cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName = _cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName);
            final String _tmpEmail = _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail);

            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            }

            final String _tmpJourneys;
            if (_cursor.isNull(_cursorIndexOfJourneys)) {
              _tmpJourneys = null;
            } else {
              _tmpJourneys = _cursor.getString(_cursorIndexOfJourneys);
            }
            // Only the holder.converters dereference is kept here. The journeys text is parsed
            // just below with the element type carried by ListTypeToken (List<JourneyListing>), not through
            // Converters.toJourneys.
            holder.converters.getClass();
            // The journeys column holds a JSON array that is parsed into a list
            final Type _journeysType = new ListTypeToken().getType();
            // Gson.fromJson returns null for null input, so a NULL journeys column yields a null
            // list rather than an empty one, while malformed JSON makes Gson throw and aborts the
            // whole list. A new Gson instance is created for each row.
            final List _tmpJourneys_1 = (List) new Gson().fromJson(_tmpJourneys, _journeysType);
            // The 14 values go in positionally, matching the lookup order above.
            _item = new BookingListing(_tmpBookingCode,_tmpBookingFlow,_tmpPrice,_tmpOutBoundTime,_tmpReturnTime,_tmpProduct,_tmpProductCode,_tmpHasAshore,_tmpHasExtra,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpMobile,_tmpJourneys_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }
  }

  // Yields 0 when the query returns no row.
  public final Integer readCount() {
    // Reads column 0 of the first row as an int, so a COUNT(*) that matches 3 rows returns 3; any
    // further rows and columns are ignored.
    final Cursor _cursor = DBUtil.query((RoomDatabase) holder.database, query, false, null);
    try {
      Integer _result = 0;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      }
      if (_result == null) {
        throw new EmptyResultSetException("Query returned empty result set: ".concat(query.getSql()));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
