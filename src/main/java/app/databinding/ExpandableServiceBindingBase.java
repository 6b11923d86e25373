/*
 * Holds the views of one expandable service group, and the ServiceCategoryViewModel shown in it,
 * under two sets of names. Subclasses pass the views in by position. The constructor stores them
 * in the primary fields, then points five alias fields at the same objects, so both names reach
 * one view. groupState is not set here; subclasses store it in setGroupState().
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jallanor.eckeroline.view.ExpandableConstraintLayout;
import com.google.android.material.button.MaterialButton;
import items.ServiceCategoryViewModel;

/**
 * Header, content and footer views of one expandable service group and the ServiceCategoryViewModel shown
 * in it. The 7 passed up matches the local ids 0 to 6 that ServiceBinding.onFieldChange()
 * dispatches.
 */
public abstract class ExpandableServiceBindingBase extends androidx.databinding.ViewDataBinding {

    public final ImageView arrowView;
    /**
     * Public and mutable, unlike the views; it stays null until a subclass assigns it.
     */
    public ServiceCategoryViewModel groupState;
    public final MaterialButton headerButton;
    public final ConstraintLayout contentContainer;
    public final TextView titleView;
    public final ImageView serviceIconView;
    public final ImageView iconView;
    public final ExpandableConstraintLayout contentLayout;
    public final TextView headerTextView;
    public final ConstraintLayout headerLayout;
    public final RecyclerView serviceItemsList;
    public final ConstraintLayout footerContainer;
    // The names OnBoardFragment reads.
    public final ConstraintLayout header;
    public final ImageView arrow;
    public final ExpandableConstraintLayout content;
    public final RecyclerView serviceItems;
    public final MaterialButton addService;

    /**
     * Views are matched by position only. Three ConstraintLayout and three ImageView parameters
     * share a type each, so swapping two of them still compiles.
     */
    public ExpandableServiceBindingBase(Object obj, View view, MaterialButton headerButton, ConstraintLayout headerLayout, ImageView arrowView, ImageView serviceIconView, ExpandableConstraintLayout contentLayout, TextView titleView, ConstraintLayout contentContainer, ConstraintLayout footerContainer, ImageView iconView, RecyclerView serviceItemsList, TextView headerTextView) {
        super(obj, view, 7);
        this.headerButton = headerButton;
        this.headerLayout = headerLayout;
        this.arrowView = arrowView;
        this.serviceIconView = serviceIconView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.contentContainer = contentContainer;
        this.footerContainer = footerContainer;
        this.iconView = iconView;
        this.serviceItemsList = serviceItemsList;
        this.headerTextView = headerTextView;
        // header refers to contentContainer, not headerLayout, and addService refers to
        // headerButton; code using the alias names gets these objects.
        this.header = contentContainer;
        this.arrow = arrowView;
        this.content = contentLayout;
        this.serviceItems = serviceItemsList;
        this.addService = headerButton;
    }

    /**
     * OnBoardBinding calls this on each holder when its view model is set or invalidateAll() runs, and
     * may pass null.
     */
    public abstract void setGroupState(ServiceCategoryViewModel bookingViewState);
}
