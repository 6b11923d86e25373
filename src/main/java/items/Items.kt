package items

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import java.util.Date
import app.booking2.BookingNumberData
import app.booking2.DetailTextModel
import app.booking2.TripItemState
import app.util.DateUtils
import com.jallanor.eckeroline.model.BookingListing
import com.jallanor.eckeroline.R

// Rows of the trip, summary, drawer and boarding card lists that MainViewModel builds.

data class JourneySummaryItem(val vesselName: String?, val dateText: String?, val departurePort: String?, val departureTime: String?, val arrivalPort: String?, val arrivalTime: String?)

data class SummaryLineItem(val title: String, val priceText: String, val showPrice: Boolean)

data class PremiseRoomItem(val title: String, val checkIn: String?, val end: String?, val priceText: String, val showPrice: Boolean)

data class PremiseMiscItem(val title: String, val startText: String?, val priceText: String, val showPrice: Boolean)

data class PriceItem(val label: Int, val priceText: String)

/** A drawer trip row (holder_menu_trip_item): departure as its title, route as its subtitle. */
class JourneyLegItem(number: Int, bookingCode: String?, departureText: String?, routeText: String, showArrow: Boolean) :
    DetailTextModel(number, bookingCode, departureText, routeText, showArrow) {
    override fun getLayoutId() = R.layout.holder_menu_trip_item
}

/** A drawer booking row (holder_booking_number); isReturn shows its close button. */
class BookingNumberItem(bookingNumber: String, isReturn: Boolean) : BookingNumberData(bookingNumber, isReturn) {
    override fun getLayoutId() = R.layout.holder_booking_number
}

data class CabinItemViewModel(
    val category: String?, val cabinNumber: String?, val categoryCode: String?, val ownCabin: Boolean, val index: Int,
    val firstOccupant: String?, val secondOccupant: String?, val thirdOccupant: String?, val fourthOccupant: String?,
    val loggedIn: Boolean, val isCargo: Boolean
)

data class MealItem(val title: String, val categoryCode: String?, val dateText: String?, val timeText: String?, val adultText: String?, val childText: String?, val infantText: String?)

data class LoungeItem(val title: String, val dateText: String?, val timeText: String?)

data class BoardingCardItem(
    val firstName: String, val lastName: String?, val bookingCode: String?, val departurePort: String?, val arrivalPort: String?,
    val departureTerminal: String?, val arrivalTerminal: String?, val qrCode: String, val vesselName: String?,
    val departureTime: Date?, val arrivalTimeText: String?
)

/**
 * One expandable service section of the on-board screen (service_holder): header text, description,
 * icons, the count shown as its title, its rows, and whether services can be ordered.
 */
class ServiceCategoryViewModel {
    @JvmField val visible = ObservableBoolean(true)
    val isVisible: ObservableBoolean get() = visible
    @JvmField val headerTextRes = ObservableInt()
    @JvmField val labelTextRes = ObservableInt()
    @JvmField val serviceIconRes = ObservableInt()
    @JvmField val iconRes = ObservableInt()
    @JvmField val title = ObservableField<String>()
    @JvmField val headerHidden = ObservableBoolean(true)
    @JvmField val items = ObservableField<List<Any>>(emptyList())

    fun setup(titleRes: Int, descriptionRes: Int, iconRes: Int, imageRes: Int, count: Int, items: List<Any>, canOrder: Boolean) {
        headerTextRes.set(titleRes)
        labelTextRes.set(descriptionRes)
        serviceIconRes.set(iconRes)
        this.iconRes.set(imageRes)
        title.set(count.toString())
        headerHidden.set(!canOrder)
        this.items.set(items)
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
    override fun getLayoutId() = R.layout.meal_item_holder
}
