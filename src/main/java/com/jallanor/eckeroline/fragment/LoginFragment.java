package com.jallanor.eckeroline.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.l1_2;
import androidx.lifecycle.p0_2;
import androidx.lifecycle.v0_2;

import app.databinding.LoginBindingBase;
import bindings.LoginBindingImpl;

import c6.y_2;

import com.jallanor.eckeroline.util.ViewLifecycleBindingKt$viewLifecycle$1;
import com.jallanor.eckeroline.viewmodel.LoginViewModel;

import delegates.LifecycleDelegates;

import app.di.ClickDispatcher;
import app.di.DefaultFactoryProvider;

import f9.d_2;

import ma.m_2;

import s9.k_2;
import s9.r_2;

import app.ui.HiltAuthFragmentBase;
import app.ui.ViewModelProviderLambda;

import x9.e_2;

public final class LoginFragment extends HiltAuthFragmentBase {
    public static final e_2[] propertyReferences;
    public final v0_2 viewModel;
    public final ViewLifecycleBindingKt$viewLifecycle$1 binding;

    static {
        e_2[] refs = new e_2[1];
        k_2 ref = new k_2(LoginFragment.class, "getBinding()Lcom/jallanor/eckeroline/databinding/FragmentLoginBinding;");
        refs[0] = ref;
        propertyReferences = refs;
    }

    /**
     * The view model is built in the constructor because it depends on owner, which is derived
     * from this fragment through ownerProducer.
     */
    public LoginFragment() {
        super(1);
        l1_2 ownerProducer = new l1_2(18, this);
        d_2 owner = y_2.L(new ViewModelProviderLambda(ownerProducer, 0));
        // The same owner object is passed to all three providers, so they all work from one
        // instance.
        this.viewModel = m_2.o(this, r_2.a(LoginViewModel.class), new p0_2(5, owner), new DefaultFactoryProvider(null, 1, owner), new DefaultFactoryProvider(this, 2, owner));
        // The binding delegate is created only after viewModel has been assigned.
        this.binding = LifecycleDelegates.viewLifecycle(this);
    }

    public final LoginBindingBase getBinding() {
        e_2 param = propertyReferences[0];
        return (LoginBindingBase) this.binding.getValue(this, param);
    }

    @Override
    public final void B(Bundle savedInstanceState) {
        super.B(savedInstanceState);
        b0(com.jallanor.eckeroline.R.style.BottomSheetDialog);
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        y_2.j("inflater", inflater);
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        // Both calls must name the same layout id, or the inflated binding will not match the
        // LoginBindingBase cast.
        ViewDataBinding inflated = DataBindingUtil.a(inflater.inflate(com.jallanor.eckeroline.R.layout.fragment_login, container, false), com.jallanor.eckeroline.R.layout.fragment_login);
        y_2.i("inflate(...)", inflated);
        e_2 param = propertyReferences[0];
        // The binding is stored before getBinding() is read in the following lines.
        this.binding.setValue(this, param, (LoginBindingBase) inflated);
        // Hand the view model to the binding and request a rebind
        LoginBindingImpl bindingImpl = (LoginBindingImpl) getBinding();
        bindingImpl.viewModel = (LoginViewModel) this.viewModel.getValue();
        // dirtyFlags is changed under the binding's monitor, so a concurrent update to it is not
        // lost.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 0x40L;
        }
        bindingImpl.b(4);
        bindingImpl.l();
        View root = getBinding().e;
        y_2.i("getRoot(...)", root);
        return root;
    }

    @Override
    public final void P(View view) {
        y_2.j("view", view);
        LoginBindingBase binding = getBinding();
        ClickDispatcher listener = new ClickDispatcher(5, this);
        binding.loginButton.setOnClickListener(listener);
        // LinkMovementMethod makes the links inside errorText respond to taps. Without it the
        // links are shown but do nothing when tapped.
        getBinding().errorText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
