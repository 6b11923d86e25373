/*
 * Writes five kinds of booking records into their Room tables through one insertion adapter. The
 * constructor fixes kind, and both createQuery and bindEntity switch on it with the same cases, so
 * the SQL text and the binding code always target the same table. Room prepares the statement from
 * createQuery and then calls bind for each entity. Plain fields are bound directly, Dates as epoch
 * milliseconds, booleans as 1 or 0, and list or object fields as Gson JSON strings. The BookingDao
 * passed in is read only for its converters field, which is cast to Converters before each
 * conversion.
 */
package app.booking.query;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;

import converters.Converters;

import com.jallanor.eckeroline.db.EckeroDb;
import com.jallanor.eckeroline.model.BookingCredentials;
import com.jallanor.eckeroline.model.BookingListing;
import com.jallanor.eckeroline.model.BookingResponse;
import com.jallanor.eckeroline.model.Cabin;
import com.jallanor.eckeroline.model.ConnectedBooking;
import com.jallanor.eckeroline.model.Customer;
import com.jallanor.eckeroline.model.GroupPrice;
import com.jallanor.eckeroline.model.Journey;
import com.jallanor.eckeroline.model.JourneyListing;
import com.jallanor.eckeroline.model.KeyResponse;
import com.jallanor.eckeroline.model.Meal;
import com.jallanor.eckeroline.model.Misc;
import com.jallanor.eckeroline.model.Passenger;
import com.jallanor.eckeroline.model.Person;
import com.jallanor.eckeroline.model.Premise;
import com.jallanor.eckeroline.model.Vehicle;

import java.util.Date;
import java.util.List;
import app.util.NullChecks;

/**
 * Insert-or-replace adapter shared by several tables; {@code kind} selects the table
 * (0 BookingResponse, 1 BookingCredentials, 2 BookingListing, 3 ConnectedBooking, else KeyResponse).
 * List and object columns are stored as JSON.
 */
public final class RecordInsertAdapter extends EntityInsertionAdapter {
    /**
     * kind is final, so one adapter instance serves a single table for its whole life. The field
     * named converters holds the BookingDao, not a Converters, and is read only to reach that
     * DAO's own converters field.
     */
    public final int kind; public final BookingDao converters;

    /**
     * database goes to the Room superclass, which builds its statement from createQuery(). kind is
     * not range-checked, so any value other than 0 to 3, such as 4 or -1, selects KeyResponse.
     */
    public RecordInsertAdapter(BookingDao bookingDao, EckeroDb database, int kind) {
        super(database);
        this.kind = kind;
        this.converters = bookingDao;
    }

    @Override
    public final String createQuery() {
        // Each column list sets the 1-based positions that bindEntity uses: BookingResponse has 26
        // placeholders, BookingCredentials 5, BookingListing 14, ConnectedBooking 2 and
        // KeyResponse 11. Adding or reordering a column here needs the same change in bindEntity
        // and a matching count of question marks. OR REPLACE makes SQLite delete a row that
        // clashes on a primary or unique key and insert the new one, so saving the same record
        // again overwrites it.
        return switch (kind) {
            case 0 -> "INSERT OR REPLACE INTO `BookingResponse` (`bookingCode`,`bookingFlow`,`bookingTime`,`groupBooking`,`price`,`paid`,`balance`,`paidState`,`ticketPreventPrint`,`externalTicketRequired`,`groupPrices`,`product`,`productCode`,`numJourneys`,`numTrips`,`passengerRowNumber`,`customerDetails`,`journeys`,`passengers`,`persons`,`cabins`,`meals`,`vehicles`,`premises`,`misc`,`allowModifyBooking`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1 -> "INSERT OR REPLACE INTO `BookingCredentials` (`bookingNumber`,`bookingCode`,`birthDate`,`firstName`,`lastName`) VALUES (?,?,?,?,?)";
            case 2 -> "INSERT OR REPLACE INTO `BookingListing` (`bookingCode`,`bookingFlow`,`price`,`outBoundTime`,`returnTime`,`product`,`productCode`,`hasAshore`,`hasExtra`,`firstName`,`lastName`,`email`,`mobile`,`journeys`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3 -> "INSERT OR REPLACE INTO `ConnectedBooking` (`bookingNumber`,`connectedAt`) VALUES (?,?)";
            default -> "INSERT OR REPLACE INTO `KeyResponse` (`keyId`,`deviceId`,`createdTime`,`expiryTime`,`lockType`,`validTimeStart`,`validTimeEnd`,`issueTime`,`bookingCode`,`cabinCode`,`keyData`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
        };
    }

    /**
     * entity must be the class matching kind, or the cast throws ClassCastException before any
     * column is bound. Positions are 1-based and follow the column order of the SQL in createQuery().
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // bind only delegates; all the per-kind logic lives in the public bindEntity.
        bindEntity(statement, entity);
    }

    /**
     * Binds every placeholder of the kind's statement and then returns. Nullable String getters
     * are tested first, so a missing value is stored through bindNull rather than passed to
     * bindString.
     */
    public final void bindEntity(SupportSQLiteStatement statement, Object entity) {
        // Holds the three-state allowModifyBooking value for column 26; it is declared outside the
        // switch but assigned only in case 0.
        Integer allowModifyFlag;
        switch (kind) {
            case 0:
                BookingResponse bookingResponse = (BookingResponse) entity;
                if (bookingResponse.getBookingCode() == null) statement.bindNull(1);
                else statement.bindString(1, bookingResponse.getBookingCode());
                if (bookingResponse.getBookingFlow() == null) statement.bindNull(2);
                else statement.bindString(2, bookingResponse.getBookingFlow());
                // The DAO's converters field is fetched and cast to Converters before each
                // conversion, so a different runtime type there fails with ClassCastException on
                // the first BookingResponse row.
                BookingDao bookingDao = converters;
                Converters converters = (Converters) bookingDao.converters;
                Date bookingTime = bookingResponse.getBookingTime();
                // getClass() throws NullPointerException if the DAO's converters field is null, so
                // the failure happens before any conversion runs.
                converters.getClass();
                // A Date becomes its epoch milliseconds; for example, one second after the epoch
                // gives 1000. A null Date yields a null Long, which column 3 stores as NULL.
                Long dateToTimestamp = bookingTime != null ? bookingTime.getTime() : null;
                if (dateToTimestamp == null) statement.bindNull(3);
                else statement.bindLong(3, dateToTimestamp);
                // This flag is stored as 1 for true and 0 for false, with no null branch.
                statement.bindLong(4, bookingResponse.getGroupBooking() ? 1 : 0);
                if (bookingResponse.getPrice() == null) statement.bindNull(5);
                else statement.bindString(5, bookingResponse.getPrice());
                if (bookingResponse.getPaid() == null) statement.bindNull(6);
                else statement.bindString(6, bookingResponse.getPaid());
                if (bookingResponse.getBalance() == null) statement.bindNull(7);
                else statement.bindString(7, bookingResponse.getBalance());
                if (bookingResponse.getPaidState() == null) statement.bindNull(8);
                else statement.bindString(8, bookingResponse.getPaidState());
                // ticketPreventPrint and externalTicketRequired sit at positions 9 and 10, between
                // paidState and groupPrices, matching the column list.
                statement.bindLong(9, bookingResponse.getTicketPreventPrint() ? 1 : 0);
                statement.bindLong(10, bookingResponse.getExternalTicketRequired() ? 1 : 0);
                Converters converters2 = (Converters) bookingDao.converters;
                List<GroupPrice> groupPrices = bookingResponse.getGroupPrices();
                converters2.getClass();
                // The list is handed to NullChecks under the label groupPrices before it is
                // serialized. The same check-then-serialize pattern repeats for journeys,
                // passengers, persons, cabins, meals, vehicles, premises and misc.
                NullChecks.checkNotNullParameter("groupPrices", groupPrices);
                // A new Gson instance turns the list into a JSON array string, so an empty list is
                // stored as []. toJson always returns a string, so this column is never bound as
                // NULL.
                String groupPricesJson = new Gson().toJson(groupPrices);
                NullChecks.checkNotNullExpressionValue("toJson(...)", groupPricesJson);
                statement.bindString(11, groupPricesJson);
                if (bookingResponse.getProduct() == null) statement.bindNull(12);
                else statement.bindString(12, bookingResponse.getProduct());
                if (bookingResponse.getProductCode() == null) statement.bindNull(13);
                else statement.bindString(13, bookingResponse.getProductCode());
                // The counts at positions 14 to 16 are bound as integers with no null branch,
                // unlike the String columns around them.
                statement.bindLong(14, bookingResponse.getNumJourneys());
                statement.bindLong(15, bookingResponse.getNumTrips());
                statement.bindLong(16, bookingResponse.getPassengerRowNumber());
                Converters converters3 = (Converters) bookingDao.converters;
                Customer customerDetails = bookingResponse.getCustomerDetails();
                converters3.getClass();
                // Customer details are a single object rather than a list and get no NullChecks
                // parameter call. Gson writes a null customer as the text null, so column 17 still
                // receives a string.
                String customerJson = new Gson().toJson(customerDetails);
                NullChecks.checkNotNullExpressionValue("toJson(...)", customerJson);
                statement.bindString(17, customerJson);
                Converters converters4 = (Converters) bookingDao.converters;
                List<Journey> journeys = bookingResponse.getJourneys();
                converters4.getClass();
                NullChecks.checkNotNullParameter("journeys", journeys);
                String journeysJson = new Gson().toJson(journeys);
                NullChecks.checkNotNullExpressionValue("toJson(...)", journeysJson);
                statement.bindString(18, journeysJson);
                Converters converters5 = (Converters) bookingDao.converters;
                List<Passenger> passengers = bookingResponse.getPassengers();
                converters5.getClass();
                NullChecks.checkNotNullParameter("passengers", passengers);
                String passengersJson = new Gson().toJson(passengers);
                NullChecks.checkNotNullExpressionValue("toJson(...)", passengersJson);
                statement.bindString(19, passengersJson);
                Converters converters6 = (Converters) bookingDao.converters;
                List<Person> persons = bookingResponse.getPersons();
                converters6.getClass();
                NullChecks.checkNotNullParameter("persons", persons);
                String personsJson = new Gson().toJson(persons);
                NullChecks.checkNotNullExpressionValue("toJson(...)", personsJson);
                statement.bindString(20, personsJson);
                Converters converters7 = (Converters) bookingDao.converters;
                List<Cabin> cabins = bookingResponse.getCabins();
                converters7.getClass();
                NullChecks.checkNotNullParameter("cabins", cabins);
                String cabinsJson = new Gson().toJson(cabins);
                NullChecks.checkNotNullExpressionValue("toJson(...)", cabinsJson);
                statement.bindString(21, cabinsJson);
                Converters converters8 = (Converters) bookingDao.converters;
                List<Meal> meals = bookingResponse.getMeals();
                converters8.getClass();
                NullChecks.checkNotNullParameter("meals", meals);
                String mealsJson = new Gson().toJson(meals);
                NullChecks.checkNotNullExpressionValue("toJson(...)", mealsJson);
                statement.bindString(22, mealsJson);
                Converters converters9 = (Converters) bookingDao.converters;
                List<Vehicle> vehicles = bookingResponse.getVehicles();
                converters9.getClass();
                NullChecks.checkNotNullParameter("vehicles", vehicles);
                String vehiclesJson = new Gson().toJson(vehicles);
                NullChecks.checkNotNullExpressionValue("toJson(...)", vehiclesJson);
                statement.bindString(23, vehiclesJson);
                Converters converters10 = (Converters) bookingDao.converters;
                List<Premise> premises = bookingResponse.getPremises();
                converters10.getClass();
                NullChecks.checkNotNullParameter("premises", premises);
                String premisesJson = new Gson().toJson(premises);
                NullChecks.checkNotNullExpressionValue("toJson(...)", premisesJson);
                statement.bindString(24, premisesJson);
                Converters converters11 = (Converters) bookingDao.converters;
                List<Misc> misc = bookingResponse.getMisc();
                converters11.getClass();
                NullChecks.checkNotNullParameter("misc", misc);
                String miscJson = new Gson().toJson(misc);
                NullChecks.checkNotNullExpressionValue("toJson(...)", miscJson);
                statement.bindString(25, miscJson);
                // allowModifyBooking is a nullable Boolean, so all three states are kept: null
                // binds NULL, true binds 1 and false binds 0.
                Boolean allowModifyBooking = bookingResponse.getAllowModifyBooking();
                if (allowModifyBooking == null) {
                    allowModifyFlag = null;
                } else {
                    allowModifyFlag = (allowModifyBooking) ? 1 : 0;
                }
                if (allowModifyFlag == null) statement.bindNull(26);
                else statement.bindLong(26, allowModifyFlag);
                // Each case returns right after its last bind, so no case falls through into the
                // next table's cast.
                return;
            case 1:
                // Every credential field, birthDate included, is bound as text or NULL, so no
                // converter is involved.
                BookingCredentials bookingCredentials = (BookingCredentials) entity;
                if (bookingCredentials.getBookingNumber() == null) statement.bindNull(1);
                else statement.bindString(1, bookingCredentials.getBookingNumber());
                if (bookingCredentials.getBookingCode() == null) statement.bindNull(2);
                else statement.bindString(2, bookingCredentials.getBookingCode());
                if (bookingCredentials.getBirthDate() == null) statement.bindNull(3);
                else statement.bindString(3, bookingCredentials.getBirthDate());
                if (bookingCredentials.getFirstName() == null) statement.bindNull(4);
                else statement.bindString(4, bookingCredentials.getFirstName());
                if (bookingCredentials.getLastName() == null) statement.bindNull(5);
                else statement.bindString(5, bookingCredentials.getLastName());
                return;
            case 2:
                BookingListing bookingListing = (BookingListing) entity;
                if (bookingListing.getBookingCode() == null) statement.bindNull(1);
                else statement.bindString(1, bookingListing.getBookingCode());
                if (bookingListing.getBookingFlow() == null) statement.bindNull(2);
                else statement.bindString(2, bookingListing.getBookingFlow());
                if (bookingListing.getPrice() == null) statement.bindNull(3);
                else statement.bindString(3, bookingListing.getPrice());
                if (bookingListing.getOutBoundTime() == null) statement.bindNull(4);
                else statement.bindString(4, bookingListing.getOutBoundTime());
                if (bookingListing.getReturnTime() == null) statement.bindNull(5);
                else statement.bindString(5, bookingListing.getReturnTime());
                if (bookingListing.getProduct() == null) statement.bindNull(6);
                else statement.bindString(6, bookingListing.getProduct());
                if (bookingListing.getProductCode() == null) statement.bindNull(7);
                else statement.bindString(7, bookingListing.getProductCode());
                // hasAshore and hasExtra become 1 or 0, like the flags in case 0.
                statement.bindLong(8, bookingListing.getHasAshore() ? 1 : 0);
                statement.bindLong(9, bookingListing.getHasExtra() ? 1 : 0);
                if (bookingListing.getFirstName() == null) statement.bindNull(10);
                else statement.bindString(10, bookingListing.getFirstName());
                if (bookingListing.getLastName() == null) statement.bindNull(11);
                else statement.bindString(11, bookingListing.getLastName());
                if (bookingListing.getEmail() == null) statement.bindNull(12);
                else statement.bindString(12, bookingListing.getEmail());
                if (bookingListing.getMobile() == null) statement.bindNull(13);
                else statement.bindString(13, bookingListing.getMobile());
                // BookingListing keeps its JourneyListing entries as one JSON string in column 14;
                // here the DAO is reached through this.converters directly.
                Converters converters12 = (Converters) this.converters.converters;
                List<JourneyListing> journeyListings = bookingListing.getJourneys();
                converters12.getClass();
                NullChecks.checkNotNullParameter("journeyListing", journeyListings);
                String journeyListingsJson = new Gson().toJson(journeyListings);
                NullChecks.checkNotNullExpressionValue("toJson(...)", journeyListingsJson);
                statement.bindString(14, journeyListingsJson);
                return;
            case 3:
                // Only bookingNumber and connectedAt are bound, matching the two placeholders for
                // ConnectedBooking.
                ConnectedBooking connectedBooking = (ConnectedBooking) entity;
                if (connectedBooking.getBookingNumber() == null) statement.bindNull(1);
                else statement.bindString(1, connectedBooking.getBookingNumber());
                BookingDao bookingDao2 = this.converters;
                Converters converters13 = (Converters) bookingDao2.converters;
                Date connectedAt = connectedBooking.getConnectedAt();
                converters13.getClass();
                // connectedAt follows the same Date-to-milliseconds rule as bookingTime, with null
                // stored as NULL.
                Long dateToTimestamp2 = connectedAt != null ? connectedAt.getTime() : null;
                if (dateToTimestamp2 == null) statement.bindNull(2);
                else statement.bindLong(2, dateToTimestamp2);
                return;
            // Reached for any kind outside 0 to 3. All eleven KeyResponse columns, the time fields
            // included, are bound as text or NULL, with no Date conversion unlike cases 0 and 3.
            default:
                KeyResponse keyResponse = (KeyResponse) entity;
                if (keyResponse.getKeyId() == null) statement.bindNull(1);
                else statement.bindString(1, keyResponse.getKeyId());
                if (keyResponse.getDeviceId() == null) statement.bindNull(2);
                else statement.bindString(2, keyResponse.getDeviceId());
                if (keyResponse.getCreatedTime() == null) statement.bindNull(3);
                else statement.bindString(3, keyResponse.getCreatedTime());
                if (keyResponse.getExpiryTime() == null) statement.bindNull(4);
                else statement.bindString(4, keyResponse.getExpiryTime());
                if (keyResponse.getLockType() == null) statement.bindNull(5);
                else statement.bindString(5, keyResponse.getLockType());
                if (keyResponse.getValidTimeStart() == null) statement.bindNull(6);
                else statement.bindString(6, keyResponse.getValidTimeStart());
                if (keyResponse.getValidTimeEnd() == null) statement.bindNull(7);
                else statement.bindString(7, keyResponse.getValidTimeEnd());
                if (keyResponse.getIssueTime() == null) statement.bindNull(8);
                else statement.bindString(8, keyResponse.getIssueTime());
                if (keyResponse.getBookingCode() == null) statement.bindNull(9);
                else statement.bindString(9, keyResponse.getBookingCode());
                if (keyResponse.getCabinCode() == null) statement.bindNull(10);
                else statement.bindString(10, keyResponse.getCabinCode());
                if (keyResponse.getKeyData() == null) statement.bindNull(11);
                else statement.bindString(11, keyResponse.getKeyData());
        }
    }
}
