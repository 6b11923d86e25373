package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.x0_2;

/**
 * Only OnBoardFragment may extend this. z and A cast this to OnBoardFragment and d() to
 * OnBoardInjector.
 */
public abstract class HiltBaseFragment extends BaseKeyFragment implements d8.b_2 {
	public boolean contextInjected;
	public dagger.hilt.android.internal.managers.i_2 componentManager;
	public volatile dagger.hilt.android.internal.managers.g_2 componentManagerInstance;
	public final Object lock = new Object();
	public boolean injected = false;

	@Override
	public final LayoutInflater H(Bundle savedInstanceState) {
		LayoutInflater inflater = super.H(savedInstanceState);
		// Inflation goes through a clone whose context is a new i_2 wrapping the original
		// inflater.
		return inflater.cloneInContext(new dagger.hilt.android.internal.managers.i_2(inflater, this));
	}

	@Override
	public final Object d() {
		// The volatile field plus the lock give one g_2 per fragment, created on first use.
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
			// contextInjected is captured together with componentManager and is never refreshed
			// afterwards.
			contextInjected = c6.y_2.J(super.o());
		}
	}

	@Override
	public final x0_2 j() {
		return c6.y_2.B(this, super.j());
	}

	@Override
	public final Context o() {
		// Null comes back only when there is no host context and contextInjected is false.
		// Otherwise the cached componentManager is returned.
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
		// A second attach must use the activity the cached componentManager was built from.
		ma.d_2.e(componentManager == null
				|| dagger.hilt.android.internal.managers.g_2.b(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureComponentManager();
		// The injection block runs only once across z and A.
		if (!injected) {
			injected = true;
			OnBoardInjector injector = (OnBoardInjector) d();
			OnBoardFragment fragment = (OnBoardFragment) this;
			injector.getClass();
		}
	}

	@Override
	public final void A(Context context) {
		super.A(context);
		ensureComponentManager();
		if (!injected) {
			injected = true;
			OnBoardInjector injector = (OnBoardInjector) d();
			OnBoardFragment fragment = (OnBoardFragment) this;
			injector.getClass();
		}
	}
}
