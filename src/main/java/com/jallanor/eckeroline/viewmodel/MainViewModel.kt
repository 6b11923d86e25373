/*
 * Drives the booking screens: it loads, searches, syncs and deletes bookings through
 * BookingRepository, and turns a BookingResponse into the observable fields and LiveData lists
 * that the layouts and the Java callbacks in app/bookingview bind to. Many public fields are
 * aliases of one shared observable instance, so a write under either name reaches every binding of
 * both. updateBooking fills the trip, cabin, meal, lounge and boarding-card state for one journey
 * or leg, and it can start a cabin key request that reports back through onLorlaLioReceived or the
 * LorlaLio error handlers. buildSummary and buildJourneyItems build the summary list and the
 * drawer rows. Sign-in state arrives from the token stream set up in init, and logOut clears the
 * tokens and the stored bookings.
 */
package com.jallanor.eckeroline.viewmodel

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jallanor.eckeroline.R
import com.jallanor.eckeroline.model.BookingListing
import com.jallanor.eckeroline.model.BookingResponse
import com.jallanor.eckeroline.model.LorlaLio
import com.jallanor.eckeroline.model.JourneyCoordinates
import com.jallanor.eckeroline.model.JourneyInfo
import com.jallanor.eckeroline.model.Person
import com.google.firebase.storage.FirebaseStorage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import items.BoardingCardItem
import items.CabinItemViewModel
import items.JourneyLegItem
import items.JourneySummaryItem
import items.LoungeItem
import items.MealItem
import items.BookingNumberItem
import app.bookingview.LorlaLioErrorCallback
import app.bookingview.LorlaLioErrorHandler
import app.bookingview.LorlaLioCallback
import app.bookingview.BookingResponseHandler
import app.bookingview.NotAssignedModel
import app.bookingview.PremiseItem
import items.PremiseMiscItem
import items.PremiseRoomItem
import items.PriceItem
import items.ServiceCategoryViewModel
import items.SummaryLineItem
import java.io.File
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Calendar
import app.bookingview.BookingNumberData
import app.bookingview.BookingFoundRunnable
import app.bookingview.BookingRemovalCallback
import app.bookingview.MainViewModelCallback
import app.bookingview.MainViewModelTask
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber
import retrofit2.HttpException
import pricing.formatPrice
import app.booking.BookingListingResource
import app.booking.BookingRepository
import app.booking.BookingResource
import app.booking.PreferenceStore
import app.booking.SessionContext
import app.booking.SsoUrlBuilder
import app.booking.TokenStorage
import app.booking.TokenStore
import service.BookingService
import app.lorlalio.LorlaLioManager
import app.lorlalio.RemoteMessageProvider
import text.formatQuantity
import app.util.DateUtils
import util.InputPatterns

/**
 * Holds booking screen state as observable fields. Subscriptions are grouped by lifetime:
 * bookingSubscriptions for token, user and logout streams, requestSubscriptions for one-off
 * requests, and lorlaLioSubscriptions, which every updateBooking clears. All three are cleared in
 * onCleared.
 */
class MainViewModel(
    @JvmField val bookingRepository: BookingRepository,
    val userRepository: SessionContext,
    val eckeroUrlRepository: SsoUrlBuilder,
    val userStorage: PreferenceStore,
    tokenStorage: TokenStore,
    val lorlaLioService: LorlaLioManager,
    val bookingService: BookingService,
    val firebaseService: RemoteMessageProvider
) : ViewModel() {

    /**
     * Passed to every canOrderServices call in updateBooking, so it only takes effect the next
     * time a booking is shown.
     */
    @JvmField var pricesVisible: Boolean = false
    /**
     * Set by updateBooking to the chosen leg's number, or to the journey number when no leg is
     * chosen.
     */
    var selectedJourneyNumber: Int = 0
    var isRefreshing: Boolean = false
    var groupBooking: Boolean = false
    /**
     * The current cabin key. onLorlaLioReceived stores it only when it is valid, resetLorlaLio
     * clears it, and updateBooking discards it when its bookingNumber differs from the booking
     * being shown.
     */
    var lorlaLio: LorlaLio? = null

    val bookingSubscriptions = CompositeDisposable()
    val requestSubscriptions = CompositeDisposable()
    val lorlaLioSubscriptions = CompositeDisposable()
    /**
     * updateBooking sets this true when the first cabin row has a cabin number and false when it
     * has none; lorlaLioActionAvailable is the same LiveData.
     */
    val cabinNumberAssigned = MutableLiveData(false)
    @JvmField val isAuthenticated = ObservableBoolean(false)
    @JvmField val isBusy = ObservableBoolean(false)
    val userName = ObservableField<String>()
    val userEmail = ObservableField<String>()
    /**
     * Holds the booking code with the leg number, or the journey number when the booking has no
     * chosen leg, as the last updateBooking saw it.
     */
    val selectedJourney = MutableLiveData<Pair<String, Int>>()
    /**
     * Only updateBooking writes this here, and only to true, when the booking is a cargo booking.
     */
    val checkedIn = ObservableField(false)
    val bookingCode = ObservableField("")
    val statusText = ObservableField("")
    /**
     * buildSummary sets this back to 0 each time it replaces summaryItems.
     */
    val summaryPosition = ObservableInt()
    /**
     * Holds a string resource id; 0 means no error, which submitSearch sets once every check
     * passes.
     */
    val bookingNumberError = ObservableInt()
    @JvmField val searchEnabled = ObservableBoolean(true)
    @JvmField val isLoading = ObservableBoolean(false)
    val bookingNumberInput = ObservableField("")
    val birthDateInput = ObservableField("")
    val firstNameInput = ObservableField<String>()
    val lastNameInput = ObservableField<String>()
    val birthDateError = ObservableInt()
    val searchExpanded = ObservableBoolean(false)
    val departurePortName = ObservableField<String>()
    val arrivalPortName = ObservableField<String>()
    val departureDateText = ObservableField<String>()
    val departureTimeText = ObservableField<String>()
    val journeyCoordinates = ObservableField<JourneyCoordinates>()
    val vesselNameText = ObservableField<String>()
    val vesselInfoVisible = ObservableBoolean()
    val personCount = ObservableInt()
    val vehicleCount = ObservableInt()
    val mealCount = ObservableInt()
    val cabinCount = ObservableInt()
    val arrivalTimeText = ObservableField<String>()
    val showDetails = ObservableBoolean(false)
    val departureTerminalName = ObservableField<String>()
    val arrivalTerminalName = ObservableField<String>()
    /**
     * init first stores the stored bookings that still appear in the listing; refreshBookings then
     * stores the full list read from storage.
     */
    val bookingList = MutableLiveData<Any>()
    @JvmField val journeyItems = MutableLiveData<List<Any>>()
    val selectedBooking = MutableLiveData<Any>()
    val bookingEvent = MutableLiveData<Any>()
    val boardingCardTitle = ObservableInt()
    val boardingCardDescription = ObservableInt()
    val showPaymentInfo = ObservableBoolean()
    val noBoardingCards = ObservableBoolean()
    val boardingCards = MutableLiveData<List<BoardingCardItem>>()
    val summaryItems = MutableLiveData<List<Any>>()
    /**
     * Carries a string resource id for a one-off message, such as R.string.force_log_out_message
     * from onAuthError.
     */
    val messageEvent = MutableLiveData<Int>()
    val poorConnection = MutableLiveData(false)
    /**
     * Read once, when the view model is built, and not refreshed afterwards.
     */
    val poorConnectionDescription: String? = firebaseService.getMessage("poor_connection_dialog_description", false)
    val cabinCategory = ServiceCategoryViewModel()
    val loungeCategory = ServiceCategoryViewModel()
    val mealCategory = ServiceCategoryViewModel()
    val hasOwnCabin = ObservableBoolean()
    @JvmField val lorlaLioAvailable = MutableLiveData(false)
    /**
     * The same instance as hasOwnCabin, so the key controls show exactly when updateBooking finds
     * that the first cabin is the passenger's own.
     */
    @JvmField val lorlaLioVisible = hasOwnCabin
    val lorlaLioExpanded = ObservableBoolean(false)
    /**
     * updateBooking sets this back to 0 before it starts any new key request.
     */
    val lorlaLioState = ObservableInt(0)
    val cargoMode = ObservableBoolean(false)
    val isCargoBooking = ObservableBoolean(false)
    val isEditable = ObservableBoolean(false)
    val checkInDescription = ObservableField<String>()
    val carCheckInDescription = ObservableField<String>()

    // Bound by the drawer (activity_main) and the booking search form (find_booking_form).
    @JvmField val loading = isLoading
    @JvmField val userInfoVisible = ObservableBoolean(false)
    @JvmField val headerVisible = ObservableBoolean(true)
    @JvmField val userNameVisible = ObservableField(false)
    // The drawer header shows the signed-in user's stored name and email.
    @JvmField val headerTitle = userName
    @JvmField val userStateText = userEmail
    /**
     * These four are the same observables as the booking number, birth date, first name and last
     * name inputs, so submitSearch reads whatever the form binds under these names.
     */
    @JvmField val email = bookingNumberInput
    @JvmField val phone = birthDateInput
    @JvmField val name = firstNameInput
    @JvmField val password = lastNameInput
    /**
     * Both aliases carry string resource ids, and 0 means no error is shown.
     */
    @JvmField val emailErrorResId = bookingNumberError
    @JvmField val phoneErrorResId = birthDateError
    /**
     * errorText is this same instance; onBookingError reads it after MainViewModelCallback kind 6
     * has run and pushes it into errorMessageRes.
     */
    @JvmField val messageResId = ObservableInt()
    @JvmField val submitEnabled = searchEnabled
    // Search answers (as MainViewModelCallback kinds 3-5 and BookingFoundRunnable in app/bookingview).
    @JvmField val errorText = messageResId
    @JvmField val authState = MutableLiveData<String>()
    @JvmField val extraFieldsGone = ObservableBoolean(false)
    /**
     * nameRequired and extraFieldsGone are one instance, so setting either one changes both.
     */
    @JvmField val nameRequired = extraFieldsGone
    // The state the Java callbacks (app/bookingview) set besides the above.
    @JvmField val showSearch = searchEnabled
    @JvmField val showNoBooking = ObservableBoolean(false)
    @JvmField var searchPending = false
    @JvmField val savedCredentials = MutableLiveData<List<Any>?>()
    @JvmField val infoMessage = ObservableField<String>()
    @JvmField val errorMessage = ObservableField<String>()
    @JvmField val hasCargoBooking = ObservableField<Boolean>()
    @JvmField val bookingCodeState = ObservableField<String>()
    @JvmField val cabinInfo = ObservableField<Any>()
    @JvmField val showHint = ObservableBoolean(false)
    @JvmField val showNotice = ObservableBoolean(false)
    @JvmField val isUpdating = ObservableBoolean(false)

    // Bound by the boarding card and on-board screens (fragment_boarding_card, fragment_on_board).
    @JvmField val titleRes = boardingCardTitle
    @JvmField val subtitleRes = boardingCardDescription
    // BoardingCardBinding shows the pay button and the no-boarding-card info when these are true (setVisibilityGone).
    @JvmField val actionHidden = showPaymentInfo
    @JvmField val cardHidden = noBoardingCards
    @JvmField val firstServiceState = cabinCategory
    // The lists of the boarding card and summary pages (BoardingCardFragment, BookingConfirmationFragment).
    @JvmField val boardingItems = boardingCards
    @JvmField val bookingItems = summaryItems
    // The second holder's visibility follows its state: the lounge, hidden for cargo.
    @JvmField val secondServiceState = loungeCategory
    @JvmField val thirdServiceState = mealCategory
    // The rows of the on-board sections (OnBoardFragment) and the sign-in state its cabin rows show.
    @JvmField val cabinItems = cabinCategory
    @JvmField val serviceItems = mealCategory
    @JvmField val eventItems = loungeCategory
    /**
     * Starts with the current sign-in value; the callback below posts every later change, and
     * postValue allows the change to come from any thread.
     */
    @JvmField val loggedIn = androidx.lifecycle.MutableLiveData(isAuthenticated.get())
    init {
        // Bridges the data-binding flag to LiveData, so observers of loggedIn follow
        // isAuthenticated without the view model pushing both.
        isAuthenticated.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                loggedIn.postValue(isAuthenticated.get())
            }
        })
    }

    // Bound by the trip screen (fragment_trip).
    @JvmField val title = departureDateText
    @JvmField val titleVisible = vesselInfoVisible
    @JvmField val ship = vesselNameText
    @JvmField val bookingNumber = bookingCode
    @JvmField val departure = departurePortName
    @JvmField val arrival = arrivalPortName
    @JvmField val departureTime = departureTimeText
    @JvmField val terminal = departureTerminalName
    /**
     * Nothing in this class writes it, so it stays at its starting false unless a caller sets it.
     */
    @JvmField val terminalHidden = ObservableBoolean(false)
    // The arrival's terminal and time, and the passengers' and the cars' check-in texts (updateBooking).
    @JvmField val route = arrivalTerminalName
    @JvmField val passengers = checkInDescription
    @JvmField val vehicle = carCheckInDescription
    @JvmField val cabin = arrivalTimeText
    /**
     * updateBooking fills the four counts: people over the whole booking, then vehicles, cabins
     * and meals for the chosen journey or leg.
     */
    @JvmField val journeyCountOne = personCount
    @JvmField val journeyCountTwo = vehicleCount
    @JvmField val journeyCountThree = cabinCount
    @JvmField val journeyCountFour = mealCount
    @JvmField val statusMessage = ObservableInt()
    /**
     * Mirrors response.isEditable() of the last booking passed to updateBooking.
     */
    @JvmField val actionsVisible = isEditable
    @JvmField val lorlaLioLoading = ObservableBoolean(false)
    // Cleared with loading when a guest's booking arrives (BookingResponseHandler variant 0).
    @JvmField val priceLoading = ObservableBoolean(false)
    /**
     * The same LiveData as cabinNumberAssigned, so the key action follows whether the first cabin
     * has a number.
     */
    @JvmField val lorlaLioActionAvailable = cabinNumberAssigned

    // The drawer's key list and status line, and the scan permission state the activity reports.
    val items = MutableLiveData<List<Any>>()
    val cabinKeys = MutableLiveData<List<LorlaLio>>()
    val statusSource = MutableLiveData<String>()

    // The drawer's rows (J7, J8): the rows of every shown booking, kept per booking in the order
    // first shown; removedBookingCode names a removed booking, whose rows BasketUpdateHandler
    // kind 0 drops from the list.
    private val drawerRows = LinkedHashMap<String, List<Any>>()
    /**
     * Observed by BasketUpdateHandler kind 0 to drop a removed booking's rows from its list.
     */
    @JvmField val removedBookingCode = MutableLiveData<String>()

    /** A booking's rows (its booking-number row first) replace its earlier rows in the drawer. */
    fun showInDrawer(rows: List<Any>) {
        // The first row must be a BookingNumberData, because its bookingNumber keys the map. An
        // empty list or any other first row throws here.
        drawerRows[(rows[0] as BookingNumberData).bookingNumber] = rows
        // Flattens all bookings' rows in map order into the single list the drawer shows.
        items.value = drawerRows.values.flatten()
    }

    /**
     * Deletes the booking with its credentials and drawer rows, then BookingRemovalCallback kind 2
     * routes on.
     */
    fun removeBooking(code: String) {
        // The drawer rows are dropped only after the delete succeeds; items is not republished
        // here, and BookingRemovalCallback kind 2 handles what follows.
        requestSubscriptions.add(
            bookingRepository.deleteBooking(code).doOnSuccess { drawerRows.remove(code) }
                .subscribe(BookingRemovalCallback(this, code, 2), { Timber.e(it) })
        )
    }
    /**
     * Starts false, and the activity pushes the permission result into it.
     */
    val scanPermission: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Exposes userStorage under the name the callers use.
     */
    val userPrefs get() = userStorage

    // State of a booking opened from a link (MainActivity.handleIntent).
    val bookingLoading: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val bookingError: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val errorMessageRes: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    val errorCode: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    /**
     * The same CompositeDisposable as requestSubscriptions, so anything added here is cleared
     * together with it in onCleared.
     */
    @JvmField val disposables = requestSubscriptions
    // The key fetch of LorlaLioErrorHandler.
    @JvmField val lorlaLioRepository: LorlaLioManager = lorlaLioService
    // Security code read with the booking number from the web checkout success page (BookingHtmlParser).
    @JvmField val bookingDetail = ObservableField<String>()

    // Cabin key fetch failures: the 403 message (a network timeout raises poorConnection once).
    @JvmField val keyMismatchMessage: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    @JvmField var unusedFlag = false

    init {
        // Every token bundle the subject emits becomes a signed-in flag: true only when
        // access_token is present and not empty. Reading happens on the io scheduler, and
        // onTokenStored runs on the main thread.
        bookingSubscriptions.add(
            (tokenStorage as TokenStorage).tokenSubject
                .map { !it.getString("access_token", null).isNullOrEmpty() }
                .doOnError { Timber.e(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ onTokenStored(it) }, { Timber.e(it) })
        )
        // Saved credentials open the saved booking unless the user is signed in (MainViewModelCallback kind 7).
        requestSubscriptions.add(
            bookingRepository.getAllCredentials().subscribe(MainViewModelCallback(this, 7), { Timber.e(it) })
        )

        // A local name that shadows the userPrefs property; both refer to userStorage.
        val userPrefs = userStorage
        // The stored full name goes into userName; a missing key gives an empty string rather than
        // null.
        bookingSubscriptions.add(
            userPrefs.userSubject
                .map { it.getString("full_name", null) ?: "" }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userName.set(it) }, { Timber.e(it) })
        )
        // A separate subscription to the same user stream keeps the drawer's email in step; a
        // missing email likewise becomes an empty string.
        bookingSubscriptions.add(
            userPrefs.userSubject
                .map { it.getString("email", null) ?: "" }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userEmail.set(it) }, { Timber.e(it) })
        )

        // Bookings kept on the device; these are filtered below against the codes the listing
        // returns.
        val storedBookings = bookingRepository.getStoredBookings()
        val bookingCodes = bookingRepository.getBookingList()
            .toObservable()
            .flatMapIterable { it }
            .map { it.bookingCode }
            .toList()
        // Keeps only the stored bookings whose code is in the listing: stored A, B and C with
        // listing codes B and C gives B and C. refreshBookings then runs, and it rewrites
        // bookingList from storage.
        requestSubscriptions.add(
            Single.zip(bookingCodes, storedBookings) { codes, bookings -> bookings.filter { it.bookingCode in codes } }
                .subscribe({
                    bookingList.value = it
                    refreshBookings()
                }, { Timber.e(it) })
        )
    }

    /**
     * Rebuilds summaryItems from one response. A group booking skips the per-journey lines, while
     * premises always appear. A cargo booking hides prices on the lines and leaves out the group
     * prices and totals.
     */
    fun buildSummary(response: BookingResponse) {
        val summary = ArrayList<Any>()
        // Each line item also receives this flag, so cargo lines are built without showing their
        // prices.
        val showPrices = !response.isCargoBooking()
        // Under each journey, its passengers, vehicles and cabins follow its header, each matched
        // to it by journeyNumber.
        if (!response.groupBooking) {
            for (journey in response.journeys) {
                summary.add(
                    JourneySummaryItem(
                        journey.vesselName,
                        DateUtils.formatDateOnly(journey.departureTime()),
                        journey.departurePort,
                        DateUtils.formatTimeOnly(journey.departureTime()),
                        journey.arrivalPort,
                        DateUtils.formatTimeOnly(DateUtils.parseUtcDate(journey.arrivalTime))
                    )
                )
                for (passenger in response.passengers) {
                    if (journey.journeyNumber == passenger.journeyNumber) {
                        val price = passenger.price
                        // A null price gives empty text. Otherwise DecimalFormat rounds to two
                        // decimals in the default locale, so 12.5 becomes "12.50 €", or "12,50 €"
                        // where the locale uses a decimal comma.
                        val priceText = if (price == null) "" else DecimalFormat("0.00").format(price.toFloat()) + " \u20ac"
                        summary.add(SummaryLineItem(formatQuantity(passenger.quantity, passenger.category), priceText, showPrices))
                    }
                }
                for (vehicle in response.vehicles) {
                    if (journey.journeyNumber == vehicle.journeyNumber) {
                        val price = vehicle.price
                        val priceText = if (price == null) "" else DecimalFormat("0.00").format(price.toFloat()) + " \u20ac"
                        summary.add(
                            SummaryLineItem(
                                formatQuantity(vehicle.quantity, vehicle.category, suffix = "(${vehicle.regNumber})"),
                                priceText,
                                showPrices
                            )
                        )
                    }
                }
                for (cabin in response.cabins) {
                    if (journey.journeyNumber == cabin.journeyNumber) {
                        val price = cabin.price
                        val priceText = if (price == null) "" else DecimalFormat("0.00").format(price.toFloat()) + " \u20ac"
                        summary.add(SummaryLineItem(formatQuantity(cabin.quantity, cabin.category), priceText, showPrices))
                    }
                }
                if (response.isDayOrMiniCruise()) {
                    // Day and mini cruises show extras and meals grouped by category over the whole booking
                    for ((_, miscs) in response.misc.groupBy { it.categoryCode }) {
                        // Null prices count as 0, so a group's price text is never empty. Prices
                        // 10.0 and null with quantities 1 and 2 give a line for 3 priced "10.00
                        // €".
                        val totalPrice = miscs.sumOf { it.price?.toDouble() ?: 0.0 }
                        val totalQuantity = miscs.sumOf { it.quantity }
                        val priceText = DecimalFormat("0.00").format(totalPrice.toFloat()) + " \u20ac"
                        // The group's text takes its category from the first item in the group.
                        summary.add(SummaryLineItem(formatQuantity(totalQuantity, miscs[0].category), priceText, showPrices))
                    }
                    for ((_, meals) in response.meals.groupBy { it.categoryCode }) {
                        val totalPrice = meals.sumOf { it.price?.toDouble() ?: 0.0 }
                        val totalQuantity = meals.sumOf { it.quantity }
                        val priceText = DecimalFormat("0.00").format(totalPrice.toFloat()) + " \u20ac"
                        summary.add(SummaryLineItem(formatQuantity(totalQuantity, meals[0].category), priceText, showPrices))
                    }
                    // Skips the per-journey extras and meals below, which would otherwise list the
                    // same items a second time.
                    continue
                }
                for (misc in response.misc) {
                    if (misc.journeyNumber == journey.journeyNumber) {
                        val price = misc.price
                        val priceText = if (price == null) "" else DecimalFormat("0.00").format(price.toFloat()) + " \u20ac"
                        summary.add(SummaryLineItem(formatQuantity(misc.quantity, misc.category), priceText, showPrices))
                    }
                }
                for (meal in response.meals) {
                    if (meal.journeyNumber == journey.journeyNumber) {
                        val price = meal.price
                        val priceText = if (price == null) "" else DecimalFormat("0.00").format(price.toFloat()) + " \u20ac"
                        summary.add(SummaryLineItem(formatQuantity(meal.quantity, meal.category), priceText, showPrices))
                    }
                }
            }
        }
        // Each premise gets a header row with its name and "address, city", followed by its rooms
        // and extras.
        for (premise in response.premises) {
            summary.add(
                PremiseItem(
                    premise.premiseDetails.name,
                    "${premise.premiseDetails.address}, ${premise.premiseDetails.city}"
                )
            )
            for (room in premise.rooms) {
                val price = room.price
                val priceText = if (price == null) "" else DecimalFormat("0.00").format(price.toFloat()) + " \u20ac"
                summary.add(
                    PremiseRoomItem(
                        formatQuantity(room.quantity, room.category),
                        DateUtils.formatDateTime(room.checkInTime),
                        DateUtils.formatDateTime(room.endDate),
                        priceText,
                        showPrices
                    )
                )
            }
            for (misc in premise.misc) {
                // Items starting at midnight only show the date
                var startText = DateUtils.formatDateTime(misc.startDate)
                if (startText.endsWith("00:00")) {
                    startText = DateUtils.formatDateOnly(misc.startDate)
                }
                val price = misc.price
                val priceText = if (price == null) "" else DecimalFormat("0.00").format(price.toFloat()) + " \u20ac"
                summary.add(PremiseMiscItem(formatQuantity(misc.quantity, misc.category), startText, priceText, showPrices))
            }
        }
        if (showPrices) {
            // Adds one package-price row for each group price, all under the same label.
            for (groupPrice in response.groupPrices) {
                val price = groupPrice.price
                val priceText = if (price == null) "" else DecimalFormat("0.00").format(price.toFloat()) + " \u20ac"
                summary.add(PriceItem(R.string.package_price, priceText))
            }
        }
        if (showPrices) {
            summary.add(PriceItem(R.string.total_price, formatPrice(response.price)))
            summary.add(PriceItem(R.string.paid_price, formatPrice(response.paid)))
            // The amount still to pay is total minus paid as floats, with nulls as 0. A total of
            // 100 and a paid amount of 40 pass "60.0" to formatPrice.
            val total = response.price?.toFloat() ?: 0.0f
            val paid = response.paid?.toFloat() ?: 0.0f
            summary.add(PriceItem(R.string.label_to_be_paid, formatPrice((total - paid).toString())))
        }
        // The whole list is replaced, and the summary scroll position goes back to the top.
        summaryItems.value = summary
        summaryPosition.set(0)
    }

    /**
     * Builds the drawer rows for one booking: its booking-number row first, then one row per
     * journey, or per leg with passengers aboard for day and mini cruises. Leg and journey rows
     * get !hideJourneys as their last argument; fetchBookingByNumber passes true.
     */
    fun buildJourneyItems(response: BookingResponse, hideJourneys: Boolean) {
        val journeyList = ArrayList<Any>()
        journeyList.add(BookingNumberItem(response.bookingCode, hideJourneys))
        if (response.isDayOrMiniCruise()) {
            // Only the first journey's legs are listed, and legs whose paxOnBoard is false are
            // left out; a response with no journeys throws here.
            for (leg in response.journeys[0].legs) {
                if (leg.paxOnBoard) {
                    journeyList.add(
                        JourneyLegItem(
                            leg.legNumber,
                            response.bookingCode,
                            DateUtils.formatDateTime(leg.departureTime()),
                            "${leg.departurePort} - ${leg.arrivalPort}",
                            !hideJourneys
                        )
                    )
                }
            }
        } else {
            // Regular bookings get one row per journey, keyed by journeyNumber.
            for (journey in response.journeys) {
                journeyList.add(
                    JourneyLegItem(
                        journey.journeyNumber,
                        response.bookingCode,
                        DateUtils.formatDateTime(journey.departureTime()),
                        "${journey.departurePort} - ${journey.arrivalPort}",
                        !hideJourneys
                    )
                )
            }
        }
        journeyItems.value = journeyList
        // showInDrawer reads the booking number from this list's first row, the BookingNumberItem
        // added above.
        showInDrawer(journeyList)
    }

    /**
     * Reloads the stored bookings into bookingList and passes each one to MainViewModelCallback
     * kind 8.
     */
    fun refreshBookings() {
        var errorMessage = ""
        // Both doOnError and the subscriber's error handler call this for the same failure. Only
        // the first call, while errorMessage is still empty, reaches onAuthError, so one failure
        // is reported once.
        fun handleError(error: Throwable) {
            // Errors are reported once per refresh
            if (errorMessage.isEmpty()) {
                errorMessage = error.toString()
                onAuthError(error)
            }
        }
        requestSubscriptions.add(
            bookingRepository.getStoredBookings()
                .doOnSuccess { bookingList.value = it }
                .toObservable()
                .flatMapIterable { it }
                .doOnError(::handleError)
                .subscribe(MainViewModelCallback(this, 8), ::handleError)
        )
    }

    /**
     * Only a 401 while authenticated logs out (back to the search screen) and posts the forced
     * log-out message.
     */
    fun onAuthError(throwable: Throwable) {
        // Only a 401 that arrives while the user is signed in triggers the forced logout; a 401
        // while signed out and any other error are ignored.
        if (throwable is HttpException && throwable.code() == 401 && isAuthenticated.get()) {
            logOut()
            messageEvent.value = R.string.force_log_out_message
        }
    }

    fun onBookingNotFound(throwable: Throwable, bookingNumber: String) {
        // Only a 404 leads to a fetch by booking number; other errors are dropped here.
        if (throwable is HttpException && throwable.code() == 404) {
            fetchBookingByNumber(bookingNumber)
        }
    }

    /**
     * A valid key is stored and announced with postValue, so this can run off the main thread. An
     * expired key is cleared, and its stored copy is deleted on the io scheduler, where a failure
     * is only logged.
     */
    fun onLorlaLioReceived(key: LorlaLio, bookingNumber: String) {
        if (key.isValid) {
            Timber.d("The cabin key is updated: booking=$bookingNumber")
            lorlaLioAvailable.postValue(true)
            lorlaLio = key
        } else {
            val now = Date()
            Timber.d("The cabin key has been expired: booking=$bookingNumber now=$now")
            resetLorlaLio()
            requestSubscriptions.add(
                bookingRepository.deleteLorlaLio(bookingNumber)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ }, { Timber.e(it) })
            )
        }
    }

    /**
     * clear disposes every subscription in the three groups, and the containers stay usable
     * afterwards.
     */
    override fun onCleared() {
        bookingSubscriptions.clear()
        requestSubscriptions.clear()
        lorlaLioSubscriptions.clear()
    }

    /**
     * Shows one journey, or one leg of it, of the response: trip texts and counts, cabin rows and
     * the cabin key request, meals, lounge extras and boarding cards. The chosen leg's number can
     * come from legNumber, and skipLorlaLioFetch true leaves the key request out.
     */
    fun updateBooking(response: BookingResponse, legNumber: Int? = null, skipLorlaLioFetch: Boolean = false) {
        // The pair holds the journey and the leg; a null leg means the whole journey is shown.
        val journeyAndLeg = bookingService.getJourneyAndLeg(response, legNumber)
        val journey = journeyAndLeg.first
        val leg = journeyAndLeg.second

        val cargoBooking = response.isCargoBooking()
        isCargoBooking.set(cargoBooking)
        isEditable.set(response.isEditable())
        // A cargo booking is always shown as checked in.
        if (cargoBooking) {
            checkedIn.set(true)
        }
        // Reads the flag set just above, so cargo bookings get the cargo variants of both check-in
        // texts.
        checkInDescription.set(
            firebaseService.getMessage(if (isCargoBooking.get()) "cargo_check_in_description" else "check_in_description", true)
        )
        carCheckInDescription.set(
            firebaseService.getMessage(if (isCargoBooking.get()) "cargo_car_check_in_description" else "car_check_in_description", true)
        )
        bookingCode.set(response.bookingCode)
        groupBooking = response.groupBooking

        // A trip is ongoing when any journey has already departed and not yet arrived. Departure
        // 10:00, arrival 12:00 and now 11:00 give true. arrivalTime must parse, because of the !!.
        val now = DateUtils.nowUtc()
        val isOngoing = response.journeys.any {
            Timber.d("Departure time ${it.departureTime} Arrival time ${it.arrivalTime} Date $now")
            it.departureTime().before(now) && DateUtils.parseUtcDate(it.arrivalTime)!!.after(now)
        }
        Timber.d("Set analytics default parameters: is_trip_ongoing? $isOngoing")

        // The flag is set as a default analytics parameter, as the string "true" or "false", so it
        // goes with every later event.
        val params = Bundle()
        params.putString("is_trip_ongoing", isOngoing.toString())
        Firebase.analytics.setDefaultEventParameters(params)
        Timber.d("Set values ${response.bookingCode}: Skip cabin key fetch? $skipLorlaLioFetch")

        selectedJourney.value = Pair(response.bookingCode, leg?.legNumber ?: journey.journeyNumber)

        // Update cabin data
        val cabinNumberCount = response.cabins
            .filter { it.journeyNumber == journey.journeyNumber }
            .sumOf { it.quantity }

        // Boarding cards are not available for unpaid bookings or bookings with external tickets
        if (!response.ticketPreventPrint && !response.externalTicketRequired) {
            // Unpaid bookings get the not-paid texts; the payment info shows only for non-cargo
            // bookings. A fully paid printable booking sets none of these three fields.
            if (response.paidState != "FULLY_PAID") {
                boardingCardTitle.set(R.string.no_boarding_card)
                boardingCardDescription.set(R.string.booking_not_paid_description)
                showPaymentInfo.set(!response.isCargoBooking())
            }
        } else {
            boardingCardTitle.set(R.string.boarding_card_info_title)
            boardingCardDescription.set(R.string.cabin_boarding_card_info)
            showPaymentInfo.set(false)
        }

        // Update journey data
        val journeyInfo = if (leg == null) {
            JourneyInfo.createFrom(journey)
        } else {
            JourneyInfo.createFrom(leg, journey)
        }

        // For example, leg 2 of journey 1 gives 2, and journey 1 with no leg gives 1.
        val legOrJourneyNumber: Int = journeyInfo.legNumber ?: journeyInfo.journeyNumber

        selectedJourneyNumber = legOrJourneyNumber

        // Update meal data
        val totalMealCount = response.getAllMeals()
            .filter { if (journeyInfo.legNumber != null) it.legNumber == legOrJourneyNumber else it.journeyNumber == legOrJourneyNumber }
            .sumOf { it.quantity }

        val departurePort = journeyInfo.departurePort
        val departureTerminal = journeyInfo.departureTerminal
        val arrivalPort = journeyInfo.arrivalPort
        val arrivalTerminal = journeyInfo.arrivalTerminal
        val departureTime = journeyInfo.departureTime
        val arrivalTime = journeyInfo.arrivalTime
        val vesselName = journeyInfo.vesselName
        val journeyNumber = journeyInfo.journeyNumber
        val coordinates = journeyInfo.coordinates

        // Update vehicle data
        val vehicleNumberCount: Int = response.vehicles
            .filter { it.journeyNumber == journeyNumber }
            .sumOf { it.quantity }

        departurePortName.set(departurePort)
        departureTerminalName.set(departureTerminal)
        arrivalPortName.set(arrivalPort)
        arrivalTerminalName.set(arrivalTerminal)
        departureTimeText.set(DateUtils.formatTimeOnly(departureTime))
        departureDateText.set(DateUtils.formatDateOnly(departureTime))
        journeyCoordinates.set(coordinates)
        arrivalTimeText.set(DateUtils.formatTimeOnly(arrivalTime))
        vesselNameText.set(vesselName)
        // The vessel line is hidden only when the vessel is "M/s Finbo Cargo" on a booking that is
        // not a cargo booking.
        vesselInfoVisible.set(response.isCargoBooking() || vesselName != "M/s Finbo Cargo")
        // This counts every person in the booking, not only those on the chosen journey.
        personCount.set(response.persons.size)
        mealCount.set(totalMealCount)
        vehicleCount.set(vehicleNumberCount)
        cabinCount.set(cabinNumberCount)

        // Read once, so every cabin row built below shares the same sign-in state.
        val loggedIn = isAuthenticated.get()

        // Build one item per booked cabin with up to four occupants
        val cabinItems = ArrayList<Any>()
        val rowNumbers = ArrayList<Int>()
        var cabinIndex = 0
        for (cabin in response.cabins.filter { it.journeyNumber == journeyInfo.journeyNumber }) {
            val quantity = cabin.quantity
            for (number in 1..quantity) {
                // Occupants are the booking's persons whose rowNumber is in this cabin unit's
                // list, in the order the persons are listed.
                val occupants = response.persons
                    .filter { cabin.cabinNumbers[number - 1].persons.contains(it.rowNumber) }
                    .toMutableList<Person?>()
                // Pads with nulls until there are at least five entries, so indexes 0 to 3 exist.
                // Two occupants become [p1, p2, null, null, null]; a fifth occupant onward is
                // never shown.
                while (occupants.size <= 4) {
                    occupants.add(null)
                }
                val index = number - 1
                // Collects every row number placed in a cabin, so the unassigned passengers can be
                // found afterwards.
                rowNumbers.addAll(cabin.cabinNumbers[index].persons)
                // A name is the first and last name joined by a space and upper-cased with the
                // root locale; an empty slot stays null.
                val firstOccupant = if (occupants[0] != null) {
                    "${occupants[0]?.firstName} ${occupants[0]?.lastName}".uppercase(Locale.ROOT)
                } else {
                    null
                }
                val secondOccupant = if (occupants[1] != null) {
                    "${occupants[1]?.firstName} ${occupants[1]?.lastName}".uppercase(Locale.ROOT)
                } else {
                    null
                }
                val thirdOccupant = if (occupants[2] != null) {
                    "${occupants[2]?.firstName} ${occupants[2]?.lastName}".uppercase(Locale.ROOT)
                } else {
                    null
                }
                val fourthOccupant = if (occupants[3] != null) {
                    "${occupants[3]?.firstName} ${occupants[3]?.lastName}".uppercase(Locale.ROOT)
                } else {
                    null
                }
                // A 1-based counter across all cabins of the journey, taken before the sorting
                // below.
                cabinIndex++
                cabinItems.add(
                    CabinItemViewModel(
                        cabin.category,
                        cabin.cabinNumbers[index].cabinNumber,
                        cabin.categoryCode,
                        cabin.cabinNumbers[index].persons.contains(response.passengerRowNumber),
                        cabinIndex,
                        firstOccupant,
                        secondOccupant,
                        thirdOccupant,
                        fourthOccupant,
                        loggedIn,
                        response.isCargoBooking()
                    )
                )
            }
        }

        // Puts own cabins first. sortWith is stable, so [other, own, other] becomes [own, other,
        // other] and the others keep their order.
        cabinItems.sortWith(Comparator { first, second ->
            compareValues((second as CabinItemViewModel).ownCabin, (first as CabinItemViewModel).ownCabin)
        })

        // Passengers placed in no cabin are listed one per name, separated by blank lines. The row
        // is added after the sort, so it stays last, and it appears only when there is at least
        // one cabin row.
        if (cabinItems.isNotEmpty()) {
            val persons = response
                .persons
                .filter { !rowNumbers.contains(it.rowNumber) }
                .joinToString(separator = "\n\n") { "${it.firstName} ${it.lastName}" }

            if (persons.isNotEmpty()) {
                cabinItems.add(NotAssignedModel(persons))
            }
        }

        // Disposes any key request left from an earlier call, so its answer cannot reach the
        // callbacks for this booking.
        lorlaLioSubscriptions.clear()
        lorlaLioState.set(0)
        val cargo = response.isCargoBooking()
        isCargoBooking.set(cargo)
        cargoMode.set(cargo)
        Timber.d("buildCabins called")

        // Update cabin key data
        if (cabinItems.isNotEmpty()) {
            // The cast holds, because NotAssignedModel is only appended to a non-empty list and so
            // can never be first. After sorting, this row is the own cabin when there is one.
            val cabin = cabinItems[0] as CabinItemViewModel
            hasOwnCabin.set(cabin.ownCabin)
            val cabinNumber = cabin.cabinNumber
            cabinNumberAssigned.value = cabinNumber != null
            cargoMode.set(cargo)
            val ownCabin: Boolean = cabin.ownCabin

            Timber.d("start getting cabin key? ownCabin=$ownCabin, skip=$skipLorlaLioFetch")
            // A key is requested only for the user's own cabin, and only when the caller has not
            // asked to skip it.
            if (ownCabin && !skipLorlaLioFetch) {
                Timber.d("Getting cabin key enabled?true")

                // A key held for a different booking is dropped before the new request starts.
                if (lorlaLio?.bookingNumber != response.bookingCode) {
                    resetLorlaLio()
                }

                val bookingNumber = response.bookingCode
                val cabinCategoryName = cabin.category
                // With no cabin number, the stream fails at once, and LorlaLioErrorCallback with
                // false receives the failure.
                val key: Observable<LorlaLio> = if (cabinNumber == null) {
                    Observable.error(NullPointerException("Cabin number has not been assigned yet"))
                } else {
                    // The stored key is read on the io scheduler. requestLorlaLio then runs on the
                    // main thread with that stored key.
                    lorlaLioService.database.bookingDao().getKey(bookingNumber)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMapObservable { storedKey ->
                            LorlaLioManager.createLorlaLio(lorlaLioService, bookingNumber, storedKey, cabinNumber, cabinCategoryName) as Observable<LorlaLio>
                        }
                }

                // A stored key is used as it is; without one (or without a cabin number) the error
                // handler fetches it.
                lorlaLioSubscriptions.add(
                    key.subscribe(
                        LorlaLioCallback(this, response, 1),
                        if (cabinNumber == null) LorlaLioErrorCallback(this, false)
                        else io.reactivex.rxjava3.functions.Consumer<Throwable> {
                            // The handler gets the response, the journey and this cabin, so it can
                            // fetch a key when no stored one can be used.
                            LorlaLioErrorHandler(this, response, journeyInfo, app.lorlalio.CabinItem(cabinNumber, cabinCategoryName, false)).accept(it)
                        }
                    )
                )
            }
        } else {
            hasOwnCabin.set(false)
            resetLorlaLio()
        }

        // The cabin section shows the cabin count of the journey together with the rows built
        // above.
        cabinCategory.setup(
            R.string.label_cabins, R.string.cabin_description, R.drawable.ic_king_bed_24px,
            R.drawable.fa4, cabinNumberCount, cabinItems,
            bookingService.canOrderServices(response, journeyInfo, pricesVisible)
        )

        // Update meal information data
        val mealItems = ArrayList<Any>()
        // The same leg-or-journey match as totalMealCount, so the listed meals and the count
        // agree.
        val meals = response.getAllMeals().filter {
            if (journeyInfo.legNumber != null) it.legNumber == journeyInfo.legNumber else it.journeyNumber == journeyInfo.journeyNumber
        }
        for (meal in meals) {
            // The first spec with a matching code is taken for each age group; when there is none,
            // that group's text is null.
            val adultSpec = meal.spec.firstOrNull { it.categoryCode == "AD" || it.categoryCode == "MEAL" }
            val childSpec = meal.spec.firstOrNull { it.categoryCode == "CH" || it.categoryCode == "MEALC" }
            val infantSpec = meal.spec.firstOrNull { it.categoryCode == "IN" }
            val adultText = if (adultSpec == null) null else formatQuantity(adultSpec.quantity, adultSpec.category)
            val childText = if (childSpec == null) null else formatQuantity(childSpec.quantity, childSpec.category)
            val infantText = if (infantSpec == null) null else formatQuantity(infantSpec.quantity, infantSpec.category)
            mealItems.add(
                MealItem(
                    formatQuantity(meal.quantity, meal.category),
                    meal.categoryCode,
                    DateUtils.formatDateOnly(meal.startDate),
                    DateUtils.formatTimeOnly(meal.startDate),
                    adultText,
                    childText,
                    infantText
                )
            )
        }

        // The meal image and description depend on the vessel: "M/s Finlandia" gets its own pair,
        // and every other vessel the other pair.
        val mealImage = if (journeyInfo.vesselName == "M/s Finlandia") R.drawable.buffet_eckero_general
        else R.drawable.finbo_cargo_cafeteria
        val mealDescription = if (journeyInfo.vesselName == "M/s Finlandia") R.string.meal_description_finlandia
        else R.string.meal_description_finbo_cargo
        mealCategory.setup(
            R.string.label_meal, mealDescription, R.drawable.ic_local_dining_24px, mealImage,
            totalMealCount, mealItems, bookingService.canOrderServices(response, journeyInfo, pricesVisible)
        )

        // Create extra items
        if (journeyInfo.vesselName != "M/s Finbo Cargo" && !response.isCargoBooking()) {
            loungeCategory.isVisible.set(true)

            val loungeItems = ArrayList<Any>()
            // Only extras with category code "FEXT" on the chosen leg or journey are listed.
            val loungeMisc = response.misc.filter {
                (if (journeyInfo.legNumber != null) it.legNumber == journeyInfo.legNumber else it.journeyNumber == journeyInfo.journeyNumber) &&
                    it.categoryCode == "FEXT"
            }
            var freeExtraCount = 0
            for (misc in loungeMisc) {
                // Sums the matching items' quantities, as the meal count does. Quantities 2 then 3
                // give 5.
                freeExtraCount += misc.quantity
                loungeItems.add(
                    LoungeItem(
                        formatQuantity(misc.quantity, misc.category),
                        DateUtils.formatDateOnly(misc.startDate),
                        DateUtils.formatTimeOnly(misc.startDate)
                    )
                )
            }

            loungeCategory.setup(
                R.string.label_lounge, R.string.lounge_description, R.drawable.ic_lounge,
                R.drawable.fext, freeExtraCount, loungeItems,
                bookingService.canOrderServices(response, journeyInfo, pricesVisible)
            )
        } else {
            loungeCategory.isVisible.set(false)
        }

        // Create check-in data
        val boardingCardItems = ArrayList<BoardingCardItem>()
        for (person in response.persons) {
            // A person without a QR code for this journey gets no boarding card.
            val journeyQrCode = person.journeys.firstOrNull { it.journeyNumber == journey.journeyNumber }?.journeyQrCode
            if (journeyQrCode != null) {
                // Leg cards take their stops, terminals and times from the leg and the vessel name
                // from the booking's first journey; whole-journey cards take everything from the
                // journey.
                val item = if (leg != null) {
                    BoardingCardItem(
                        person.firstName ?: "",
                        person.lastName,
                        response.bookingCode,
                        leg.departurePort,
                        leg.arrivalPort,
                        leg.departureTerminal,
                        leg.arrivalTerminal,
                        journeyQrCode,
                        response.journeys[0].vesselName,
                        leg.departureTime(),
                        DateUtils.formatTimeOnly(DateUtils.parseUtcDate(leg.arrivalTime))
                    )
                } else {
                    BoardingCardItem(
                        person.firstName ?: "",
                        person.lastName,
                        response.bookingCode,
                        journey.departurePort,
                        journey.arrivalPort,
                        journey.departureTerminal,
                        journey.arrivalTerminal,
                        journeyQrCode,
                        journey.vesselName,
                        journey.departureTime(),
                        DateUtils.formatTimeOnly(DateUtils.parseUtcDate(journey.arrivalTime))
                    )
                }
                boardingCardItems.add(item)
            }
        }

        // noBoardingCards is true when no person has a QR code for the journey.
        noBoardingCards.set(boardingCardItems.isEmpty())
        boardingCards.value = boardingCardItems
    }

    /**
     * Checks run in order and the first failure returns before any request is made: a missing
     * booking number, a missing birth date, then a birth date that does not match
     * InputPatterns.birthDate. Both error fields are cleared only after every check passes.
     */
    fun submitSearch() {
        if (bookingNumberInput.get().isNullOrBlank()) {
            bookingNumberError.set(R.string.enter_booking_number)
            return
        }

        if (birthDateInput.get().isNullOrBlank()) {
            birthDateError.set(R.string.enter_birth_date)
            return
        }

        if (!InputPatterns.birthDate.matches(birthDateInput.get()!!)) {
            birthDateError.set(R.string.invalid_birth_date)
            return
        }

        isLoading.set(true)
        searchEnabled.set(false)
        bookingNumberError.set(0)
        birthDateError.set(0)

        // The API expects the birth date as yyyy-MM-dd
        val birthDate = birthDateInput.get()!!
        // Converts the form's day-first date into the API format, for example "24.12.1990" into
        // "1990-12-24". Text that cannot be parsed is logged and sent as an empty string.
        val parsedBirthDate = try {
            val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            val date = format.parse(birthDate)
            format.applyPattern("yyyy-MM-dd")
            format.format(date)
        } catch (e: ParseException) {
            Timber.e(e)
            ""
        }

        val bookingNumber = bookingNumberInput.get()!!
        val firstName = firstNameInput.get()
        val lastName = lastNameInput.get()

        // On failure, loading is cleared twice, once in doOnError and again in the handler, which
        // also re-enables the search before MainViewModelCallback kind 3. Success hands the result
        // to BookingFoundRunnable kind 0 and does not clear loading here.
        requestSubscriptions.add(
            bookingRepository.searchBooking(bookingNumber, parsedBirthDate, firstName, lastName)
                .doOnError { isLoading.set(false) }
                .subscribe({ BookingFoundRunnable(this, it, 0).run() }, {
                    isLoading.set(false)
                    searchEnabled.set(true)
                    MainViewModelCallback(this, 3).accept(it)
                })
        )
    }

    /** The token stream's answer: the drawer's user block follows it, then MainViewModelCallback kind 0. */
    fun onTokenStored(stored: Boolean) {
        // The sign-in flag and both drawer user fields follow the stored token, and
        // MainViewModelCallback kind 0 then reacts to the same value.
        isAuthenticated.set(stored)
        userInfoVisible.set(stored)
        userNameVisible.set(stored)
        MainViewModelCallback(this, 0).accept(stored)
    }

    /**
     * On 404 the booking is fetched by number instead; a 401 signs out (BookingRemovalCallback
     * kind 1). Details are updated before the summary is built.
     */
    fun fetchBookingDetails(legNumber: Int, bookingCode: String) {
        isLoading.set(true)
        requestSubscriptions.add(
            bookingRepository.fetchBooking(bookingCode)
                .toObservable()
                .subscribe({
                    // Variant 1 of the handler receives the chosen leg; errors go to
                    // BookingRemovalCallback kind 1.
                    BookingResponseHandler(this, legNumber, 1).accept(it)
                }, BookingRemovalCallback(this, bookingCode, 1))
        )
    }

    /**
     * Errors clear loading and go only to onBookingNotFound (BookingRemovalCallback kind 0).
     */
    fun fetchLorlaLio(legNumber: Int, bookingCode: String) {
        isLoading.set(true)
        requestSubscriptions.add(
            (BookingResource(bookingRepository, bookingCode).asObservable() as Observable<BookingResponse>)
                .subscribe({
                    // Variant 0 handles the booking delivered through BookingResource.
                    BookingResponseHandler(this, legNumber, 0).accept(it)
                }, BookingRemovalCallback(this, bookingCode, 0))
        )
    }

    /**
     * Sends the refresh token to the logout endpoint, clears the tokens once that call ends either
     * way, and then deletes every stored booking. andThen starts the delete only after the logout
     * completes, so a failed logout leaves the bookings stored.
     */
    fun refreshToken() {
        val body = mapOf("refreshToken" to (userRepository.tokenStore as TokenStorage).getToken("refresh_token").toString())
        val logout = userRepository.api.logout(body)
            .doOnTerminate { userRepository.clearTokens() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val clearBookings = bookingRepository.database.bookingDao().deleteAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        bookingSubscriptions.add(
            logout.andThen(clearBookings)
                .doOnSubscribe { isLoading.set(true) }
                .subscribe({ }, { Timber.e(it) })
        )
    }

    /**
     * Loads the booking listing, has MainViewModelCallback kind 1 load and store each listed
     * booking, and shows the first booking of the first non-empty result through updateBooking.
     */
    fun syncBookings() {
        isLoading.set(true)

        var receivedBookings = false
        var bookingSelected = false
        var errorMessage = ""
        // As in refreshBookings, only the first failure is logged, even though both doOnError and
        // the subscriber call this.
        fun handleError(error: Throwable) {
            // Errors are reported once per sync
            if (errorMessage.isEmpty()) {
                errorMessage = error.toString()
                Timber.e(error)
            }
        }

        requestSubscriptions.add(
            (BookingListingResource(bookingRepository).asObservable() as Observable<List<BookingListing>>)
                // Every listed booking is loaded and stored (MainViewModelCallback kind 1).
                .flatMapSingle { MainViewModelCallback(this, 1).apply(it) as Single<List<BookingResponse>> }
                .doOnError { onAuthError(it) }
                .doOnNext { receivedBookings = it.isNotEmpty() }
                .flatMapIterable { it }
                .doOnError(::handleError)
                .doOnTerminate(MainViewModelTask(this, 1))
                .subscribe({ booking ->
                    if (receivedBookings && !bookingSelected) {
                        bookingSelected = true
                        updateBooking(booking)
                    }
                }, ::handleError)
        )
    }

    /**
     * Fetches the booking by number and rebuilds its drawer rows with hideJourneys set to true; a
     * failure is only logged.
     */
    fun fetchBookingByNumber(bookingNumber: String) {
        requestSubscriptions.add(
            bookingRepository.getBooking(bookingNumber)
                .subscribe({ buildJourneyItems(it, true) }, { Timber.e(it) })
        )
    }

    fun sendLogs(logFullPath: String) {
        val prefs = userStorage
        // The log path is stored before the upload starts and removed only on success, so a failed
        // upload leaves the stored path in place.
        prefs.preferences.edit().putString("log_send_requested", logFullPath).apply()
        cabinNumberAssigned.value = false
        Timber.d("trySendLogs()")

        // The file is uploaded under android/, named after Date().toString() at upload time.
        val uploadTask = FirebaseStorage.getInstance().reference
            .child("android/android_${Date()}.log")
            .putFile(Uri.fromFile(File(logFullPath)))
        uploadTask.addOnSuccessListener { prefs.preferences.edit().remove("log_send_requested").apply() }
        uploadTask.addOnFailureListener { Timber.e(it) }
    }

    /** The loaded booking is shown as a found one (MainViewModelCallback kind 5; the trip screen opens). */
    fun onBookingLoaded(booking: BookingResponse) {
        bookingLoading.onNext(false)
        MainViewModelCallback(this, 5).accept(booking)
    }

    /**
     * The search form shows the error (MainViewModelCallback kind 6): a 404 means no such booking;
     * any other failure, a 403 too, is unknown.
     */
    fun onBookingError(error: Throwable) {
        // Errors that are not HTTP errors give code 0.
        val code = (error as? HttpException)?.code() ?: 0
        bookingLoading.onNext(false)
        bookingError.onNext(true)
        errorCode.onNext(code)
        MainViewModelCallback(this, 6).accept(error)
        // This must run after kind 6, because errorText holds the message resource that kind 6 has
        // just set.
        errorMessageRes.onNext(errorText.get())
    }

    /** Opens the app's page in the system settings, where permissions are granted. */
    fun openSettings(activity: Activity) {
        // Builds a package: URI from the activity's own package name, so the settings page shown
        // belongs to this app.
        activity.startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
    }

    /** Signs out, then MainViewModelCallback's logout reset: logged_out routes back to the search screen. */
    fun logOut() {
        // refreshToken only starts the logout chain, so the reset through MainViewModelCallback
        // runs before the server has answered.
        refreshToken()
        MainViewModelCallback(this, LOG_OUT).accept(Disposable.empty())
    }

    /** Removes a saved booking (and its key) from the app. */
    fun deleteLorlaLio(bookingNumber: String) {
        // Delegates to removeBooking, which deletes the booking and, when that succeeds, its
        // drawer rows.
        removeBooking(bookingNumber)
    }

    /** The group-booking dialog sets it back to 0 when it closes. */
    @JvmField val index = ObservableInt()

    /** The group-booking dialog's form starts empty the next time. */
    fun reset() = clearInputs()

    /**
     * The inputs are set to null rather than "", which submitSearch's isNullOrBlank checks treat
     * as empty; only birthDateError is reset and the extra fields are collapsed.
     */
    fun clearInputs() {
        bookingNumberInput.set(null)
        birthDateInput.set(null)
        firstNameInput.set(null)
        lastNameInput.set(null)
        birthDateError.set(0)
        searchExpanded.set(false)
    }

    /**
     * postValue lets this run off the main thread, for example from a key callback.
     */
    fun resetLorlaLio() {
        Timber.d("resetLorlaLio")
        lorlaLioAvailable.postValue(false)
        lorlaLio = null
    }

    /** The names the Java callbacks (app/bookingview) call these steps by. */
    companion object {
        /** Any MainViewModelCallback kind past 12 runs the logout reset. */
        const val LOG_OUT = 13

        /**
         * Static wrappers with the view model as their first argument, called by the Java
         * callbacks.
         */
        @JvmStatic
        fun populateJourneys(viewModel: MainViewModel, booking: BookingResponse, saved: Boolean) = viewModel.buildJourneyItems(booking, saved)

        @JvmStatic
        fun populateItems(viewModel: MainViewModel, booking: BookingResponse) = viewModel.buildSummary(booking)

        /**
         * mask is not read: legNumber is passed on, and skipLorlaLioFetch keeps its default of
         * false.
         */
        @JvmStatic
        fun `updateBooking$default`(viewModel: MainViewModel, booking: BookingResponse, legNumber: Int?, mask: Int) =
            viewModel.updateBooking(booking, legNumber)

        @JvmStatic
        fun loadBookings(viewModel: MainViewModel) = viewModel.refreshBookings()

        @JvmStatic
        fun onBookingNotFound(viewModel: MainViewModel, error: Throwable, bookingNumber: String) =
            viewModel.onBookingNotFound(error, bookingNumber)

        @JvmStatic
        fun onAuthError(viewModel: MainViewModel, error: Throwable) = viewModel.onAuthError(error)

        @JvmStatic
        fun onLorlaLioReceived(viewModel: MainViewModel, key: LorlaLio, bookingNumber: String) =
            viewModel.onLorlaLioReceived(key, bookingNumber)

        /** mask 4: skipLorlaLioFetch keeps its default. */
        @JvmStatic
        fun updateBookingWithDefaults(viewModel: MainViewModel, booking: BookingResponse, legNumber: Int, mask: Int) =
            viewModel.updateBooking(booking, legNumber)
    }
}
