/*
 * Each row class binds one list entry: it names its layout through getLayoutId and forwards its
 * own properties to a shared base class, sometimes in a different order from its own parameters,
 * so a change on either side must keep the forwarding in step. Some rows also convert values on
 * the way, such as cabin numbers, and times formatted through DateUtils.
 */
package items

import androidx.databinding.ObservableBoolean
import app.bookingview.DatesItem
import app.bookingview.ImageTextItem
import app.bookingview.StatusData
import app.bookingview.StringResourceModel
import app.bookingview.SummaryItem
import app.bookingview.VesselData
import app.util.DateUtils
import com.jallanor.eckeroline.R
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.bookingview.CabinItem
import app.bookingview.ServiceItem
import app.bookingview.TripItemState
import java.util.Date
import app.bookingview.BookingNumberData
import app.bookingview.DetailTextModel
import com.jallanor.eckeroline.model.BookingListing

// Rows of the trip, summary, drawer and boarding card lists that MainViewModel builds.

data class JourneySummaryItem(val vesselName: String?, val dateText: String?, val departurePort: String?, val departureTime: String?, val arrivalPort: String?, val arrivalTime: String?) :
    VesselData(vesselName, dateText, departurePort, departureTime, arrivalPort, arrivalTime) {
    override fun getLayoutId() = R.layout.holder_booking_header
}

data class SummaryLineItem(val title: String, val priceText: String, val showPrice: Boolean) : StatusData(title, priceText, showPrice) {
    override fun getLayoutId() = R.layout.holder_booking_item
}

/**
 * DatesItem gets the price text before the two dates, unlike this class's own order.
 */
data class PremiseRoomItem(val title: String, val checkIn: String?, val end: String?, val priceText: String, val showPrice: Boolean) :
    DatesItem(title, priceText, checkIn, end, showPrice) {
    override fun getLayoutId() = R.layout.holder_premise_room
}

data class PremiseMiscItem(val title: String, val startText: String?, val priceText: String, val showPrice: Boolean) :
    ImageTextItem(title, startText, priceText, showPrice) {
    override fun getLayoutId() = R.layout.holder_premise_misc_item
}

data class PriceItem(val label: Int, val priceText: String) : StringResourceModel(label, priceText) {
    override fun getLayoutId() = R.layout.holder_booking_price
}

/** A drawer trip row (holder_menu_trip_item): departure as its title, route as its subtitle. */
class JourneyLegItem(number: Int, bookingCode: String?, departureText: String?, routeText: String, showArrow: Boolean) :
    DetailTextModel(number, bookingCode, departureText, routeText, showArrow) {
    override fun getLayoutId() = R.layout.holder_menu_trip_item
}

/** A drawer booking row (holder_booking_number); isReturn shows its close button. */
class BookingNumberItem(bookingNumber: String, isReturn: Boolean) : BookingNumberData(bookingNumber, isReturn) {
    override fun getLayoutId() = R.layout.holder_booking_number
}

/**
 * A cabin row (cabin_item_holder): the category, "Cabin <number>", up to four occupants, and the key
 * button for the passenger's own cabin.
 */
data class CabinItemViewModel(
    val category: String?, val cabinNumber: String?, val categoryCode: String?, val ownCabin: Boolean, val index: Int,
    val firstOccupant: String?, val secondOccupant: String?, val thirdOccupant: String?, val fourthOccupant: String?,
    val loggedIn: Boolean, val isCargo: Boolean
) : CabinItem(
    category, secondOccupant, firstOccupant, fourthOccupant, thirdOccupant,
    if (cabinNumber?.toIntOrNull() == null) cabinNumber else null, cabinNumber?.toIntOrNull() ?: 0,
    R.drawable.ic_king_bed_24px, ownCabin, ownCabin && !isCargo
) {
    /**
     * CabinItem receives the occupants as second, first, fourth, third, and the cabin number split
     * two ways: "8123" gives text null and number 8123, while "A12" or null keeps the text and
     * gives 0. Its last flag is true only for an own cabin that is not cargo.
     */
    override fun getLayoutId() = R.layout.cabin_item_holder
}

/** A meal row (meal_item_holder): the meal, its date and time, and the adult, child and infant counts. */
data class MealItem(val title: String, val categoryCode: String?, val dateText: String?, val timeText: String?, val adultText: String?, val childText: String?, val infantText: String?) :
    TripItemState(title, adultText, childText, infantText, dateText, timeText, R.drawable.ic_local_dining_24px) {
    override fun getLayoutId() = R.layout.meal_item_holder
}

/** A lounge row: the service row (service_item_holder) with the extra, its date and its time. */
typealias LoungeItem = ServiceItem

/**
 * departureTime is formatted with DateUtils.formatDateTime before SummaryItem gets it, a null time
 * stays null, and qrCode is handed on last.
 */
data class BoardingCardItem(
    val firstName: String, val lastName: String?, val bookingCode: String?, val departurePort: String?, val arrivalPort: String?,
    val departureTerminal: String?, val arrivalTerminal: String?, val qrCode: String, val vesselName: String?,
    val departureTime: Date?, val arrivalTimeText: String?
) : SummaryItem(
    firstName, lastName, bookingCode, departurePort, arrivalPort, departureTerminal, arrivalTerminal, vesselName,
    departureTime?.let { DateUtils.formatDateTime(it) }, arrivalTimeText, qrCode
) {
    override fun getLayoutId() = R.layout.holder_boarding_card
}

/**
 * One expandable service section of the on-board screen (service_holder): header text, description,
 * icons, the count shown as its title, its rows, and whether services can be ordered.
 */
class ServiceCategoryViewModel {
    @JvmField val visible = ObservableBoolean(true)
    /**
     * Returns the same ObservableBoolean as visible, so both names share one state; sections start
     * visible.
     */
    val isVisible: ObservableBoolean get() = visible
    @JvmField val headerTextRes = ObservableInt()
    @JvmField val labelTextRes = ObservableInt()
    @JvmField val serviceIconRes = ObservableInt()
    @JvmField val iconRes = ObservableInt()
    @JvmField val title = ObservableField<String>()
    /**
     * Starts hidden, and setup shows it only when canOrder is true.
     */
    @JvmField val headerHidden = ObservableBoolean(true)
    /**
     * items and liveData both start empty and setup gives them the same list, one for data binding
     * and one for observers.
     */
    @JvmField val items = ObservableField<List<Any>>(emptyList())
    /** The rows as live data, for the section's list (OnBoardFragment). */
    @JvmField val liveData = MutableLiveData<List<Any>>(emptyList())

    /**
     * Fills every field in one call; the count becomes the title text, so 3 gives "3".
     * liveData.value is set directly, and MutableLiveData.setValue must run on the main thread.
     */
    fun setup(titleRes: Int, descriptionRes: Int, iconRes: Int, imageRes: Int, count: Int, items: List<Any>, canOrder: Boolean) {
        headerTextRes.set(titleRes)
        labelTextRes.set(descriptionRes)
        serviceIconRes.set(iconRes)
        this.iconRes.set(imageRes)
        title.set(count.toString())
        headerHidden.set(!canOrder)
        this.items.set(items)
        liveData.value = items
    }
}

/**
 * A row of the signed-in user's booking list (meal_item_holder): product, booking code, flow,
 * price, outbound time and return time.
 */
class BookingHistoryItem(listing: BookingListing) : TripItemState(
    listing.product, listing.bookingCode, listing.bookingFlow, listing.price,
    DateUtils.parseUtcDate(listing.outBoundTime)?.let { DateUtils.formatDateTime(it) },
    listing.returnTime?.let { DateUtils.parseUtcDate(it) }?.let { DateUtils.formatDateTime(it) }, 0
) {
    // The listing's outbound and return times are parsed and formatted through DateUtils. Where
    // parsing gives null, or there is no return time, the text is null, and 0 goes where MealItem
    // passes a drawable.
    override fun getLayoutId() = R.layout.meal_item_holder
}
