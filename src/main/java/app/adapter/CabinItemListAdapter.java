/*
 * Builds on the base binding of each row: for cabin rows it also wires both buttons and sets the
 * log-in button's visibility.
 */
package app.adapter;

import android.view.View;

import app.bookingview.CabinItem;
import app.databinding.CabinItemBinding;
import app.di.BindingViewHolder;

import kotlin.jvm.functions.Function1;

/**
 * The cabin section's rows: a cabin row's key button hands its item to onLorlaLioClick, its log-in
 * button (shown while signed out, where the row has no key button) to onLoginClick.
 */
public final class CabinItemListAdapter extends ServiceItemAdapter {
    public Function1 onLorlaLioClick;
    public Function1 onLoginClick;
    public boolean loggedIn;

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder.binding instanceof CabinItemBinding) {
            CabinItemBinding binding = (CabinItemBinding) holder.binding;
            CabinItem item = (CabinItem) getItem(position);
            // Listeners are set on every bind, so a recycled row's buttons always pass the item at
            // its current position.
            binding.actionButton.setOnClickListener(v -> onLorlaLioClick.invoke(item));
            binding.loginKeyButton.setOnClickListener(v -> onLoginClick.invoke(item));
            // The button is visible only when signed out and the item's action is hidden: loggedIn
            // false with actionVisible false gives VISIBLE, and either one true gives GONE.
            binding.loginKeyButton.setVisibility(!loggedIn && !item.actionVisible ? View.VISIBLE : View.GONE);
        }
    }
}
