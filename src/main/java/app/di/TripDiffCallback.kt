/*
 * Tells RecyclerView's DiffUtil how an old row list maps onto a new one. Rows match by key fields
 * and count as unchanged only when equal, and DiffUtil asks about contents only for pairs it has
 * already matched.
 */
package app.di

import androidx.recyclerview.widget.DiffUtil
import app.bookingview.BookingNumberData
import app.bookingview.DetailTextModel

class TripDiffCallback(val oldList: ArrayList<Any?>, val newItems: List<Any>) : DiffUtil.Callback() {
  override fun getOldListSize() = oldList.size

  override fun getNewListSize() = newItems.size

  /** Rows are immutable, so the same row is the same content. */
  override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = oldList[oldPosition] == newItems[newPosition]

  /**
   * Because && binds tighter than ||, a pair matches only when both rows are DetailTextModel with
   * equal id, index, code and label, or both are BookingNumberData with equal number. Mixed or
   * other types give false, so a label change shows as remove plus insert.
   */
  override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
    return oldList[oldPosition] is DetailTextModel && newItems[newPosition] is DetailTextModel &&
      (oldList[oldPosition] as DetailTextModel).id ==
      (newItems[newPosition] as DetailTextModel).id &&
      (oldList[oldPosition] as DetailTextModel).index ==
      (newItems[newPosition] as DetailTextModel).index &&
      (oldList[oldPosition] as DetailTextModel).code ==
      (newItems[newPosition] as DetailTextModel).code &&
      (oldList[oldPosition] as DetailTextModel).label ==
      (newItems[newPosition] as DetailTextModel).label ||
      oldList[oldPosition] is BookingNumberData && newItems[newPosition] is BookingNumberData &&
      (oldList[oldPosition] as BookingNumberData).number ==
      (newItems[newPosition] as BookingNumberData).number
  }
}
