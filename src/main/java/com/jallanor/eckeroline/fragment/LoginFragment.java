/*
 * Fragment shown as a bottom-sheet-styled dialog that inflates the login layout, binds it to a
 * LoginViewModel and attaches the login button's click handler. Unlike the two booking fragments,
 * its view model is scoped to this fragment, so each instance gets its own and the view model is
 * cleared along with the fragment instead of being shared across the activity. Links in the error
 * text are made tappable.
 */
package com.jallanor.eckeroline.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.databinding.LoginBindingBase;
import app.databinding.LoginBinding;

import app.util.NullChecks;

import com.jallanor.eckeroline.util.ViewBindingProperty;
import com.jallanor.eckeroline.viewmodel.LoginViewModel;

import app.di.ClickDispatcher;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.ui.HiltAuthFragmentBase;

public final class LoginFragment extends HiltAuthFragmentBase {
    public static final KProperty[] propertyReferences;
    /**
     * Assigned in the constructor rather than at the declaration; the lazy does not touch the view
     * model store until it is first read in onCreateView.
     */
    public final Lazy viewModel;
    public final ViewBindingProperty binding;

    static {
        KProperty[] refs = new KProperty[1];
        KProperty ref = Reflection.property1(new PropertyReference1Impl(LoginFragment.class, "binding", "getBinding()Lcom/jallanor/eckeroline/databinding/FragmentLoginBinding;", 0));
        refs[0] = ref;
        propertyReferences = refs;
    }

    /**
     * The view model is built in the constructor; its owner is this fragment.
     */
    public LoginFragment() {
        // Passes 1 to the base constructor, where the booking login screen passes 0.
        super(1);
        // The same owner, this fragment, gives the store, the extras and the factory.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelCreationExtras(), () -> getDefaultViewModelProviderFactory());
        this.binding = new ViewBindingProperty(this);
    }

    public final LoginBindingBase getBinding() {
        KProperty param = propertyReferences[0];
        return (LoginBindingBase) this.binding.getValue(this, param);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate so the BottomSheetDialog theme applies before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, com.jallanor.eckeroline.R.style.BottomSheetDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("inflater", inflater);
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, com.jallanor.eckeroline.R.layout.fragment_login, container, false);
        NullChecks.checkNotNullExpressionValue("inflate(...)", inflated);
        KProperty param = propertyReferences[0];
        this.binding.setValue(this, param, (LoginBindingBase) inflated);
        // Hand the view model to the binding and request a rebind
        LoginBinding bindingImpl = (LoginBinding) getBinding();
        bindingImpl.mViewModel = (LoginViewModel) this.viewModel.getValue();
        synchronized (bindingImpl) {
            // 0x40 is this binding's bit, set under the binding's monitor before requestRebind; it
            // has no relation to the 8 and 4 used in the other bindings.
            bindingImpl.dirtyFlags |= 0x40L;
        }
        bindingImpl.notifyPropertyChanged(4);
        bindingImpl.requestRebind();
        View root = getBinding().getRoot();
        NullChecks.checkNotNullExpressionValue("getRoot(...)", root);
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("view", view);
        LoginBindingBase binding = getBinding();
        ClickDispatcher listener = new ClickDispatcher(5, this);
        // The dispatcher gets selector 5 and this fragment as its target.
        binding.loginButton.setOnClickListener(listener);
        // LinkMovementMethod makes link spans in the error text respond to taps; without it they
        // would show but do nothing.
        getBinding().errorText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
