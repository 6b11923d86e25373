/*
 * Base for history bindings that holds the list view and the included toolbar binding; the
 * superclass is told of one observed local field, which BookingHistoryBinding uses for the header.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HistoryBindingBase extends androidx.databinding.ViewDataBinding {

    public final RecyclerView recyclerView;
    public final CollapsingToolbarBindingBase header;

    public HistoryBindingBase(Object bindingComponent, View root, RecyclerView recyclerView, CollapsingToolbarBindingBase header) {
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
        this.header = header;
    }


}
