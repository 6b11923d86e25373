package app.di;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder's item view is binding.e, passed to the superclass before binding is stored.
 */
public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final androidx.databinding.s_2 binding;

    public BindingViewHolder(androidx.databinding.s_2 binding) {
        super(binding.e);
        this.binding = binding;
    }
}
