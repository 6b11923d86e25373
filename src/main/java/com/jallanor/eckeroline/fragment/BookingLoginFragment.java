/*
 * Fragment that inflates the booking login layout, shares the activity-scoped MainViewModel with
 * it, and wires the toolbar, the collapsing title, the form's button and phone field, and a button
 * that navigates to the group booking screen. The binding lives in a ViewBindingProperty keyed by
 * the single KProperty built once in the static initialiser. onCreateView stores it there before
 * onViewCreated reads it through getBinding. The soft keyboard is hidden each time the fragment
 * pauses.
 */
package com.jallanor.eckeroline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.databinding.FindBookingFormBindingBase;
import app.databinding.BookingLoginBinding;
import app.databinding.ViewModelBindingBase;

import app.util.NullChecks;

import com.jallanor.eckeroline.MainActivity;
import com.jallanor.eckeroline.util.ViewBindingProperty;
import com.jallanor.eckeroline.viewmodel.MainViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ui.FocusListener;
import app.di.ClickDispatcher;
import app.ui.HiltAuthFragmentBase;

import app.util.CollapsingTitleListener;
import app.util.PhoneNumberWatcher;

public final class BookingLoginFragment extends HiltAuthFragmentBase {
    public static final KProperty[] propertyReferences;
    /**
     * Store, extras and factory all come from requireActivity(), so any fragment in the same
     * activity that asks for MainViewModel this way gets the same instance. The lazy must not be
     * read before the fragment is attached.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelCreationExtras(), () -> requireActivity().getDefaultViewModelProviderFactory());
    public final ViewBindingProperty binding = new ViewBindingProperty(this);

    static {
        KProperty[] refs = new KProperty[1];
        // Only index 0 exists, and getBinding and onCreateView both pass this reference as the
        // property key.
        KProperty ref = Reflection.property1(new PropertyReference1Impl(BookingLoginFragment.class, "binding", "getBinding()Lcom/jallanor/eckeroline/databinding/FragmentBookingLoginBinding;", 0));
        refs[0] = ref;
        propertyReferences = refs;
    }

    /**
     * Returns the binding that onCreateView stored, cast to the common binding base type.
     */
    public final ViewModelBindingBase getBinding() {
        KProperty ref = propertyReferences[0];
        return (ViewModelBindingBase) this.binding.getValue(this, ref);
    }

    /**
     * Acts on whichever view currently holds focus in the activity and does nothing when there is
     * no focused view or no input service.
     */
    public final void hideKeyboard() {
        View view = requireActivity().getCurrentFocus();
        if (view != null) {
            // The string is the value of Context.INPUT_METHOD_SERVICE.
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService("input_method");
            if (imm != null) {
                // No flags are passed, so the keyboard is hidden whether it was shown explicitly
                // or implicitly.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("inflater", inflater);
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, com.jallanor.eckeroline.R.layout.fragment_booking_login, container, false);
        NullChecks.checkNotNullExpressionValue("inflate(...)", inflated);
        KProperty ref = propertyReferences[0];
        this.binding.setValue(this, ref, (ViewModelBindingBase) inflated);
        // Hand the view model to the binding and request a rebind
        BookingLoginBinding bindingImpl = (BookingLoginBinding) getBinding();
        bindingImpl.viewModel = (MainViewModel) this.viewModel.getValue();
        synchronized (bindingImpl) {
            // The dirty bit is set while synchronized on the binding and before requestRebind, so
            // the pending rebind re-evaluates expressions that read the view model.
            bindingImpl.dirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(4);
        bindingImpl.requestRebind();
        Integer label = com.jallanor.eckeroline.R.string.login_text_description;
        FindBookingFormBindingBase form = getBinding().toolbarInclude;
        // The form gets this string resource as its error text and is disabled, while
        // GroupBookingFragment gives its own form a different label and enables it.
        form.setErrorResId(label);
        form.setEnabled(Boolean.FALSE);
        View root = getBinding().getRoot();
        NullChecks.checkNotNullExpressionValue("getRoot(...)", root);
        return root;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The keyboard is hidden each time the screen pauses, after super.onPause() has finished.
        hideKeyboard();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("view", view);
        ((MainActivity) requireActivity()).setupActionBar(getBinding().bookingFormInclude.topToolbar);
        // May be null, in which case the menu indicator is simply not set.
        ActionBar actionBar = ((MainActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(com.jallanor.eckeroline.R.drawable.ic_round_menu_24);
        }
        AppBarLayout appBarLayout = getBinding().bookingFormInclude.appBar;
        CollapsingToolbarLayout collapsingToolbarLayout = getBinding().bookingFormInclude.collapsingToolbar;
        NullChecks.checkNotNullExpressionValue("collapsingToolbarLayout", collapsingToolbarLayout);
        String appName = requireContext().getResources().getString(com.jallanor.eckeroline.R.string.app_name);
        NullChecks.checkNotNullExpressionValue("getString(...)", appName);
        // The app name is resolved once here and handed to the listener together with the
        // collapsing layout, which then receives every offset change of the app bar.
        appBarLayout.addOnOffsetChangedListener(new CollapsingTitleListener(collapsingToolbarLayout, appName));
        // The first argument differs per fragment: 2 here, 4 in GroupBookingFragment and 5 in
        // LoginFragment. The second is always the fragment itself.
        getBinding().toolbarInclude.button.setOnClickListener(new ClickDispatcher(2, this));
        // A fresh EditText comes with each inflated binding, so attaching a new watcher on every
        // view creation does not stack watchers on one field.
        getBinding().toolbarInclude.phoneEditText.addTextChangedListener(new PhoneNumberWatcher());
        getBinding().toolbarInclude.phoneEditText.setOnFocusChangeListener(new FocusListener(0, this));
        // Found by id on the root view rather than through the binding, and a tap navigates
        // through this fragment's NavController to groupBookingFragment.
        view.findViewById(com.jallanor.eckeroline.R.id.group_booking_button).setOnClickListener(v -> androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(com.jallanor.eckeroline.R.id.groupBookingFragment));
    }

    /**
     * Passes 0 to the base constructor, where LoginFragment passes 1.
     */
    public BookingLoginFragment() {
        super(0);
    }
}
