package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import com.jallanor.eckeroline.fragment.TripFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for TripFragment. The casts in both onAttach methods require this to be a TripFragment and generatedComponent() to return
 * a TripInjector.
 */
public abstract class TripBaseFragment extends BaseKeyFragment implements GeneratedComponentManager<Object> {

    public boolean contextInjected;

    public android.content.ContextWrapper componentManager;

    public volatile FragmentComponentManager componentManagerInstance;

    public final Object lock = new Object();

    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater is a clone whose context is a new FragmentContextWrapper around the original
        // inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field. At most one FragmentComponentManager is created, even when generatedComponent() is
        // called from several threads.
        if (componentManagerInstance == null) {
            synchronized (lock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance.generatedComponent();
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextInjected is set only on the first build of componentManager and stays
            // unchanged afterwards.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Without a host context, the result is null only if contextInjected is false. The cached
        // componentManager is returned otherwise.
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
        // The check rejects reattaching this instance to an activity other than the one
        // componentManager was built from.
        dagger.hilt.internal.Preconditions.checkState(componentManager == null
                || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The flag guards the block so it runs once, even when both onAttach methods are called.
        if (!injected) {
            injected = true;
            TripInjector injector = (TripInjector) generatedComponent();
            TripFragment tripFragment = (TripFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first because ensureComponentManager reads super.getContext().
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            TripInjector injector = (TripInjector) generatedComponent();
            TripFragment tripFragment = (TripFragment) this;
            injector.getClass();
        }
    }
}
