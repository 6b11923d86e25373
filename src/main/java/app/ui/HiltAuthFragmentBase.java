/*
 * Gives Hilt support to the bottom sheet dialog fragments that extend it. On attach it builds one
 * context wrapper. On the first attach it then fetches the generated component through a lazily
 * created FragmentComponentManager and casts it to the injector type for the kind; kind 0 also
 * casts this object to BookingLoginFragment. getContext, the layout inflater and the view model
 * factory all hand out Hilt-aware versions. Apart from those casts, each switch runs the same
 * steps for every kind.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.jallanor.eckeroline.fragment.BookingLoginFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltAuthFragmentBase extends BottomSheetDialogFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Built once by ensureContextWrapper and reused for the rest of the fragment's life; nothing
     * here resets it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile, so the unlocked null check in the double-checked creation sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    /**
     * Set on the first injectIfNeeded call, so neither the second onAttach overload nor a reattach
     * repeats the casts.
     */
    public boolean injected = false;
    /**
     * Copied from FragmentGetContextFix at the moment the wrapper is made, and only ever set
     * together with contextWrapper.
     */
    public boolean hasInjectedContext;
    public final int fragmentKind;
    
    public HiltAuthFragmentBase(int fragmentKind) {
        this.fragmentKind = fragmentKind;
    }

    /**
     * Double-checked creation: the second null check under componentLock stops two threads that
     * both saw null from each making a manager.
     */
    private FragmentComponentManager lockedComponentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                        switch (fragmentKind) {
                            case 0 : FragmentComponentManager fcm0 = new FragmentComponentManager(this); componentManagerCache = fcm0; break;
                            default : FragmentComponentManager fcm1 = new FragmentComponentManager(this); componentManagerCache = fcm1; break;
                        }
                    
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * Kind 0 inlines the same double-checked creation as lockedComponentManager, and every other
     * kind delegates to it. Both paths return the one cached manager.
     */
    public final FragmentComponentManager componentManager() {
        switch (fragmentKind) {
            case 0:  
            if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                        switch (fragmentKind) {
                            case 0 : FragmentComponentManager fcm0 = new FragmentComponentManager(this); componentManagerCache = fcm0; break;
                            default : FragmentComponentManager fcm1 = new FragmentComponentManager(this); componentManagerCache = fcm1; break;
                        }
                    
                }
            }
        }
        return componentManagerCache;
            default :return lockedComponentManager();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Runs after super.onAttach, so the base context is already set when the wrapper is built.
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater get the Hilt fragment context wrapper
        // rather than the plain context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        switch (fragmentKind){
            // Does nothing once the wrapper exists, so the repeated calls from getContext and both
            // onAttach overloads cost only a null check.
            case 0: if (contextWrapper == null) {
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
        switch (fragmentKind) {
            case 0: 
            if (!injected) {
                injected = true;
                // The cast throws ClassCastException if the component is not a
                // BookingLoginInjector, and by then injected is already true.
                BookingLoginInjector injector =
                        ((BookingLoginInjector) generatedComponent());
                BookingLoginFragment fragment = (BookingLoginFragment) this;
            }
            break;
            default: 
            if (!injected) {
                injected = true;
                // For this kind only the component is cast; the fragment itself is not.
                LoginInjector injector =
                        ((LoginInjector) generatedComponent());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (fragmentKind){
            // Both cases read the component from the one cached manager.
            case 0: return componentManager().generatedComponent();
            default: return componentManager().generatedComponent();
        }
    }

    @Override
    public final Context getContext() {
        switch (fragmentKind){
            case 0:
                // After detach, super.getContext() is null, and the wrapper is returned only if
                // hasInjectedContext is true. That flag is set only together with the wrapper, so
                // ensureContextWrapper then finds the wrapper already built.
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
        switch (fragmentKind) {
            // Hands super's default factory to Hilt's getFragmentFactory, whose result becomes
            // this fragment's default factory.
            case 0:  return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        switch (fragmentKind) {
            case 0: {
                // super.onAttach runs before the check. Preconditions.checkState then throws
                // IllegalStateException when a wrapper already exists for a different Activity; a
                // null wrapper passes.
                super.onAttach(activity);
                // Make sure that the context wrapper cannot belong to a different Activity.
                dagger.hilt.internal.Preconditions.checkState(
                        contextWrapper == null
                                || FragmentComponentManager.findActivity(contextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                                + " should not be retained.");
                // If both onAttach overloads run during one attach, this second pass builds and
                // injects nothing new.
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
                ensureContextWrapper();
                injectIfNeeded();            
            }break;
        }
    }
}
