package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.jallanor.eckeroline.fragment.GroupBookingFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for GroupBookingFragment. The injection block in both onAttach methods casts this to
 * GroupBookingFragment, so any other subclass fails there with ClassCastException.
 */
public abstract class GroupBookingBaseFragment extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager<Object> {

    public boolean contextInjected;

    public android.content.ContextWrapper componentManager;

    public volatile FragmentComponentManager componentManagerInstance;

    public final Object lock = new Object();

    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned so views inflated through it get a FragmentContextWrapper built on the original
        // inflater as their context, not the parent's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // instance, and the lock ensures only one FragmentComponentManager is ever created.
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
            // contextInjected is computed only once, when componentManager is first built, and is
            // not updated later.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no host context, this returns null unless contextInjected was set. In that case the
        // cached componentManager is returned even without a host.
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
        // The check fails when an earlier attach built componentManager for a different activity,
        // which happens when the instance is kept across host recreation.
        dagger.hilt.internal.Preconditions.checkState(componentManager == null
                || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The injected flag makes the block run at most once, whichever onAttach is called
        // first.
        if (!injected) {
            injected = true;
            GroupBookingInjector injector = (GroupBookingInjector) generatedComponent();
            GroupBookingFragment fragment = (GroupBookingFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // ensureComponentManager reads super.getContext(), so it runs after super.onAttach.
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            GroupBookingInjector injector = (GroupBookingInjector) generatedComponent();
            GroupBookingFragment fragment = (GroupBookingFragment) this;
            injector.getClass();
        }
    }
}
