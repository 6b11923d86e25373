package com.jallanor.eckeroline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.l1_2;
import androidx.lifecycle.v0_2;

import bindings.BookingFormBinding;
import bindings.GroupBookingBindingImpl;
import app.databinding.MainBindingBase;

import c6.y_2;

import com.jallanor.eckeroline.util.ViewLifecycleBindingKt$viewLifecycle$1;
import com.jallanor.eckeroline.viewmodel.MainViewModel;

import delegates.LifecycleDelegates;

import app.di.ClickDispatcher;

import ma.m_2;

import s9.k_2;
import s9.r_2;

import ui.FocusListener;
import app.ui.GroupBookingBaseFragment;
import app.ui.ViewModelStoreLambda;

import app.util.PhoneNumberWatcher;

import x9.e_2;

/**
 * This follows the same inflate-and-bind steps as BookingLoginFragment, but it applies DialogStyle
 * and marks the form as a group booking.
 */
public final class GroupBookingFragment extends GroupBookingBaseFragment {
    public static final e_2[] propertyReferences;
    public final v0_2 viewModel = m_2.o(this, r_2.a(MainViewModel.class), new l1_2(16, this), new ViewModelStoreLambda(this, 6), new l1_2(17, this));
    public final ViewLifecycleBindingKt$viewLifecycle$1 binding = LifecycleDelegates.viewLifecycle(this);

    static {
        e_2[] refs = new e_2[1];
        k_2 ref = new k_2(GroupBookingFragment.class, "getBinding()Lcom/jallanor/eckeroline/databinding/FragmentGroupBookingBinding;");
        refs[0] = ref;
        propertyReferences = refs;
    }

    public final MainBindingBase getBinding() {
        e_2 ref = propertyReferences[0];
        return (MainBindingBase) this.binding.getValue(this, ref);
    }

    @Override
    public final void B(Bundle savedInstanceState) {
        super.B(savedInstanceState);
        // The style is passed to b0 only after super.B has run.
        b0(com.jallanor.eckeroline.R.style.DialogStyle);
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        y_2.j("inflater", inflater);
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        // Both calls must name the same layout id, or the binding will not match the cast to
        // MainBindingBase.
        ViewDataBinding inflated = DataBindingUtil.a(inflater.inflate(com.jallanor.eckeroline.R.layout.fragment_group_booking, container, false), com.jallanor.eckeroline.R.layout.fragment_group_booking);
        y_2.i("inflate(...)", inflated);
        e_2 ref = propertyReferences[0];
        // The binding is stored before getBinding() is read below.
        this.binding.setValue(this, ref, (MainBindingBase) inflated);
        // Hand the view model to the binding and request a rebind
        GroupBookingBindingImpl bindingImpl = (GroupBookingBindingImpl) getBinding();
        bindingImpl.viewModel = (MainViewModel) this.viewModel.getValue();
        // The flag update happens under the binding's monitor, so concurrent changes to dirtyFlags
        // are not lost.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 4L;
        }
        bindingImpl.b(4);
        bindingImpl.l();
        Integer label = com.jallanor.eckeroline.R.string.booking_reference_label;
        BookingFormBinding form = getBinding().includedBinding;
        form.setLabel(label);
        // This is TRUE here and FALSE in BookingLoginFragment, which uses the same form binding
        // type.
        form.setGroupBooking(Boolean.TRUE);
        View root = getBinding().e;
        y_2.i("getRoot(...)", root);
        return root;
    }

    @Override
    public final void E() {
        // After J is set, the view model's index is moved to 0 before reset() is called, so
        // reset() always runs with index at 0.
        this.J = true;
        ((MainViewModel) this.viewModel.getValue()).index.c(0);
        ((MainViewModel) this.viewModel.getValue()).reset();
    }

    @Override
    public final void P(View view) {
        y_2.j("view", view);
        getBinding().includedBinding.actionButton.setOnClickListener(new ClickDispatcher(4, this));
        getBinding().includedBinding.inputField.addTextChangedListener(new PhoneNumberWatcher());
        getBinding().includedBinding.inputField.setOnFocusChangeListener(new FocusListener(1, this));
    }
}
