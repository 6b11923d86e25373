/*
 * Base binding that exposes a single RecyclerView and declares no observed local fields to the
 * superclass.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends androidx.databinding.ViewDataBinding {

    public final RecyclerView recyclerView;

    public RecyclerBindingBase(Object bindingComponent, View root_, RecyclerView recyclerView) {
        super(bindingComponent, root_, 0);
        this.recyclerView = recyclerView;
    }

}
