package app.di;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder's item view is binding.getRoot(), passed to the superclass before binding is stored.
 */
public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final androidx.databinding.ViewDataBinding binding;

    public BindingViewHolder(androidx.databinding.ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
