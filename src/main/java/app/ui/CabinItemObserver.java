/*
 * Keeps the cabin adapter in step with the view model's loggedIn LiveData by writing each Boolean
 * it emits into the adapter's loggedIn flag.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.adapter.CabinItemListAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;

public final class CabinItemObserver implements Observer<Object> {

    public final OnBoardFragment fragment;

    public CabinItemObserver(OnBoardFragment onBoardFragment) {
        this.fragment = onBoardFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The unboxing cast throws on a null or non-Boolean emission.
        boolean booleanValue = (Boolean) obj;
        OnBoardFragment fragment = this.fragment;
        NullChecks.checkNotNullParameter("this$0", fragment);
        CabinItemListAdapter cabinItemListAdapter = fragment.cabinItemListAdapter;
        // onViewCreated assigns the adapter before it registers this observer, so this throw needs
        // that order to change.
        if (cabinItemListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cabinItemListAdapter");
            throw null;
        }
        cabinItemListAdapter.notifyDataSetChanged();
        cabinItemListAdapter.loggedIn = booleanValue;
    }
}
