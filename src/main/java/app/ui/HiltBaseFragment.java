/*
 * Gives OnBoardFragment its Hilt wiring. Layout inflation and getContext go through a
 * FragmentComponentManager context wrapper, the default ViewModel factory goes through Hilt's
 * DefaultViewModelFactories, and generatedComponent lazily builds one FragmentComponentManager.
 * Either onAttach overload first calls the superclass, then ensureComponentManager, then a
 * one-time injection step guarded by injected. getContext builds the wrapper on demand through the
 * same ensureComponentManager, so the wrapper exists after whichever of those calls comes first.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Only OnBoardFragment may extend this. Both onAttach methods cast this to OnBoardFragment and generatedComponent() to
 * OnBoardInjector.
 */
public abstract class HiltBaseFragment extends BaseKeyFragment implements GeneratedComponentManager<Object> {
	/**
	 * Holds the result of isFragmentGetContextFixDisabled, captured when the wrapper is built;
	 * when true, getContext keeps returning the wrapper after the base context is gone.
	 */
	public boolean contextInjected;
	/**
	 * Set once by ensureComponentManager and never cleared here, so it stays bound to the first
	 * context seen.
	 */
	public android.content.ContextWrapper componentManager;
	public volatile FragmentComponentManager componentManagerInstance;
	public final Object lock = new Object();
	public boolean injected = false;

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Inflation goes through a clone whose context is a new FragmentContextWrapper wrapping the original
		// inflater.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public final Object generatedComponent() {
		// The volatile field plus the lock give one FragmentComponentManager per fragment, created on first use.
		if (componentManagerInstance == null) {
			synchronized (lock) {
				if (componentManagerInstance == null) {
					componentManagerInstance = new FragmentComponentManager(this);
				}
			}
		}
		return componentManagerInstance.generatedComponent();
	}

	/**
	 * Builds the wrapper from super.getContext(), not the overridden getContext, which would call
	 * back into this method.
	 */
	public final void ensureComponentManager() {
		if (componentManager == null) {
			componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// The superclass factory is handed to Hilt, which returns the factory used for this
		// fragment's view models.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Context getContext() {
		// With no base context, null is returned unless contextInjected is set, so no wrapper is
		// built around a null context.
		if (super.getContext() == null && !contextInjected) {
			return null;
		}
		ensureComponentManager();
		return componentManager;
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		android.content.ContextWrapper componentManager = this.componentManager;
		// Throws IllegalStateException when an existing wrapper belongs to a different activity
		// than the one now attaching.
		dagger.hilt.internal.Preconditions.checkState(componentManager == null
				|| FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureComponentManager();
		// The injection block runs only once across both onAttach methods.
		if (!injected) {
			injected = true;
			OnBoardInjector injector = (OnBoardInjector) generatedComponent();
			OnBoardFragment fragment = (OnBoardFragment) this;
			// getClass() dereferences the injector, so a null component throws
			// NullPointerException here.
			injector.getClass();
		}
	}

	@Override
	public final void onAttach(Context context) {
		// Runs before ensureComponentManager because that method reads super.getContext().
		super.onAttach(context);
		ensureComponentManager();
		if (!injected) {
			injected = true;
			OnBoardInjector injector = (OnBoardInjector) generatedComponent();
			OnBoardFragment fragment = (OnBoardFragment) this;
			injector.getClass();
		}
	}
}
