package app.di

import androidx.recyclerview.widget.DiffUtil
import app.bookingview.BookingNumberData as BookingNumberViewModel
import app.bookingview.DetailTextModel as MenuTripItemViewModel

class TripDiffCallback(val oldList: ArrayList<Any?>, val newItems: List<Any>) : DiffUtil.Callback() {
  override fun getOldListSize() = oldList.size

  override fun getNewListSize() = newItems.size

  /** Rows are immutable, so the same row is the same content. */
  override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = oldList[oldPosition] == newItems[newPosition]

  /**
   * && binds tighter than ||, so this matches two trip rows with equal id, index, code and label,
   * or two booking rows with equal number. Null or other types never match, and positions must be
   * in range.
   */
  override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
    return oldList[oldPosition] is MenuTripItemViewModel && newItems[newPosition] is MenuTripItemViewModel &&
      (oldList[oldPosition] as MenuTripItemViewModel).id ==
      (newItems[newPosition] as MenuTripItemViewModel).id &&
      (oldList[oldPosition] as MenuTripItemViewModel).index ==
      (newItems[newPosition] as MenuTripItemViewModel).index &&
      (oldList[oldPosition] as MenuTripItemViewModel).code ==
      (newItems[newPosition] as MenuTripItemViewModel).code &&
      (oldList[oldPosition] as MenuTripItemViewModel).label ==
      (newItems[newPosition] as MenuTripItemViewModel).label ||
      oldList[oldPosition] is BookingNumberViewModel && newItems[newPosition] is BookingNumberViewModel &&
      (oldList[oldPosition] as BookingNumberViewModel).number ==
      (newItems[newPosition] as BookingNumberViewModel).number
  }
}
