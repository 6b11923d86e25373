/*
 * Shows the booking confirmation as a vertical list of the shared MainViewModel's bookingItems. It
 * uses the same activity-scoped view model lazy and binding delegate as BoardingCardFragment.
 * Unlike that fragment, the binding gets no view model and the list uses a plain divider.
 * onCreateView must store the binding before onViewCreated reads it through getBinding.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import kotlin.Lazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ServiceItemAdapter;

import app.databinding.RecyclerBindingBase;

import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.util.ViewBindingProperty;
import com.jallanor.eckeroline.viewmodel.MainViewModel;

import androidx.recyclerview.widget.DividerItemDecoration;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.jallanor.eckeroline.util.ViewUtils;


import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

import app.util.NullChecks;
import android.os.Bundle;

public final class BookingConfirmationFragment extends HiltFragmentBase {

   /**
    * Lazily resolves MainViewModel from the host activity's store and default factory, so this
    * fragment shares the activity's instance.
    */
   public final Lazy viewModel;
   public final ViewBindingProperty bindingDelegate;
   /**
    * Single reference to the binding property. Element 0 keys the delegate's getValue and
    * setValue.
    */
   public static final KProperty[] bindingProperties;


   static {
      KProperty[] properties = new KProperty[]{new PropertyReference1Impl(BookingConfirmationFragment.class, "binding", "getBinding()Lcom/jallanor/eckeroline/databinding/FragmentBookingConfirmationBinding;", 0)};
      bindingProperties = properties;
   }

   public BookingConfirmationFragment() {
      super(0);
      // ViewModelStoreLambda variant 1 identifies this fragment's lambda.
      // BoardingCardFragment uses 0.
      Lazy model = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), () -> requireActivity().getViewModelStore(), new ViewModelStoreLambda(this, 1), () -> requireActivity().getDefaultViewModelProviderFactory());
      this.viewModel = model;
      this.bindingDelegate = ViewUtils.viewLifecycle(this);
   }


   /**
    * Reads back the binding that onCreateView stored in the delegate.
    */
   public final RecyclerBindingBase getBinding() {
      KProperty property = bindingProperties[0];
      return (RecyclerBindingBase)this.bindingDelegate.getValue(this, property);
   }


   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      NullChecks.checkNotNullParameter("inflater", inflater);
      // Not attached to the container, because the fragment manager attaches the returned root.
      androidx.databinding.ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_booking_confirmation, container, false);
      NullChecks.checkNotNullExpressionValue("inflate(...)", inflated);
      RecyclerBindingBase binding = (RecyclerBindingBase)inflated;
      KProperty property = bindingProperties[0];
      this.bindingDelegate.setValue(this, property, binding);
      View root = this.getBinding().getRoot();
      NullChecks.checkNotNullExpressionValue("getRoot(...)", root);
      return root;
   }


   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      NullChecks.checkNotNullParameter("view", view);
      ServiceItemAdapter adapter = new ServiceItemAdapter();
      this.getContext();
      // Vertical (1) and not reversed. The divider below reads its orientation from this manager,
      // so the two stay aligned.
      LinearLayoutManager manager = new LinearLayoutManager(this.getContext(), 1, false);
      this.getBinding().recyclerView.setLayoutManager(manager);
      this.getBinding().recyclerView.setAdapter(adapter);
      RecyclerBindingBase binding = this.getBinding();
      DividerItemDecoration decoration = new DividerItemDecoration(this.getContext(), manager.getOrientation());
      binding.recyclerView.addItemDecoration(decoration);
      MutableLiveData items = ((MainViewModel)this.viewModel.getValue()).bookingItems;
      LifecycleOwner owner = this.getViewLifecycleOwner();
      // Variant 1 routes each emitted bookingItems list to adapter.submitItems. Observing on the
      // view lifecycle owner removes the observer when this view is destroyed.
      ListCallback callback = new ListCallback(adapter, 1);
      items.observe(owner, callback::invoke);
   }
}
