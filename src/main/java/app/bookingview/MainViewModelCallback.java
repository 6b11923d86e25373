/*
 * Serves as a family of RxJava callbacks for the main booking screen, where kind picks what each
 * call does. accept sends each kind to a helper: 0 sets login state and analytics defaults, 1 and
 * 2 post messages, 3, 4 and 6 handle errors, 5, 8 and 12 handle a booking result, 7 and 9 handle
 * saved credentials, 10 and 11 update from bookings paired with credentials, and any other kind
 * logs out. Each helper switches on kind again, so the last kind of each group lands in the
 * helper's default branch. For instance, kind 2 writes errorMessage and kind 6 gets the shorter
 * error mapping. apply maps kind 0 to a booking lookup and other kinds to fetchBookings.
 */
package app.bookingview;

import android.os.Bundle;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.model.BookingCredentials;
import com.jallanor.eckeroline.model.BookingResponse;
import com.jallanor.eckeroline.model.Journey;
import com.jallanor.eckeroline.model.JourneyLeg;
import com.jallanor.eckeroline.model.Person;
import com.jallanor.eckeroline.model.Trip;
import com.jallanor.eckeroline.viewmodel.MainViewModel;
import app.util.DateUtils;
import app.booking.LoggingConsumer;
import service.BookingService;
import app.lorlalio.KeyDeleteCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;
import timber.log.Timber;

public final class MainViewModelCallback implements Consumer, Function {
    /**
     * Fixed at construction, so one instance always performs the same action. accept handles 0 to
     * 12 and treats any other value as logout.
     */
    public final int kind;
    public final MainViewModel viewModel;

    public MainViewModelCallback(MainViewModel mainViewModel, int kind) {
        this.kind = kind;
        this.viewModel = mainViewModel;
    }

    /**
     * it.first holds the bookings and it.second the saved credentials. A booking counts as saved when some
     * credential's booking number equals its booking code.
     */
    public void updateBookings(Pair it) {
        MainViewModel mainViewModel = this.viewModel;
        boolean saved = true;
        switch (this.kind) {
            // Kind 10: every booking is first populated into journeys with its own saved flag. The
            // booking whose current trip sorts first is then shown as the closest.
            case 10:
                NullChecks.checkNotNullParameter("bookingsAndCredentials", it);
                Object bookings = it.getFirst();
                Iterator bookingIterator = ((Iterable) bookings).iterator();
                Object credentials;
                while (true) {
                    boolean hasNext = bookingIterator.hasNext();
                    // credentials is read on each pass so that it still holds it.second after the loop ends.
                    credentials = it.getSecond();
                    if (!hasNext) {
                        break;
                    }
                    BookingResponse bookingResponse = (BookingResponse) bookingIterator.next();
                    Iterable credentialsIterable = (Iterable) credentials;
                    boolean matched = false;
                    // A non-Collection iterable is always searched. An empty Collection is
                    // skipped, so each booking is passed with matched false.
                    if (!(credentialsIterable instanceof Collection) || !((Collection) credentialsIterable).isEmpty()) {
                        Iterator credentialIterator = credentialsIterable.iterator();
                        while (credentialIterator.hasNext()) {
                            if (Intrinsics.areEqual(((BookingCredentials) credentialIterator.next()).getBookingNumber(), bookingResponse.getBookingCode())) {
                                matched = true;
                                break;
                            }
                        }
                    }
                    MainViewModel.populateJourneys(mainViewModel, bookingResponse, matched);
                }
                BookingService bookingService = mainViewModel.getBookingService();
                List bookingList = (List) bookings;
                // Calling getClass() throws if getBookingService() returned null, before any of
                // the work below.
                bookingService.getClass();
                NullChecks.checkNotNullParameter("bookings", bookingList);
                Date now = DateUtils.now();
                // Sized to the list length. collectionSizeOrDefault falls back to 10 only for
                // iterables that are not Collections.
                ArrayList bookingTrips = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) bookingList, 10));
                for (BookingResponse response : (Iterable<BookingResponse>) bookingList) {
                    // Each booking is paired with the leg from findCurrentTrip's second element
                    // when there is one, otherwise with its first element, which may itself be
                    // null.
                    Pair currentTrip = BookingService.findCurrentTrip(response, null);
                    Trip trip = (JourneyLeg) currentTrip.getSecond();
                    if (trip == null) {
                        trip = (Trip) currentTrip.getFirst();
                    }
                    bookingTrips.add(new Pair(response, trip));
                }
                // The comparator receives the current time, so the ranking is taken at this
                // moment. Whatever sorts first becomes the closest booking.
                NearestTripComparator comparator = new NearestTripComparator(2, now);
                List sorted;
                // Zero or one entries are copied as they are. Longer lists go through Arrays.sort,
                // which is stable for objects, so ties keep the order in which the bookings
                // arrived.
                if (bookingTrips.size() <= 1) {
                    sorted = CollectionsKt.toList(bookingTrips);
                } else {
                    Object[] array = bookingTrips.toArray(new Object[0]);
                    NullChecks.checkNotNullParameter("<this>", array);
                    if (array.length > 1) {
                        Arrays.sort(array, comparator);
                    }
                    sorted = ArraysKt.asList(array);
                }
                // An empty booking list yields null here. No booking is then shown, and
                // showNoBooking keeps its previous value.
                Pair closest = (Pair) CollectionsKt.firstOrNull(sorted);
                BookingResponse closestBooking = closest != null ? (BookingResponse) closest.getFirst() : null;
                Timber.d("Closest booking: " + (closestBooking != null ? closestBooking.getBookingCode() : null));
                if (closestBooking != null) {
                    mainViewModel.showNoBooking.set(false);
                    mainViewModel.updateBooking(closestBooking, null, false);
                    MainViewModel.populateItems(mainViewModel, closestBooking);
                }
                // Uses the credentials from the loop's last read. Both lists must be non-empty,
                // and an authenticated state is never downgraded.
                if (!((Collection) bookings).isEmpty() && !((Collection) credentials).isEmpty()) {
                    androidx.lifecycle.MutableLiveData authState = mainViewModel.authState;
                    if (!Intrinsics.areEqual(authState.getValue(), "authenticated")) {
                        authState.setValue("has_saved_booking");
                    }
                }
                return;
            // Kind 11: builds one row list per booking, made of a header row and trip rows, and
            // posts it to bookingItems.
            default:
                NullChecks.checkNotNullParameter("bookingsAndCredentials", it);
                for (BookingResponse booking : (Iterable<BookingResponse>) it.getFirst()) {
                    Iterable credentialsIterable = (Iterable) it.getSecond();
                    // saved starts true and is cleared only when no credential matches. An empty
                    // credentials collection also clears it.
                    if (!(credentialsIterable instanceof Collection) || !((Collection) credentialsIterable).isEmpty()) {
                        Iterator credentialIterator = credentialsIterable.iterator();
                        while (true) {
                            if (credentialIterator.hasNext()) {
                                if (Intrinsics.areEqual(((BookingCredentials) credentialIterator.next()).getBookingNumber(), booking.getBookingCode())) {
                                    break;
                                }
                            } else {
                                saved = false;
                                break;
                            }
                        }
                    } else {
                        saved = false;
                    }
                    mainViewModel.getClass();
                    ArrayList rows = new ArrayList();
                    // The header carries saved while each trip row receives !saved. A saved
                    // booking therefore yields trip rows flagged false.
                    rows.add(new BookingNumberItem(booking.getBookingCode(), saved));
                    // The booking type decides the row source: legs of the first journey for day
                    // and mini cruises, or one row per journey otherwise.
                    if (booking.isDayOrMiniCruise()) {
                        // Day and mini cruises list only the legs with passengers on board
                        for (JourneyLeg leg : ((Journey) booking.getJourneys().get(0)).getLegs()) {
                            if (leg.getPaxOnBoard()) {
                                // The route text joins the two ports with " - ", so ports A and B
                                // give "A - B".
                                rows.add(new CargoTripItem(leg.getLegNumber(), booking.getBookingCode(), DateUtils.formatDate(leg.departureTime()), leg.getDeparturePort() + " - " + leg.getArrivalPort(), !saved));
                            }
                        }
                    } else {
                        // Each journey row uses the journey number, its formatted departure time
                        // and its route.
                        for (Journey journey : booking.getJourneys()) {
                            rows.add(new CargoTripItem(journey.getJourneyNumber(), booking.getBookingCode(), DateUtils.formatDate(journey.departureTime()), journey.getDeparturePort() + " - " + journey.getArrivalPort(), !saved));
                        }
                    }
                    // bookingItems is set inside the loop, so each booking replaces the previous
                    // rows and the last booking's rows remain. An empty booking list posts
                    // nothing.
                    mainViewModel.bookingItems.setValue(rows);
                    // Restores the starting value so the next booking is judged only on its own
                    // credentials match.
                    saved = true;
                }
                return;
        }
    }

    public void postMessage(String it) {
        MainViewModel mainViewModel = this.viewModel;
        switch (this.kind) {
            // Kind 1 writes infoMessage. Any other kind, which accept reaches with 2, writes
            // errorMessage.
            case 1:
                NullChecks.checkNotNullParameter("it", it);
                mainViewModel.infoMessage.set(it);
                return;
            default:
                NullChecks.checkNotNullParameter("it", it);
                mainViewModel.errorMessage.set(it);
                return;
        }
    }

    /**
     * Kinds 3 and 4 map an HttpException code of 404 or 403 to the incorrect-booking text and 409 to the
     * name-required text. Anything else gets the generic text. Every path ends with loading off
     * and the search shown.
     */
    public void handleError(Throwable error) {
        MainViewModel mainViewModel = this.viewModel;
        switch (this.kind) {
            case 3:
            case 4: {
                NullChecks.checkNotNullParameter("it", error);
                Timber.e(error);
                boolean isHttpError = error instanceof retrofit2.HttpException;
                if (isHttpError) {
                    int code = ((retrofit2.HttpException) error).code();
                    // These two codes return early. Of all the paths, only 409 also sets
                    // nameRequired.
                    if (code == 404 || code == 403) {
                        mainViewModel.errorText.set(R.string.error_incorrect_booking);
                        mainViewModel.loading.set(false);
                        mainViewModel.showSearch.set(true);
                        return;
                    }
                }
                if (isHttpError && ((retrofit2.HttpException) error).code() == 409) {
                    mainViewModel.errorText.set(R.string.name_and_surname_required);
                    mainViewModel.nameRequired.set(true);
                } else {
                    mainViewModel.errorText.set(R.string.unkown_error);
                }
                mainViewModel.loading.set(false);
                mainViewModel.showSearch.set(true);
                return;
            }
            // Kind 6: only 404 maps to the incorrect-booking text. Unlike kinds 3 and 4, a 403 or
            // 409 falls to the generic text here, and nameRequired is left alone.
            default:
                NullChecks.checkNotNullParameter("it", error);
                mainViewModel.showSearch.set(true);
                mainViewModel.loading.set(false);
                Timber.e(error);
                int messageResId = !(error instanceof retrofit2.HttpException) || ((retrofit2.HttpException) error).code() != 404 ? R.string.unkown_error : R.string.error_incorrect_booking;
                mainViewModel.errorText.set(messageResId);
                return;
        }
    }

    public void handleSavedCredentials(List savedCredentials) {
        MainViewModel mainViewModel = this.viewModel;
        switch (this.kind) {
            case 7:
                NullChecks.checkNotNullParameter("credentials", savedCredentials);
                // Kind 7 only promotes authState to has_saved_booking for a non-empty list. It
                // leaves loading and showNoBooking unchanged.
                if (!((Collection) savedCredentials).isEmpty() && !Intrinsics.areEqual(mainViewModel.authState.getValue(), "authenticated")) {
                    mainViewModel.authState.setValue("has_saved_booking");
                }
                return;
            default:
                NullChecks.checkNotNullParameter("savedCredentials", savedCredentials);
                // Kind 9: an empty list shows the no-booking state and clears savedCredentials,
                // while a non-empty one loads the bookings. Loading is switched off either way.
                if (savedCredentials.isEmpty()) {
                    mainViewModel.showNoBooking.set(true);
                    mainViewModel.savedCredentials.setValue(null);
                } else {
                    MainViewModel.loadBookings(mainViewModel);
                }
                mainViewModel.loading.set(false);
                return;
        }
    }

    /**
     * Both branches return the repository's Single for the same list, so every kind behaves alike
     * here.
     */
    public io.reactivex.rxjava3.core.Single fetchBookings(List list) {
        MainViewModel mainViewModel = this.viewModel;
        switch (this.kind) {
            case 1:
                NullChecks.checkNotNullParameter("it", list);
                return mainViewModel.bookingRepository.fetchBookings(list);
            default:
                NullChecks.checkNotNullParameter("it", list);
                return mainViewModel.bookingRepository.fetchBookings(list);
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                BookingResponse booking = (BookingResponse) obj;
                NullChecks.checkNotNullParameter("booking", booking);
                MainViewModel mainViewModel = this.viewModel;
                // Looks the booking up by its code and the date of birth of its first person.
                // BookingFoundRunnable with 0 runs only once that stream completes.
                return mainViewModel.bookingRepository.findBooking(booking.getBookingCode(), null,
                        ((Person) booking.getPersons().get(0)).getDateOfBirth(), null, null)
                        .doOnComplete(new BookingFoundRunnable(mainViewModel, booking, 0));
            case 1:
                // Every kind other than 0 expects a list and returns the fetchBookings Single for
                // it.
                return fetchBookings((List) obj);
            default:
                return fetchBookings((List) obj);
        }
    }

    @Override
    public void accept(Object obj) {
        MainViewModel mainViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                // True marks the session authenticated, and false leaves the current auth state
                // unchanged. The analytics default is still set in both cases, to "true" or
                // "false".
                boolean booleanValue = (Boolean) obj;
                if (booleanValue) {
                    mainViewModel.isAuthenticated.set(true);
                    mainViewModel.authState.setValue("authenticated");
                }
                Timber.d("Set analytics default parameters: is_logged_in? " + booleanValue);
                Bundle bundle = new Bundle();
                bundle.putString("is_logged_in", String.valueOf(booleanValue));
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).setDefaultEventParameters(bundle);
                return;
            case 1:
                postMessage((String) obj);
                return;
            case 2:
                postMessage((String) obj);
                return;
            case 3:
                handleError((Throwable) obj);
                return;
            case 4:
                handleError((Throwable) obj);
                return;
            case 5:
                handleBookingResult((BookingResponse) obj);
                return;
            case 6:
                handleError((Throwable) obj);
                return;
            case 7:
                handleSavedCredentials((List) obj);
                return;
            case 8:
                handleBookingResult((BookingResponse) obj);
                return;
            case 9:
                handleSavedCredentials((List) obj);
                return;
            case 10:
                updateBookings((Pair) obj);
                return;
            case 11:
                updateBookings((Pair) obj);
                return;
            case 12:
                handleBookingResult((BookingResponse) obj);
                return;
            // Logout: the booking, cabin and list state are cleared, every flag is reset, and
            // requestSubscriptions.clear() runs last.
            default:
                // The Disposable is only null-checked and cast. A value of another type fails the
                // cast before any state is reset.
                NullChecks.checkNotNullParameter("it", (io.reactivex.rxjava3.disposables.Disposable) obj);
                mainViewModel.bookingCodeState.set(null);
                mainViewModel.cabinInfo.set(null);
                // journeyItems gets the shared immutable empty list rather than null.
                mainViewModel.journeyItems.setValue(Collections.EMPTY_LIST);
                mainViewModel.authState.setValue("logged_out");
                mainViewModel.isAuthenticated.set(false);
                mainViewModel.showNoBooking.set(false);
                mainViewModel.isBusy.set(false);
                mainViewModel.loading.set(false);
                mainViewModel.showHint.set(false);
                mainViewModel.showNotice.set(false);
                mainViewModel.searchPending = false;
                mainViewModel.resetLorlaLio();
                mainViewModel.getRequestSubscriptions().clear();
                return;
        }
    }

    public void handleBookingResult(BookingResponse bookingResponse) {
        MainViewModel mainViewModel = this.viewModel;
        switch (this.kind) {
            case 5:
                NullChecks.checkNotNullParameter("booking", bookingResponse);
                mainViewModel.showSearch.set(true);
                mainViewModel.loading.set(false);
                // Kind 5: the found booking is passed to populateJourneys as saved, and
                // searchPending is cleared after updateBooking and before populateItems.
                mainViewModel.authState.setValue("booking_found");
                MainViewModel.populateJourneys(mainViewModel, bookingResponse, true);
                MainViewModel.updateBooking$default(mainViewModel, bookingResponse, null, 6);
                mainViewModel.searchPending = false;
                MainViewModel.populateItems(mainViewModel, bookingResponse);
                return;
            case 8: {
                NullChecks.checkNotNullParameter("booking", bookingResponse);
                Timber.d("Saved booking: " + bookingResponse.getBookingCode());
                // mayRemove says whether an expired booking may be removed. It is always true for
                // non-cargo bookings. For cargo bookings it depends on the arrival of the journey
                // picked from getJourneys() against a cutoff one month back. For example, run on
                // 15 March, the cutoff is 15 February: an arrival on 10 February allows removal
                // and one on 20 February does not. On 31 March, Calendar clamps the cutoff to the
                // last day of February.
                boolean mayRemove;
                if (bookingResponse.isCargoBooking()) {
                    // One month back from now
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, -1);
                    // The last journey's arrival is compared. With no journey or no arrival time,
                    // arrivalDate stays null and the result rests on DateUtils.isBefore with null.
                    Journey journey = (Journey) CollectionsKt.lastOrNull(bookingResponse.getJourneys());
                    String arrivalTime;
                    Date arrivalDate;
                    if (journey != null && (arrivalTime = journey.getArrivalTime()) != null) {
                        arrivalDate = DateUtils.parseDate(arrivalTime);
                    } else {
                        arrivalDate = null;
                    }
                    Date monthAgo = calendar.getTime();
                    NullChecks.checkNotNullExpressionValue("getTime(...)", monthAgo);
                    mayRemove = DateUtils.isBefore(arrivalDate, monthAgo);
                } else {
                    mayRemove = true;
                }
                if (bookingResponse.isCargoBooking()) {
                    // hasCargoBooking is only ever set to true here, never cleared.
                    mainViewModel.hasCargoBooking.set(Boolean.TRUE);
                }
                // A booking that is not expired is shown. An expired one is removed only when mayRemove
                // allows it, and otherwise it is left alone.
                if (!bookingResponse.isExpired()) {
                    mainViewModel.showNoBooking.set(false);
                    MainViewModel.populateJourneys(mainViewModel, bookingResponse, true);
                    MainViewModel.updateBooking$default(mainViewModel, bookingResponse, null, 6);
                    MainViewModel.populateItems(mainViewModel, bookingResponse);
                } else if (mayRemove) {
                    Timber.d("Booking " + bookingResponse.getBookingCode() + " is expired");
                    // Removal goes through the view model, not through the direct repository
                    // delete used by kind 12.
                    mainViewModel.removeBooking(bookingResponse.getBookingCode());
                }
                return;
            }
            // Kind 12 checks neither expiry nor cargo type. The booking is deleted whenever its
            // last journey arrived before the cutoff one month back, and otherwise nothing
            // happens.
            default: {
                NullChecks.checkNotNullParameter("it", bookingResponse);
                // One month back from now
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, -1);
                Date arrivalDate = null;
                Journey journey = (Journey) CollectionsKt.lastOrNull(bookingResponse.getJourneys());
                if (journey != null) {
                    String arrivalTime = journey.getArrivalTime();
                    if (arrivalTime != null) {
                        arrivalDate = DateUtils.parseDate(arrivalTime);
                    }
                }
                Date monthAgo = calendar.getTime();
                NullChecks.checkNotNullExpressionValue("getTime(...)", monthAgo);
                // This is the same one-month cutoff as kind 8's cargo case, but here it applies to
                // every booking whatever its type.
                if (DateUtils.isBefore(arrivalDate, monthAgo)) {
                    // The delete result goes to KeyDeleteCallback with this booking code and kind
                    // 2, and failures go to the shared error logger.
                    String bookingCode = bookingResponse.getBookingCode();
                    // The delete is registered in requestSubscriptions, the same holder the logout
                    // branch calls clear() on.
                    mainViewModel.getRequestSubscriptions().add(mainViewModel.bookingRepository.deleteBooking(bookingCode).subscribe(new KeyDeleteCallback(bookingCode, 2), LoggingConsumer.ERROR_LOGGER_13));
                }
                return;
            }
        }
    }
}
