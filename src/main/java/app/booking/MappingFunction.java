/*
 * Groups many one-line RxJava mapping steps behind one Function, with apply switching on kind. The
 * steps turn a number into a boolean, a list into an Iterable or Observable, and SharedPreferences
 * into a name, email or access-token flag. Others turn credentials into a PassengerInfo and a
 * booking count into a pass or fail Completable. Kind 14 returns its input and calls itself
 * IdentityFunction in toString, and any kind not handled looks the input up as a system property.
 */
package app.booking;

import android.content.SharedPreferences;

import app.util.NullChecks;

import com.jallanor.eckeroline.model.BookingCredentials;
import com.jallanor.eckeroline.model.NoConnectedBookingException;
import com.jallanor.eckeroline.model.PassengerInfo;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/**
 * Several small mapping functions share this class. kind picks the branch taken in apply, and each
 * constant below is a shared instance for one kind from 0 to 13.
 */
public final class MappingFunction implements Function {
    public static final MappingFunction BOOLEAN_FROM_NUMBER;
    public static final MappingFunction CREDENTIALS_TO_PASSENGER;
    public static final MappingFunction EMAIL_OR_EMPTY;
    public static final MappingFunction FULL_NAME_OR_EMPTY;
    public static final MappingFunction HAS_ACCESS_TOKEN;
    public static final MappingFunction ITEM_ITERABLE_3;
    public static final MappingFunction ITEM_ITERABLE;
    public static final MappingFunction ITEM_ITERABLE_2;
    public static final MappingFunction LISTING_AS_ITERABLE;
    public static final MappingFunction LIST_ITERABLE;
    public static final MappingFunction LIST_ITERABLE_2;
    public static final MappingFunction NO_CONNECTED_BOOKING_CHECK;
    public static final MappingFunction REQUIRE_NON_NULL;
    public static final MappingFunction WRAP_LIST;
    public final int kind;

    /**
     * Any int is accepted. For example, 14 gives the identity branch, which has no shared
     * constant.
     */
    public MappingFunction(int n) {
        this.kind = n;
    }

    static {
        // Constants are created in an order that does not follow their kind numbers, and kind 13
        // is the only one built before the others.
        ITEM_ITERABLE_3 = new MappingFunction(13);
        FULL_NAME_OR_EMPTY = new MappingFunction(8);
        EMAIL_OR_EMPTY = new MappingFunction(7);
        HAS_ACCESS_TOKEN = new MappingFunction(5);
        REQUIRE_NON_NULL = new MappingFunction(6);
        NO_CONNECTED_BOOKING_CHECK = new MappingFunction(4);
        CREDENTIALS_TO_PASSENGER = new MappingFunction(3);
        BOOLEAN_FROM_NUMBER = new MappingFunction(0);
        WRAP_LIST = new MappingFunction(2);
        LISTING_AS_ITERABLE = new MappingFunction(1);
        ITEM_ITERABLE = new MappingFunction(9);
        LIST_ITERABLE = new MappingFunction(11);
        ITEM_ITERABLE_2 = new MappingFunction(10);
        LIST_ITERABLE_2 = new MappingFunction(12);
    }

    /**
     * Always returns the given list itself. The branches differ only in the label passed to NullChecks.checkNotNullParameter:
     * "listing" for kind 1, "list" for 11 and 12, and "item" for the rest.
     */
    public final Iterable asIterable(List list) {
        // Kind 13, held by ITEM_ITERABLE_3, takes the default branch with the "item" label.
        switch (this.kind) {
            default: {
                NullChecks.checkNotNullParameter("item", list);
                return list;
            }
            case 9: {
                NullChecks.checkNotNullParameter("item", list);
                return list;
            }
            case 11: {
                NullChecks.checkNotNullParameter("list", list);
                return list;
            }
            case 10: {
                NullChecks.checkNotNullParameter("item", list);
                return list;
            }
            case 12: {
                NullChecks.checkNotNullParameter("list", list);
                return list;
            }
            case 1: 
        }
        NullChecks.checkNotNullParameter("listing", list);
        return list;
    }

    /**
     * Kind 7 reads "email" and every other kind reads "full_name", though apply sends only kind 8
     * here. A missing key gives the default "", and a null result is also turned into "", so this
     * never returns null.
     */
    public final String readStoredString(SharedPreferences sharedPreferences) {
        String string;
        switch (this.kind) {
            default: {
                string = "";
                String fullName = sharedPreferences.getString("full_name", "");
                if (fullName == null) return string;
                return fullName;
            }
            case 7: 
        }
        string = "";
        String email = sharedPreferences.getString("email", "");
        if (email == null) return string;
        return email;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            default: {
                // Reads a JVM system property named by the input string. With no such property
                // System.getProperty returns null, and RxJava rejects a null result from a mapper
                // with NullPointerException.
                return System.getProperty((String)object);
            }
            case 14: {
                return object;
            }
            case 13: {
                return this.asIterable((List)object);
            }
            case 12: {
                return this.asIterable((List)object);
            }
            case 10: {
                return this.asIterable((List)object);
            }
            case 11: {
                return this.asIterable((List)object);
            }
            case 9: {
                return this.asIterable((List)object);
            }
            case 8: {
                return this.readStoredString((SharedPreferences)object);
            }
            case 7: {
                return this.readStoredString((SharedPreferences)object);
            }
            case 6: {
                NullChecks.checkNotNullParameter("it", object);
                // Kind 6 checks the input for null and returns an already-completed Completable
                // whatever the value.
                return Completable.complete();
            }
            case 5: {
                String string = ((SharedPreferences)object).getString("access_token", null);
                // Example: a missing or "" token sets bl to true, so true ^ true returns false. A
                // token "abc" sets bl to false and returns true. The boolean is boxed as the
                // result.
                boolean bl = string == null ? true : string.length() == 0;
                return bl ^ true;
            }
            case 4: {
                // Zero or a negative count fails with NoConnectedBookingException, and any
                // positive count yields Completable.complete().
                if (((Number)object).intValue() <= 0) {
                    Throwable throwable = new NoConnectedBookingException();
                    object = Completable.error(throwable);
                    return object;
                }
                object = Completable.complete();
                return object;
            }
            case 3: {
                object = (BookingCredentials)object;
                NullChecks.checkNotNullParameter("credentials", object);
                String birthDate = ((BookingCredentials)object).getBirthDate();
                // Only the birth date is required, and first and last name go into PassengerInfo
                // even if null. A missing birth date comes back as a failed Single rather than
                // being thrown, so it reaches the stream's error path.
                if (birthDate == null) {
                    object = new NullPointerException("The birth date was null");
                    object = Single.error((Throwable)object);
                    return object;
                }
                Object object2 = ((BookingCredentials)object).getFirstName();
                Object object3 = ((BookingCredentials)object).getLastName();
                object = new PassengerInfo(birthDate, (String)object2, (String)object3);
                object2 = Single.just(object);
                return object2;
            }
            case 2: {
                object = (List)object;
                NullChecks.checkNotNullParameter("it", object);
                // fromIterable emits each element in list order and then completes. An empty list
                // completes at once.
                Observable wrapped = Observable.fromIterable((List)object);
                return wrapped;
            }
            case 1: {
                return this.asIterable((List)object);
            }
            // Kind 0 falls through: 2 or -1 maps to true and 0 to false. intValue truncates, so
            // 0.5 becomes 0 and maps to false.
            case 0: 
        }
        int n = ((Number)object).intValue();
        object = n != 0;
        return object;
    }

    @Override
    public final String toString() {
        // Only kind 14 has a custom name; every other kind uses Object's default toString.
        if (this.kind == 14) return "IdentityFunction";
        return super.toString();
    }
}
