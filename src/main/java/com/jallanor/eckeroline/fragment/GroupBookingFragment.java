/*
 * Dialog-styled fragment that inflates the group booking form, binds it to the activity-scoped
 * MainViewModel and wires the form's button and phone field. Unlike the booking login screen, it
 * takes its binding property from ViewUtils.viewLifecycle and enables its form with the booking
 * reference label. Because the view model outlives this fragment, onDestroy sets the view model's
 * index back to 0 and calls reset on it.
 */
package com.jallanor.eckeroline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import kotlin.Lazy;

import app.databinding.FindBookingFormBindingBase;
import app.databinding.GroupBookingBinding;
import app.databinding.GroupBookingBindingBase;

import app.util.NullChecks;

import com.jallanor.eckeroline.util.ViewBindingProperty;
import com.jallanor.eckeroline.viewmodel.MainViewModel;

import com.jallanor.eckeroline.util.ViewUtils;

import app.di.ClickDispatcher;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import ui.FocusListener;
import app.ui.GroupBookingBaseFragment;
import app.ui.ViewModelStoreLambda;

import app.util.PhoneNumberWatcher;

import kotlin.reflect.KProperty;

public final class GroupBookingFragment extends GroupBookingBaseFragment {
    public static final KProperty[] propertyReferences;
    /**
     * Scoped to the activity, like BookingLoginFragment, so both fragments work on the same
     * MainViewModel when hosted by the same activity.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelCreationExtras(), () -> requireActivity().getDefaultViewModelProviderFactory());
    /**
     * Unlike the other two fragments, the binding property here comes from
     * ViewUtils.viewLifecycle.
     */
    public final ViewBindingProperty binding = ViewUtils.viewLifecycle(this);

    static {
        KProperty[] refs = new KProperty[1];
        KProperty ref = kotlin.jvm.internal.Reflection.property1(new PropertyReference1Impl(GroupBookingFragment.class, "binding", "getBinding()Lcom/jallanor/eckeroline/databinding/FragmentGroupBookingBinding;", 0));
        refs[0] = ref;
        propertyReferences = refs;
    }

    public final GroupBookingBindingBase getBinding() {
        KProperty ref = propertyReferences[0];
        return (GroupBookingBindingBase) this.binding.getValue(this, ref);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, for DialogStyle to take
        // effect.
        setStyle(STYLE_NORMAL, com.jallanor.eckeroline.R.style.DialogStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("inflater", inflater);
        // Both calls must name the same layout id, or the binding will not match the cast to
        // GroupBookingBindingBase.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, com.jallanor.eckeroline.R.layout.fragment_group_booking, container, false);
        NullChecks.checkNotNullExpressionValue("inflate(...)", inflated);
        KProperty ref = propertyReferences[0];
        this.binding.setValue(this, ref, (GroupBookingBindingBase) inflated);
        // Hand the view model to the binding and request a rebind
        GroupBookingBinding bindingImpl = (GroupBookingBinding) getBinding();
        bindingImpl.viewModel = (MainViewModel) this.viewModel.getValue();
        synchronized (bindingImpl) {
            // This binding's bit is 4, not the 8 used for the login binding, so the value belongs
            // to this binding class and must not be copied between them.
            bindingImpl.mDirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(4);
        bindingImpl.requestRebind();
        Integer label = com.jallanor.eckeroline.R.string.booking_reference_label;
        FindBookingFormBindingBase form = getBinding().includedBinding;
        form.setErrorResId(label);
        // Enabled here, whereas the booking login screen leaves its form disabled.
        form.setEnabled(Boolean.TRUE);
        View root = getBinding().getRoot();
        NullChecks.checkNotNullExpressionValue("getRoot(...)", root);
        return root;
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs first; then the activity-owned view model, which survives this
        // fragment, has its index set to 0 and reset called, so nothing is cleared for it
        // automatically.
        super.onDestroy();
        ((MainViewModel) this.viewModel.getValue()).index.set(0);
        ((MainViewModel) this.viewModel.getValue()).reset();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("view", view);
        // Dispatcher selector 4 and focus selector 1, against 2 and 0 in BookingLoginFragment.
        getBinding().includedBinding.button.setOnClickListener(new ClickDispatcher(4, this));
        getBinding().includedBinding.phoneEditText.addTextChangedListener(new PhoneNumberWatcher());
        getBinding().includedBinding.phoneEditText.setOnFocusChangeListener(new FocusListener(1, this));
    }
}
