/*
 * Attaches Hilt to a plain Fragment subclass through a chain of lazy steps. onAttach builds the
 * context wrapper. injectIfNeeded then asks generatedComponent for the component, which goes
 * through componentManager to a FragmentComponentManager; createComponentManager makes that
 * manager once, and it is cached under componentLock. getContext and onGetLayoutInflater hand out
 * Hilt fragment context wrappers, and Hilt's fragment factory wraps the view model factory. All
 * state lives in instance fields that nothing here resets, so the attach check ties each instance
 * to one Activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jallanor.eckeroline.fragment.LorlaLioFragment;
import com.jallanor.eckeroline.fragment.TicketBookingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Shared base for three fragments, selected by fragmentKind. Kind 0 must be a
 * BookingConfirmationFragment, 1 a LorlaLioFragment, and any other value a TicketBookingFragment;
 * otherwise the cast on first attach throws ClassCastException. Every switch in this class runs
 * the same steps in each case.
 */
public abstract class HiltFragmentBase extends Fragment
        implements GeneratedComponentManager<Object> {
    /**
     * The Hilt context wrapper around the base context, built the first time it is needed and kept
     * afterwards.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile, so a thread that reads it as non-null outside the lock sees the finished manager.
     */
    public volatile FragmentComponentManager componentManagerCache;
    /**
     * The monitor used by both manager creation blocks in this class.
     */
    public final Object componentLock = new Object();
    /**
     * Limits injectIfNeeded's casts to one run per instance, even across the two onAttach
     * overloads.
     */
    public boolean injected = false;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled for the base
     * context. It decides whether getContext keeps returning the wrapper after the base context is
     * gone.
     */
    public boolean hasInjectedContext;
    public final int fragmentKind;
    
    public HiltFragmentBase(int fragmentKind) {
        this.fragmentKind = fragmentKind;
    }

    /**
     * Returns the cached manager and creates it on the first call. The re-check inside the lock
     * means two racing first calls still end with one manager.
     */
    private FragmentComponentManager lockedComponentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                        switch (fragmentKind) {
                            case 0 : FragmentComponentManager fcm0 = createComponentManager(); componentManagerCache = fcm0; break;
                            case 1 : FragmentComponentManager fcm1 = createComponentManager(); componentManagerCache = fcm1; break;
                            default : FragmentComponentManager fcm2 = createComponentManager(); componentManagerCache = fcm2; break;
                        }
                    
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * Kind 0 repeats the locked creation in place, while kind 1 and all others call
     * lockedComponentManager, which does the same. All paths therefore yield the same cached
     * instance.
     */
    public final FragmentComponentManager componentManager() {
        switch (fragmentKind){
            case 0 : if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                        switch (fragmentKind) {
                            case 0 : FragmentComponentManager fcm0 = createComponentManager(); componentManagerCache = fcm0; break;
                            case 1 : FragmentComponentManager fcm1 = createComponentManager(); componentManagerCache = fcm1; break;
                            default : FragmentComponentManager fcm2 = createComponentManager(); componentManagerCache = fcm2; break;
                        }
                    
                }
            }
        }
        return componentManagerCache;
            case 1 : return lockedComponentManager();
            default : return lockedComponentManager();
        }
    }

    /**
     * Builds a new manager on every call. In this class only the locked creation paths call it, so
     * the cache keeps the first manager made.
     */
    public final FragmentComponentManager createComponentManager() {
        switch (fragmentKind)
        {
            case 0 :return new FragmentComponentManager(this);
            case 1 :return new FragmentComponentManager(this);
            default :return new FragmentComponentManager(this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, whose base context the wrapper is built from.
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Every call clones the inflater over a new FragmentContextWrapper made from it and this fragment.
        // The inflater from super is left unchanged.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Once contextWrapper is set, later calls return at once, so hasInjectedContext also keeps its
     * first value.
     */
    public final void ensureContextWrapper() {
        switch (fragmentKind) {
            case 0: if (contextWrapper == null) {
            // Built from super.getContext() rather than this class's getContext(), which would
            // call back into this method before the wrapper exists.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
        break;
            case 1: if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
        break;
            default: if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
        break;
        }
    }

    // Nothing is injected into these fragments; only the component and fragment types are cast.
    public final void injectIfNeeded() {
        switch (fragmentKind){
            case 0:
            if (!injected) {
                // Set before the casts, so a cast that throws is not tried again on a later
                // attach.
                injected = true;
                BookingConfirmationInjector injector =
                        ((BookingConfirmationInjector) generatedComponent());
                // Throws ClassCastException if this instance is not a BookingConfirmationFragment.
                BookingConfirmationFragment fragment = (BookingConfirmationFragment) this;
            }
            break;
            case 1: 
            if (!injected) {
                injected = true;
                // Kind 1 expects a LorlaLioInjector component and a LorlaLioFragment instance.
                LorlaLioInjector injector =
                        ((LorlaLioInjector) generatedComponent());
                LorlaLioFragment fragment = (LorlaLioFragment) this;
            }
            break;
            default: 
            if (!injected) {
                injected = true;
                // Every kind other than 0 and 1 lands here, including negative values.
                TicketBookingInjector injector =
                        ((TicketBookingInjector) generatedComponent());
                TicketBookingFragment fragment = (TicketBookingFragment) this;
            }
            break;
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (fragmentKind){
            // Goes through componentManager, so the first call creates the cached manager.
            case 0: return componentManager().generatedComponent();
            case 1: return componentManager().generatedComponent();
            default: return componentManager().generatedComponent();
        }
    }

    @Override
    public final Context getContext() {
        switch (fragmentKind) {
            case 0:
                // Returns null only when the fragment has no base context and hasInjectedContext
                // is false. Otherwise it returns the wrapper, building it here if needed.
                if (super.getContext() == null && !hasInjectedContext) {
                    return null;
                }
                ensureContextWrapper();
                return contextWrapper;
            case 1:
                if (super.getContext() == null && !hasInjectedContext) {
                    return null;
                }
                ensureContextWrapper();
                return contextWrapper;
            default:
                if (super.getContext() == null && !hasInjectedContext) {
                    return null;
                }
                ensureContextWrapper();
                return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (fragmentKind)
        {
            // Hands super's factory to Hilt's getFragmentFactory, whose result becomes this
            // fragment's default view model factory.
            case 0: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 1: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        switch (fragmentKind) {
            case 0: {
                // Runs the same attach steps as onAttach(Context). The check rejects, with
                // IllegalStateException, a wrapper that is tied to another Activity.
                super.onAttach(activity);
                // Make sure that the context wrapper cannot belong to a different Activity.
                dagger.hilt.internal.Preconditions.checkState(
                        contextWrapper == null
                                || FragmentComponentManager.findActivity(contextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                                + " should not be retained.");
                // When this runs inside an attach that also calls onAttach(Context), the wrapper
                // and injected checks make one of the two passes do nothing.
                ensureContextWrapper();
                injectIfNeeded();            
            }break;
            case 1: {
                super.onAttach(activity);
                // Make sure that the context wrapper cannot belong to a different Activity.
                dagger.hilt.internal.Preconditions.checkState(
                        contextWrapper == null
                                || FragmentComponentManager.findActivity(contextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                                + " should not be retained.");
                // The kind 1 attach is identical to the kind 0 steps above.
                ensureContextWrapper();
                injectIfNeeded();            
            }break;
            default: {
                super.onAttach(activity);
                // Make sure that the context wrapper cannot belong to a different Activity.
                dagger.hilt.internal.Preconditions.checkState(
                        contextWrapper == null
                                || FragmentComponentManager.findActivity(contextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                                + " should not be retained.");
                // The default kind attach has the same steps and the same once-only guards.
                ensureContextWrapper();
                injectIfNeeded();            
            }break;
        }
    }
}
