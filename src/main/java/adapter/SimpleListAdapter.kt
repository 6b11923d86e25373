package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jallanor.eckeroline.model.LorlaLio

/**
 * The drawer's cabin keys: a tap opens the key, a long press asks to delete the booking it
 * belongs to.
 */
class SimpleListAdapter(
    private val onOpen: (LorlaLio) -> Unit,
    private val onDelete: (String) -> Unit
) : ListAdapter<LorlaLio, SimpleListAdapter.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val lorlaLio = getItem(position)
        holder.text.text = "${lorlaLio.cabinNumber} ${lorlaLio.cabinCategory}"
        holder.text.setOnClickListener { onOpen(lorlaLio) }
        holder.text.setOnLongClickListener { onDelete(lorlaLio.bookingNumber); true }
    }

    private object Diff : DiffUtil.ItemCallback<LorlaLio>() {
        override fun areItemsTheSame(oldItem: LorlaLio, newItem: LorlaLio) = oldItem.bookingNumber == newItem.bookingNumber
        override fun areContentsTheSame(oldItem: LorlaLio, newItem: LorlaLio) = oldItem == newItem
    }
}
