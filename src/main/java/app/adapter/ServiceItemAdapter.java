/*
 * Keeps whatever list submitItems receives and maps each position to a layout and a binding.
 * getItem casts the entry, its layout id becomes the view type, and onCreateViewHolder inflates
 * that id.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bookingview.ListItem;
import app.di.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists ListItem rows: each row's layout is its view type, bound through the layout's binding
 * with the row as its variable.
 */
public class ServiceItemAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    public List<?> items = new ArrayList<>();

    public void submitItems(List<?> items) {
        // The caller's list is kept, not copied, and an entry that is not a ListItem fails later
        // in getItem.
        this.items = items;
        notifyDataSetChanged();
    }

    public ListItem getItem(int position) {
        return (ListItem) items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayoutId();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // CabinItemListAdapter calls this first and then adds its listeners.
        holder.binding.setVariable(0, getItem(position));
        holder.binding.executePendingBindings();
    }
}
