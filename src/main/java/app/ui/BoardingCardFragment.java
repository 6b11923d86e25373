package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.k1;
import androidx.fragment.app.l1_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.v0_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ServiceItemAdapter;

import app.databinding.BoardingListBindingBase;
import app.databinding.BookingsBinding;

import app.di.ClickDispatcher;
import app.di.SpacingItemDecoration;

import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.util.ViewLifecycleBindingKt$viewLifecycle$1;
import com.jallanor.eckeroline.viewmodel.MainViewModel;


import androidx.recyclerview.widget.DividerItemDecoration;

import fragments.FragmentViewModelLazy;

import helpers.ViewUtils;


import kotlin.reflect.KProperty;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;

/**
 * Shows the boarding items from MainViewModel in a list, with a button wired through
 * ClickDispatcher.
 */
public final class BoardingCardFragment extends a0_2 {

   public final v0_2 viewModel;
   public final ViewLifecycleBindingKt$viewLifecycle$1 bindingDelegate;
   public static final KProperty[] bindingProperties;


   static {
      // The handle carries the binding getter's signature and is the key for bindingDelegate.
      // Index 0 is its only entry.
      KProperty[] properties = new KProperty[]{new PropertyReference1Impl(BoardingCardFragment.class, "binding", "getBinding()Lcom/jallanor/eckeroline/databinding/FragmentBoardingCardBinding;", 0)};
      bindingProperties = properties;
   }

   public BoardingCardFragment() {
      // The view model is created lazily. ViewModelStoreLambda variant 0 and l1_2 variants 1 and 2
      // distinguish this fragment's lambdas from the other fragments'.
      v0_2 model = FragmentViewModelLazy.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new l1_2(1, this), new ViewModelStoreLambda(this, 0), new l1_2(2, this));
      this.viewModel = model;
      this.bindingDelegate = ViewUtils.viewLifecycle(this);
   }


   /**
    * Valid only after D has stored a binding through the same property handle.
    */
   public final BoardingListBindingBase getBinding() {
      KProperty property = bindingProperties[0];
      return (BoardingListBindingBase)this.bindingDelegate.getValue(this, property);
   }


   @Override
   public final View D(LayoutInflater inflater, ViewGroup container) {
      NullChecks.checkNotNullParameter("inflater", inflater);
      DataBinderMapperImpl mapper = androidx.databinding.f_2.a;
      androidx.databinding.s_2 inflated = androidx.databinding.f_2.a(inflater.inflate(R.layout.fragment_boarding_card, container, false), R.layout.fragment_boarding_card);
      NullChecks.checkNotNullExpressionValue("inflate(...)", inflated);
      BoardingListBindingBase binding = (BoardingListBindingBase)inflated;
      KProperty property = bindingProperties[0];
      // The binding has to be stored before getBinding() below can read it.
      this.bindingDelegate.setValue(this, property, binding);
      BoardingListBindingBase current = this.getBinding();
      MainViewModel model = (MainViewModel)this.viewModel.getValue();
      BookingsBinding bookingsBinding = (BookingsBinding)current;
      bookingsBinding.viewModel = model;
      synchronized(bookingsBinding) {
         // Flag 0x10 is set under the binding's own lock after the view model is assigned, so the
         // change is recorded before b(4) and l() run.
         bookingsBinding.mDirtyFlags |= 0x10L;
      }
      bookingsBinding.b(4);
      bookingsBinding.l();
      ConstraintLayout root = this.getBinding().cardLayout;
      NullChecks.checkNotNullExpressionValue("root", root);
      return root;
   }


   @Override
   public final void P(View view) {
      NullChecks.checkNotNullParameter("view", view);
      ServiceItemAdapter adapter = new ServiceItemAdapter();
      this.o();
      LinearLayoutManager manager = new LinearLayoutManager(this.o(), 1, false);
      BoardingListBindingBase binding = this.getBinding();
      DividerItemDecoration decoration = new SpacingItemDecoration(this.T());
      Context context = this.T();
      Drawable drawable = ContextCompat.getDrawable(context, R.drawable.item_decorator);
      // item_decorator must load. A null drawable fails here, before the decoration is attached.
      Intrinsics.checkNotNull(drawable);
      decoration.setDrawable(drawable);
      binding.boardingList.addItemDecoration(decoration);
      this.getBinding().boardingList.setLayoutManager(manager);
      this.getBinding().boardingList.setAdapter(adapter);
      BoardingListBindingBase buttonBinding = this.getBinding();
      ClickDispatcher clickListener = new ClickDispatcher(1, this);
      buttonBinding.actionButton.setOnClickListener(clickListener);
      MutableLiveData items = ((MainViewModel)this.viewModel.getValue()).boardingItems;
      k1 owner = this.r();
      ListCallback callback = new ListCallback(adapter, 0);
      // Each list emitted by boardingItems replaces the adapter's items through ListCallback
      // variant 0.
      items.observe(owner, callback::invoke);
   }
}
