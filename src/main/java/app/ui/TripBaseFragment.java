package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.x0_2;

import com.jallanor.eckeroline.fragment.TripFragment;

/**
 * Base for TripFragment. The casts in z and A require this to be a TripFragment and d() to return
 * a TripInjector.
 */
public abstract class TripBaseFragment extends BaseKeyFragment implements d8.b_2 {

    public boolean contextInjected;

    public dagger.hilt.android.internal.managers.i_2 componentManager;

    public volatile dagger.hilt.android.internal.managers.g_2 componentManagerInstance;

    public final Object lock = new Object();

    public boolean injected = false;

    @Override
    public final LayoutInflater H(Bundle savedInstanceState) {
        LayoutInflater inflater = super.H(savedInstanceState);
        // The returned inflater is a clone whose context is a new i_2 around the original
        // inflater.
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.i_2(inflater, this));
    }

    @Override
    public final Object d() {
        // Double-checked locking on a volatile field. At most one g_2 is created, even when d() is
        // called from several threads.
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
            // contextInjected is set only on the first build of componentManager and stays
            // unchanged afterwards.
            contextInjected = c6.y_2.J(super.o());
        }
    }

    @Override
    public final x0_2 j() {
        return c6.y_2.B(this, super.j());
    }

    @Override
    public final Context o() {
        // Without a host context, the result is null only if contextInjected is false. The cached
        // componentManager is returned otherwise.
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
        // The check rejects reattaching this instance to an activity other than the one
        // componentManager was built from.
        ma.d_2.e(componentManager == null
                || dagger.hilt.android.internal.managers.g_2.b(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The flag guards the block so it runs once, even when both z and A are called.
        if (!injected) {
            injected = true;
            TripInjector injector = (TripInjector) d();
            TripFragment tripFragment = (TripFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void A(Context context) {
        // super.A runs first because ensureComponentManager reads super.o().
        super.A(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            TripInjector injector = (TripInjector) d();
            TripFragment tripFragment = (TripFragment) this;
            injector.getClass();
        }
    }
}
