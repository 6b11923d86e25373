/*
 * Shows the onboard screen as three expandable sections: cabin, service and event. Each section
 * has a header, collapsible content, an arrow, a RecyclerView and an add button, and its list is
 * filled from a MainViewModel LiveData. onCreateView inflates the data-binding layout, stores it
 * in the binding delegate and hands it the MainViewModel that belongs to the activity.
 * onViewCreated then builds the adapters and calls setupSection once per section. Only the cabin
 * adapter is kept in a field, because the loggedIn observer reads it back from there.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import kotlin.Lazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.util.ViewBindingProperty;
import com.jallanor.eckeroline.view.ExpandableConstraintLayout;
import com.jallanor.eckeroline.viewmodel.MainViewModel;
import com.google.android.material.button.MaterialButton;

import app.adapter.CabinItemListAdapter;
import app.adapter.ServiceItemAdapter;
import app.databinding.OnBoardBindingBase;
import app.databinding.OnBoardBinding;
import app.di.ClickDispatcher;
import app.di.ArrowRotationListener;
import app.di.SpacingItemDecoration;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import app.util.NullChecks;
import androidx.core.content.ContextCompat;
import android.os.Bundle;
import androidx.fragment.app.FragmentViewModelLazyKt;
import com.jallanor.eckeroline.util.ViewUtils;

public final class OnBoardFragment extends HiltBaseFragment {
	/**
	 * Resolves MainViewModel from the activity's ViewModelStore and factory, so the instance is
	 * shared with anything else scoped to that activity.
	 */
	public final Lazy viewModelDelegate;
	public final ViewBindingProperty viewBindingDelegate;
	/**
	 * Null until onViewCreated; code that reads it throws UninitializedPropertyAccessException
	 * rather than a plain NullPointerException.
	 */
	public CabinItemListAdapter cabinItemListAdapter;
	/**
	 * Holds one property reference used only as the key for the binding delegate's getValue and
	 * setValue.
	 */
	public static final KProperty[] bindingDelegates;

	public OnBoardFragment() {
		super();
		// The store and factory lambdas call requireActivity(), so they run on first getValue;
		// using the view model before attach throws IllegalStateException.
		this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), () -> requireActivity().getViewModelStore(), new ViewModelStoreLambda(this, 7), () -> requireActivity().getDefaultViewModelProviderFactory());
		this.viewBindingDelegate = ViewUtils.viewLifecycle(this);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		NullChecks.checkNotNullParameter("inflater", inflater);
		// attachToParent is false because the fragment framework adds the returned root view to
		// the container itself.
		androidx.databinding.ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_board, container, false);
		NullChecks.checkNotNullExpressionValue("inflate(...)", dataBinding);
		OnBoardBindingBase binding = (OnBoardBindingBase) dataBinding;
		KProperty property = bindingDelegates[0];
		// The binding must be stored before the next line, since getBinding reads it back from
		// this delegate.
		this.viewBindingDelegate.setValue(this, property, binding);
		OnBoardBindingBase currentBinding = getBinding();
		MainViewModel mainViewModel = getViewModel();
		OnBoardBinding bindingImpl = (OnBoardBinding) currentBinding;
		// The view model is written straight into the binding's field. Setting a bit in
		// mDirtyFlags under the binding's lock, notifying the change and requesting a rebind make
		// the layout pick up the new value.
		bindingImpl.mViewModel = mainViewModel;
		synchronized (bindingImpl) {
			bindingImpl.mDirtyFlags |= 0x10;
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
		// Created first because the loggedIn observer reads this field when it fires.
		this.cabinItemListAdapter = new CabinItemListAdapter();
		this.cabinItemListAdapter.onLorlaLioClick = new CabinClickHandler(this, 0);
		CabinItemObserver observer = new CabinItemObserver(this);
		// Bound to the view lifecycle, so the observer is dropped when the view is destroyed, and
		// a fresh one is added each time the view is recreated.
		getViewModel().loggedIn.observe(this.getViewLifecycleOwner(), observer);
		CabinItemListAdapter cabinItemListAdapter = this.cabinItemListAdapter;
		if (cabinItemListAdapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cabinItemListAdapter");
			throw null;
		}
		// The cabin adapter gets two handlers: id 0 for LorlaLio clicks and id 1 for login clicks.
		cabinItemListAdapter.onLoginClick = new CabinClickHandler(this, 1);
		ConstraintLayout header = getBinding().cabinSection.header;
		NullChecks.checkNotNullExpressionValue("header", header);
		ExpandableConstraintLayout content = getBinding().cabinSection.content;
		NullChecks.checkNotNullExpressionValue("content", content);
		ImageView arrow = getBinding().cabinSection.arrow;
		NullChecks.checkNotNullExpressionValue("arrow", arrow);
		RecyclerView recyclerView = getBinding().cabinSection.serviceItems;
		NullChecks.checkNotNullExpressionValue("serviceItems", recyclerView);
		CabinItemListAdapter cabinAdapter = this.cabinItemListAdapter;
		if (cabinAdapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cabinItemListAdapter");
			throw null;
		}
		MutableLiveData liveCabinItems = getViewModel().cabinItems.liveData;
		MaterialButton button = getBinding().cabinSection.addService;
		NullChecks.checkNotNullExpressionValue("addService", button);
		// setupSection takes a ServiceItemAdapter, so the cabin adapter is passed through that
		// type.
		setupSection(header, content, arrow, recyclerView, cabinAdapter, liveCabinItems, button);
		ConstraintLayout serviceHeader = getBinding().serviceSection.header;
		NullChecks.checkNotNullExpressionValue("header", serviceHeader);
		ExpandableConstraintLayout serviceContent = getBinding().serviceSection.content;
		NullChecks.checkNotNullExpressionValue("content", serviceContent);
		ImageView serviceArrow = getBinding().serviceSection.arrow;
		NullChecks.checkNotNullExpressionValue("arrow", serviceArrow);
		RecyclerView serviceList = getBinding().serviceSection.serviceItems;
		NullChecks.checkNotNullExpressionValue("serviceItems", serviceList);
		// The service and event adapters are local, so after setup they are reachable only through
		// their RecyclerView and LiveData observer.
		ServiceItemAdapter serviceItemAdapter = new ServiceItemAdapter();
		MutableLiveData liveServiceItems = getViewModel().serviceItems.liveData;
		MaterialButton serviceButton = getBinding().serviceSection.addService;
		NullChecks.checkNotNullExpressionValue("addService", serviceButton);
		setupSection(serviceHeader, serviceContent, serviceArrow, serviceList, serviceItemAdapter, liveServiceItems, serviceButton);
		ConstraintLayout eventHeader = getBinding().eventSection.header;
		NullChecks.checkNotNullExpressionValue("header", eventHeader);
		ExpandableConstraintLayout eventContent = getBinding().eventSection.content;
		NullChecks.checkNotNullExpressionValue("content", eventContent);
		ImageView eventArrow = getBinding().eventSection.arrow;
		NullChecks.checkNotNullExpressionValue("arrow", eventArrow);
		RecyclerView eventList = getBinding().eventSection.serviceItems;
		NullChecks.checkNotNullExpressionValue("serviceItems", eventList);
		ServiceItemAdapter eventItemAdapter = new ServiceItemAdapter();
		MutableLiveData liveEventItems = getViewModel().eventItems.liveData;
		MaterialButton eventButton = getBinding().eventSection.addService;
		NullChecks.checkNotNullExpressionValue("addService", eventButton);
		setupSection(eventHeader, eventContent, eventArrow, eventList, eventItemAdapter, liveEventItems, eventButton);
	}

	/**
	 * Reads from the delegate with the same key onCreateView used to store the binding.
	 */
	public final OnBoardBindingBase getBinding() {
		KProperty property = bindingDelegates[0];
		return (OnBoardBindingBase) this.viewBindingDelegate.getValue(this, property);
	}

	/**
	 * The first call triggers the lazy lookup, and later calls return the same instance.
	 */
	public final MainViewModel getViewModel() {
		return (MainViewModel) this.viewModelDelegate.getValue();
	}

	public final void setupSection(ConstraintLayout header, ExpandableConstraintLayout content, ImageView arrow, RecyclerView recyclerView, ServiceItemAdapter adapter, MutableLiveData liveData, MaterialButton button) {
		// Header clicks go to a dispatcher that holds this section's content view.
		ClickDispatcher dispatcher = new ClickDispatcher(6, content);
		header.setOnClickListener(dispatcher);
		ArrowRotationListener callback = new ArrowRotationListener(arrow, 1);
		content.setOnExpansionUpdateListener(callback);
		getContext();
		// getContext here is the override in HiltBaseFragment, so the layout manager gets the
		// component-manager wrapper.
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(adapter);
		SpacingItemDecoration decoration = new SpacingItemDecoration(this.requireContext());
		Context context = this.requireContext();
		Drawable drawable = ContextCompat.getDrawable(context, R.drawable.item_decorator);
		// ContextCompat.getDrawable may return null, in which case this throws
		// NullPointerException and setup stops.
		Intrinsics.checkNotNull(drawable);
		decoration.setDrawable(drawable);
		// Each section has its own RecyclerView, so each gets exactly one decoration from its own
		// setupSection call.
		recyclerView.addItemDecoration(decoration);
		LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
		ListCallback listCallback = new ListCallback(adapter, 2);
		// Each emission of liveData is passed to ListCallback.invoke, which holds this section's
		// adapter.
		Observer observer = listCallback::invoke;
		// Observation is bound to this.getViewLifecycleOwner(), the same owner used for loggedIn in P.
		liveData.observe(viewLifecycleOwner, observer);
		// The add button's dispatcher holds the fragment itself rather than the section views.
		ClickDispatcher addDispatcher = new ClickDispatcher(7, this);
		button.setOnClickListener(addDispatcher);
	}

	static {
		KProperty[] properties = new KProperty[1];
		// The name and getter signature only label the key; they are not used to look anything up
		// in this class.
		PropertyReference1Impl propertyReference = new PropertyReference1Impl(OnBoardFragment.class, "binding", "getBinding()Lcom/jallanor/eckeroline/databinding/FragmentOnBoardBinding;", 0);
		properties[0] = propertyReference;
		bindingDelegates = properties;
	}
}
