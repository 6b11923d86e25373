package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.x0_2;

import com.jallanor.eckeroline.fragment.GroupBookingFragment;

/**
 * Base for GroupBookingFragment. The injection block in z and A casts this to
 * GroupBookingFragment, so any other subclass fails there with ClassCastException.
 */
public abstract class GroupBookingBaseFragment extends androidx.fragment.app.s_2 implements d8.b_2 {

    public boolean contextInjected;

    public dagger.hilt.android.internal.managers.i_2 componentManager;

    public volatile dagger.hilt.android.internal.managers.g_2 componentManagerInstance;

    public final Object lock = new Object();

    public boolean injected = false;

    @Override
    public final LayoutInflater H(Bundle savedInstanceState) {
        LayoutInflater inflater = super.H(savedInstanceState);
        // The inflater is cloned so views inflated through it get an i_2 built on the original
        // inflater as their context, not the parent's context.
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.i_2(inflater, this));
    }

    @Override
    public final Object d() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // instance, and the lock ensures only one g_2 is ever created.
        if (componentManagerInstance == null) {
            synchronized (lock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new dagger.hilt.android.internal.managers.g_2(this);
                }
            }
        }
        return componentManagerInstance.d();
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = new dagger.hilt.android.internal.managers.i_2(super.o(), this);
            // contextInjected is computed only once, when componentManager is first built, and is
            // not updated later.
            contextInjected = c6.y_2.J(super.o());
        }
    }

    @Override
    public final x0_2 j() {
        return c6.y_2.B(this, super.j());
    }

    @Override
    public final Context o() {
        // With no host context, this returns null unless contextInjected was set. In that case the
        // cached componentManager is returned even without a host.
        if (super.o() == null && !contextInjected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final void z(Activity activity) {
        J = true;
        dagger.hilt.android.internal.managers.i_2 componentManager = this.componentManager;
        // The check fails when an earlier attach built componentManager for a different activity,
        // which happens when the instance is kept across host recreation.
        ma.d_2.e(componentManager == null
                || dagger.hilt.android.internal.managers.g_2.b(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The injected flag makes the block run at most once, whichever of z and A is called
        // first.
        if (!injected) {
            injected = true;
            GroupBookingInjector injector = (GroupBookingInjector) d();
            GroupBookingFragment fragment = (GroupBookingFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void A(Context context) {
        // ensureComponentManager reads super.o(), so it runs after super.A.
        super.A(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            GroupBookingInjector injector = (GroupBookingInjector) d();
            GroupBookingFragment fragment = (GroupBookingFragment) this;
            injector.getClass();
        }
    }
}
