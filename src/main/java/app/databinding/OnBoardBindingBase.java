/*
 * Abstract base that stores the view model and three child service bindings, exposing each child
 * under two field names.
 */
package app.databinding;

import android.view.View;

import com.jallanor.eckeroline.viewmodel.MainViewModel;

/**
 * Holds three ExpandableServiceBindingBase children, stored in constructor order. mViewModel
 * starts null until assigned.
 */
public abstract class OnBoardBindingBase extends androidx.databinding.ViewDataBinding {

    /**
     * Read by the subclass's executeBindings(), which treats null as no states and not visible.
     */
    public MainViewModel mViewModel;

    public final ExpandableServiceBindingBase firstMenuItem;
    public final ExpandableServiceBindingBase secondMenuItem;
    public final ExpandableServiceBindingBase thirdMenuItem;
    // The names OnBoardFragment reads: the cabin, lounge (event) and meal (service) sections.
    public final ExpandableServiceBindingBase cabinSection;
    public final ExpandableServiceBindingBase eventSection;
    public final ExpandableServiceBindingBase serviceSection;

    public OnBoardBindingBase(
        Object bindingComponent,
        View root,
        ExpandableServiceBindingBase firstMenuItem,
        ExpandableServiceBindingBase secondMenuItem,
        ExpandableServiceBindingBase thirdMenuItem
    ) {
        // Reserves four local observable slots, matching ids 0 to 3 in
        // OnBoardBinding.onFieldChange().
        super(bindingComponent, root, 4);
        this.firstMenuItem = firstMenuItem;
        this.secondMenuItem = secondMenuItem;
        this.thirdMenuItem = thirdMenuItem;
        // Each section field is the same object as its menu item: cabin is first, event is second
        // and service is third.
        this.cabinSection = firstMenuItem;
        this.eventSection = secondMenuItem;
        this.serviceSection = thirdMenuItem;
    }
}
