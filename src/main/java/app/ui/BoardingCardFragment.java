/*
 * Shows the boarding card. The layout is bound to the activity-scoped MainViewModel, and its list
 * shows the view model's boardingItems. onCreateView inflates the binding and stores it in a
 * delegate keyed by the static binding property. onViewCreated then reads it back through
 * getBinding to set up the list, its spacing divider and the action button. The view model lives
 * in the activity's store, so BookingConfirmationFragment, which resolves it the same way, gets
 * the same instance.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import kotlin.Lazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ServiceItemAdapter;

import app.databinding.BoardingCardBindingBase;
import app.databinding.BoardingCardBinding;

import app.di.ClickDispatcher;
import app.di.SpacingItemDecoration;

import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.util.ViewBindingProperty;
import com.jallanor.eckeroline.viewmodel.MainViewModel;


import androidx.recyclerview.widget.DividerItemDecoration;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.jallanor.eckeroline.util.ViewUtils;


import kotlin.reflect.KProperty;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;
import android.os.Bundle;

public final class BoardingCardFragment extends Fragment {

   /**
    * Resolved on the first getValue() call. The activity lookups in the lambdas run only then, not
    * in the constructor.
    */
   public final Lazy viewModel;
   public final ViewBindingProperty bindingDelegate;
   /**
    * Holds a single property reference named binding. Element 0 is the key that the delegate's
    * getValue and setValue take.
    */
   public static final KProperty[] bindingProperties;


   static {
      KProperty[] properties = new KProperty[]{new PropertyReference1Impl(BoardingCardFragment.class, "binding", "getBinding()Lcom/jallanor/eckeroline/databinding/FragmentBoardingCardBinding;", 0)};
      bindingProperties = properties;
   }

   public BoardingCardFragment() {
      // The activity's view model, created lazily. ViewModelStoreLambda variant 0 distinguishes this
      // fragment's lambda from the other fragments'.
      Lazy model = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), () -> requireActivity().getViewModelStore(), new ViewModelStoreLambda(this, 0), () -> requireActivity().getDefaultViewModelProviderFactory());
      this.viewModel = model;
      this.bindingDelegate = ViewUtils.viewLifecycle(this);
   }


   /**
    * Returns whatever onCreateView last stored in the delegate, so it has nothing to return before
    * that setValue call.
    */
   public final BoardingCardBindingBase getBinding() {
      KProperty property = bindingProperties[0];
      return (BoardingCardBindingBase)this.bindingDelegate.getValue(this, property);
   }


   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      NullChecks.checkNotNullParameter("inflater", inflater);
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      androidx.databinding.ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_boarding_card, container, false);
      NullChecks.checkNotNullExpressionValue("inflate(...)", inflated);
      BoardingCardBindingBase binding = (BoardingCardBindingBase)inflated;
      KProperty property = bindingProperties[0];
      this.bindingDelegate.setValue(this, property, binding);
      BoardingCardBindingBase current = this.getBinding();
      MainViewModel model = (MainViewModel)this.viewModel.getValue();
      BoardingCardBinding bookingsBinding = (BoardingCardBinding)current;
      // A plain field write runs no setter, so the flag, notification and rebind steps below are
      // what record the change and schedule the layout's expressions to be evaluated again.
      bookingsBinding.viewModel = model;
      synchronized(bookingsBinding) {
         // Flag 0x10 is set under the binding's own lock after the view model is assigned, so the
         // change is recorded before notifyPropertyChanged(4) and requestRebind() run.
         bookingsBinding.mDirtyFlags |= 0x10L;
      }
      bookingsBinding.notifyPropertyChanged(4);
      bookingsBinding.requestRebind();
      ConstraintLayout root = this.getBinding().cardLayout;
      NullChecks.checkNotNullExpressionValue("root", root);
      return root;
   }


   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      NullChecks.checkNotNullParameter("view", view);
      ServiceItemAdapter adapter = new ServiceItemAdapter();
      this.getContext();
      // Orientation 1 is LinearLayoutManager.VERTICAL, and false means items are not laid out in
      // reverse.
      LinearLayoutManager manager = new LinearLayoutManager(this.getContext(), 1, false);
      BoardingCardBindingBase binding = this.getBinding();
      DividerItemDecoration decoration = new SpacingItemDecoration(this.requireContext());
      Context context = this.requireContext();
      Drawable drawable = ContextCompat.getDrawable(context, R.drawable.item_decorator);
      // Intrinsics.checkNotNull throws a NullPointerException if the item_decorator drawable came
      // back null, so setDrawable is never reached with null.
      Intrinsics.checkNotNull(drawable);
      decoration.setDrawable(drawable);
      binding.boardingList.addItemDecoration(decoration);
      this.getBinding().boardingList.setLayoutManager(manager);
      this.getBinding().boardingList.setAdapter(adapter);
      BoardingCardBindingBase buttonBinding = this.getBinding();
      ClickDispatcher clickListener = new ClickDispatcher(1, this);
      buttonBinding.actionButton.setOnClickListener(clickListener);
      MutableLiveData items = ((MainViewModel)this.viewModel.getValue()).boardingItems;
      LifecycleOwner owner = this.getViewLifecycleOwner();
      ListCallback callback = new ListCallback(adapter, 0);
      // Observing with the view lifecycle owner ties the subscription to this view. LiveData drops
      // the observer when the view is destroyed, so a recreated view does not leave an old adapter
      // subscribed. Each emitted list goes through ListCallback variant 0 to the adapter.
      items.observe(owner, callback::invoke);
   }
}
