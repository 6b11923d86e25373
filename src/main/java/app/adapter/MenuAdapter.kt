/*
 * Draws each row through the data binding of the layout that the row names. The layout id is the
 * view type, and onCreateViewHolder inflates that layout. onBindViewHolder then sets the row as
 * the binding's variable and adds the click listener the row's type needs.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.bookingview.BookingNumberData
import app.bookingview.DetailTextModel
import app.bookingview.ListItem
import app.databinding.TwoTextButtonBindingBase
import com.jallanor.eckeroline.model.LorlaLio

/**
 * The drawer's list: a booking-number row per booking, then its trip rows, each drawn with the
 * layout it names. A tap on a trip row opens the trip (openTrip); the booking row's close button
 * asks to delete the booking (onDelete). onOpen is MainActivity's cabin-key opener; no row of
 * this list is a key.
 */
class MenuAdapter(
    @Suppress("unused") private val onOpen: (LorlaLio) -> Unit,
    private val onDelete: (String) -> Unit
) : RecyclerView.Adapter<MenuAdapter.Holder>() {

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * setItems copies into this list, so later changes to the list passed in do not reach the
     * adapter.
     */
    @JvmField val items = ArrayList<Any?>()
    var openTrip: (Any?) -> Any? = {}

    fun setItems(list: List<*>) {
        items.clear()
        items.addAll(list)
        // notifyDataSetChanged redraws every row without diffing.
        notifyDataSetChanged()
    }

    /**
     * A null list clears the rows.
     */
    fun submitList(list: List<*>?) = setItems(list.orEmpty())

    override fun getItemCount() = items.size

    /**
     * Every item must be a ListItem; any other value fails here with a ClassCastException.
     */
    override fun getItemViewType(position: Int) = (items[position] as ListItem).layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = items[position]
        holder.binding.setVariable(0, row)
        // executePendingBindings applies the new row at once instead of on a later frame.
        holder.binding.executePendingBindings()
        when (row) {
            is DetailTextModel -> holder.binding.root.setOnClickListener { openTrip(row) }
            is BookingNumberData -> ((holder.binding as? TwoTextButtonBindingBase)?.closeButton ?: holder.binding.root)
                .setOnClickListener { onDelete(row.bookingNumber) }
        }
    }
}
