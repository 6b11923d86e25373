package com.jallanor.eckeroline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.l1_2;
import androidx.lifecycle.v0_2;

import bindings.BookingFormBinding;
import bindings.BookingLoginBindingImpl;
import app.databinding.ViewModelBindingBase;

import c6.m0_2;
import c6.y_2;

import com.jallanor.eckeroline.MainActivity;
import com.jallanor.eckeroline.util.ViewLifecycleBindingKt$viewLifecycle$1;
import com.jallanor.eckeroline.viewmodel.MainViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import delegates.LifecycleDelegates;

import app.di.ClickDispatcher;

import ma.m_2;

import s9.k_2;
import s9.r_2;

import ui.FocusListener;
import app.ui.HiltAuthFragmentBase;
import app.ui.ViewModelStoreLambda;

import app.util.CollapsingTitleListener;
import app.util.PhoneNumberWatcher;

import x9.e_2;

public final class BookingLoginFragment extends HiltAuthFragmentBase {
    /**
     * This array holds a single property reference at index 0. getBinding() and the setValue call
     * in D both use it, so it must stay at that index.
     */
    public static final e_2[] propertyReferences;
    public final v0_2 viewModel = m_2.o(this, r_2.a(MainViewModel.class), new l1_2(10, this), new ViewModelStoreLambda(this, 4), new l1_2(11, this));
    public final ViewLifecycleBindingKt$viewLifecycle$1 binding = LifecycleDelegates.viewLifecycle(this);

    static {
        e_2[] refs = new e_2[1];
        k_2 ref = new k_2(BookingLoginFragment.class, "getBinding()Lcom/jallanor/eckeroline/databinding/FragmentBookingLoginBinding;");
        refs[0] = ref;
        propertyReferences = refs;
    }

    public final ViewModelBindingBase getBinding() {
        e_2 ref = propertyReferences[0];
        return (ViewModelBindingBase) this.binding.getValue(this, ref);
    }

    /**
     * Nothing happens when no view has focus or when the input method service is unavailable. Flag
     * 0 hides the keyboard without extra hide conditions.
     */
    public final void hideKeyboard() {
        View view = S().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) S().getSystemService("input_method");
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public final void B(Bundle savedInstanceState) {
        super.B(savedInstanceState);
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        y_2.j("inflater", inflater);
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        // The same layout id is passed to inflate and to DataBindingUtil.a. Both must name the
        // same layout, or the inflated binding will not be the type that the casts below expect.
        ViewDataBinding inflated = DataBindingUtil.a(inflater.inflate(com.jallanor.eckeroline.R.layout.fragment_booking_login, container, false), com.jallanor.eckeroline.R.layout.fragment_booking_login);
        y_2.i("inflate(...)", inflated);
        e_2 ref = propertyReferences[0];
        // The binding is stored before the first getBinding() call, because every later step in
        // this method reads it back through getBinding().
        this.binding.setValue(this, ref, (ViewModelBindingBase) inflated);
        // Hand the view model to the binding and request a rebind
        BookingLoginBindingImpl bindingImpl = (BookingLoginBindingImpl) getBinding();
        bindingImpl.viewModel = (MainViewModel) this.viewModel.getValue();
        // dirtyFlags is changed only under the binding's own monitor, so a concurrent update to
        // the same field is not lost.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 8L;
        }
        bindingImpl.b(4);
        bindingImpl.l();
        Integer label = com.jallanor.eckeroline.R.string.login_text_description;
        BookingFormBinding form = getBinding().toolbarInclude;
        form.setLabel(label);
        // This stays FALSE here, while GroupBookingFragment sets TRUE on the same form binding
        // type.
        form.setGroupBooking(Boolean.FALSE);
        View root = getBinding().e;
        y_2.i("getRoot(...)", root);
        return root;
    }

    @Override
    public final void O() {
        super.O();
        // The keyboard is hidden each time O runs, after super.O() has finished.
        hideKeyboard();
    }

    @Override
    public final void P(View view) {
        y_2.j("view", view);
        ((MainActivity) S()).x(getBinding().bookingFormInclude.toolbar);
        m0_2 actionBar = ((MainActivity) S()).q();
        // actionBar can be null, and the menu icon is set only when it exists.
        if (actionBar != null) {
            actionBar.x0(com.jallanor.eckeroline.R.drawable.ic_round_menu_24);
        }
        AppBarLayout appBarLayout = getBinding().bookingFormInclude.appBarLayout;
        CollapsingToolbarLayout collapsingToolbarLayout = getBinding().bookingFormInclude.collapsingToolbarLayout;
        y_2.i("collapsingToolbarLayout", collapsingToolbarLayout);
        String appName = T().getResources().getString(com.jallanor.eckeroline.R.string.app_name);
        y_2.i("getString(...)", appName);
        // The listener is given both the collapsing layout and the app name string fetched above.
        appBarLayout.a(new CollapsingTitleListener(collapsingToolbarLayout, appName));
        getBinding().toolbarInclude.actionButton.setOnClickListener(new ClickDispatcher(2, this));
        getBinding().toolbarInclude.inputField.addTextChangedListener(new PhoneNumberWatcher());
        getBinding().toolbarInclude.inputField.setOnFocusChangeListener(new FocusListener(0, this));
    }

    public BookingLoginFragment() {
        super(0);
    }
}
