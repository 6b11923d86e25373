/*
 * Keeps a MenuAdapter and the main view model's isBusy flag in step with incoming data. Kind 0
 * receives a removed id, drops the booking-number and detail-text rows that carry it, and animates
 * the change through DiffUtil. Kind 1 receives a whole new list, sets it on the adapter and asks
 * the bookings RecyclerView to lay out again. Both branches return Unit and may change isBusy:
 * kind 0 only clears it, and kind 1 sets it from whether the list has entries.
 */
package app.di;

import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.DiffUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.adapter.MenuAdapter;
import app.bookingview.BookingNumberData;
import app.bookingview.DetailTextModel;
import app.bookingview.ListItem;
import app.databinding.MainActivityBindingBase;
import com.jallanor.eckeroline.MainActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BasketUpdateHandler extends Lambda implements Function1 {
    public final int kind;
    public final MenuAdapter adapter;
    public final MainActivity activity;

    /**
     * The two constructors differ only in argument order. (adapter, activity) makes kind 0, the
     * removal handler, and (activity, adapter) makes kind 1, the full-list handler, so swapping
     * the arguments changes the behaviour.
     */
    public BasketUpdateHandler(MenuAdapter adapter, MainActivity activity) {
        super(1);
        this.kind = 0;
        this.adapter = adapter;
        this.activity = activity;
    }

    public BasketUpdateHandler(MainActivity activity, MenuAdapter adapter) {
        super(1);
        this.kind = 1;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = 1;
        MenuAdapter adapter = this.adapter;
        MainActivity mainActivity = this.activity;

        switch (this.kind) {
            case 0:
                String removedId = (String) obj;
                Intrinsics.checkNotNull(removedId);
                adapter.getClass();
                ArrayList items = adapter.items;
                ArrayList remaining = new ArrayList();
                // Keep every entry whose id differs from the removed one.
                for (Object next : items) {
                    ListItem listItem = (ListItem) next;
                    if (listItem instanceof BookingNumberData) {
                        // i becomes 1 only when the row's id equals removedId, and rows of any
                        // other ListItem type get 0 and are always kept. Example: rows [booking
                        // "A", detail key "A", booking "B"] with removedId "A" leave only booking
                        // "B".
                        i = Intrinsics.areEqual(((BookingNumberData) listItem).bookingNumber, removedId) ? 1 : 0;
                    } else if (listItem instanceof DetailTextModel) {
                        i = Intrinsics.areEqual(((DetailTextModel) listItem).key, removedId) ? 1 : 0;
                    } else {
                        i = 0;
                    }
                    if (i == 0) {
                        remaining.add(next);
                    }
                }
                // The diff is computed before items is cleared and refilled, because
                // TripDiffCallback is handed that same list object. Doing it afterwards would
                // compare two lists with the same contents.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TripDiffCallback(items, remaining));
                items.clear();
                items.addAll(remaining);
                // Updates are dispatched only after the adapter's list holds the new rows, so the
                // notifications match the data the adapter will bind.
                diffResult.dispatchUpdatesTo(adapter);
                // Only an empty result clears isBusy, and removal never sets it to true.
                if (adapter.getItemCount() == 0) {
                    mainActivity.getViewModel().isBusy.set(false);
                }
                return unit;
            default:
                List list = (List) obj;
                Intrinsics.checkNotNull(list);
                // A non-empty list raises isBusy and an empty one clears it, and this happens
                // before the adapter receives the list.
                if (!list.isEmpty()) {
                    ObservableBoolean busyFlag = mainActivity.getViewModel().isBusy;
                    busyFlag.set(true);
                } else {
                    mainActivity.getViewModel().isBusy.set(false);
                }
                adapter.setItems(list);
                MainActivityBindingBase mainActivityBindingBase = mainActivity.binding;
                // binding must be set before this runs; if it is null, Intrinsics.throwUninitializedPropertyAccessException is called and a
                // throw follows, so this case never returns normally.
                if (mainActivityBindingBase != null) {
                    mainActivityBindingBase.bookingsRecyclerView.requestLayout();
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }

}
