package app.di

import com.jallanor.eckeroline.viewmodel.BookingNumberViewModel
import com.jallanor.eckeroline.viewmodel.MenuTripItemViewModel

class TripDiffCallback(val oldList: ArrayList<Any?>, val newItems: List<Any>) {
  /**
   * && binds tighter than ||, so this matches two trip rows with equal id, index, code and label,
   * or two booking rows with equal number. Null or other types never match, and positions must be
   * in range.
   */
  fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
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
