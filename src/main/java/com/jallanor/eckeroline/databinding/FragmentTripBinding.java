/*
 * Wraps the TripBinding that DataBindingUtil inflates for fragment_trip and adds the plain views
 * the fragment toggles, each found once by id in the constructor. The view model and lifecycle
 * owner accessors pass straight through to the data binding, so setting them here drives the
 * layout's binding expressions. The toolbar views come from the included layout's own binding and
 * are regrouped into LayoutToolbar.
 */
package com.jallanor.eckeroline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.TripBinding;

import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.viewmodel.MainViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * The binding of fragment_trip that TripFragment reads: the layout's data binding
 * (TripBinding, which shows the view model's journey) and the rows and buttons the
 * fragment toggles, looked up by id, with the included collapsing toolbar.
 */
public final class FragmentTripBinding {

    public final TripBinding dataBinding;
    public final View rowDetails;
    public final View statusView;
    public final View content;
    public final View buttonView;
    public final View buttonbarTitle;
    public final View buttonCancel;
    public final View buttonBack;
    public final LayoutToolbar layoutToolbar;

    private FragmentTripBinding(TripBinding dataBinding) {
        // Every lookup starts from the data binding's root, so only views inside this layout are
        // found, and an id that is missing leaves its field null.
        View root = dataBinding.getRoot();
        this.dataBinding = dataBinding;
        this.rowDetails = root.findViewById(R.id.row_details);
        this.statusView = root.findViewById(R.id.status_view);
        this.content = root.findViewById(R.id.content);
        this.buttonView = root.findViewById(R.id.button_view);
        this.buttonbarTitle = root.findViewById(R.id.buttonbar_title);
        this.buttonCancel = root.findViewById(R.id.button_cancel);
        this.buttonBack = root.findViewById(R.id.button_back);
        // The included toolbar's views are taken from dataBinding.toolbar rather than looked up
        // again by id.
        this.layoutToolbar = new LayoutToolbar(dataBinding.toolbar.appBar,
                dataBinding.toolbar.collapsingToolbar, dataBinding.toolbar.topToolbar);
    }

    public static FragmentTripBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil attaches the root according to attachToParent and returns the binding
        // either way, so the wrapper always sees the layout's binding.
        return new FragmentTripBinding(DataBindingUtil.inflate(inflater, R.layout.fragment_trip, parent, attachToParent));
    }

    public View getRoot() {
        return dataBinding.getRoot();
    }

    public MainViewModel getViewModel() {
        return dataBinding.viewModel;
    }

    public void setViewModel(MainViewModel viewModel) {
        // Going through setViewModel rather than writing a field lets the bound expressions be
        // notified of the new model.
        dataBinding.setViewModel(viewModel);
    }

    public LifecycleOwner getLifecycleOwner() {
        return dataBinding.getLifecycleOwner();
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        // Without a lifecycle owner, LiveData used in the layout's expressions does not update the
        // views.
        dataBinding.setLifecycleOwner(owner);
    }

    /** The included collapsing_toolbar. */
    public static final class LayoutToolbar {
        public final AppBarLayout appBar;
        public final CollapsingToolbarLayout collapsingToolbarLayout;
        public final Toolbar toolbar;

        LayoutToolbar(AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar) {
            this.appBar = appBar;
            this.collapsingToolbarLayout = collapsingToolbarLayout;
            this.toolbar = toolbar;
        }
    }
}
