/*
 * Routes clicks from the cabin list adapter on the onboard screen. A handler built with id 0 opens
 * the view model's LorlaLio and tags it with the onboard-screen analytics event. Any other id
 * navigates to the login destination. The adapter calls invoke as a one-argument function; invoke
 * casts the argument to CabinItem, passes it to handleCabinClick and returns Unit.INSTANCE.
 */
package app.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.bookingview.CabinItem;
import app.util.AnalyticsEvent;
import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.model.LorlaLio;
import app.util.NullChecks;

public final class CabinClickHandler extends Lambda implements Function1 {
	public final int switchId;
	public final OnBoardFragment fragment;

	public CabinClickHandler(OnBoardFragment fragment, int id) {
		// The arity of 1 matches Function1, the type the adapter's click properties are assigned
		// as.
		super(1);
		this.switchId = id;
		this.fragment = fragment;
	}

	/**
	 * Both branches only null-check item. Case 0 does nothing when the view model has no lorlaLio.
	 */
	public final void handleCabinClick(CabinItem item) {
		int id = this.switchId;
		OnBoardFragment fragment = this.fragment;
		switch (id) {
			case 0:
				NullChecks.checkNotNullParameter("it", item);
				LorlaLio lorlaLio = fragment.getViewModel().getLorlaLio();
				if (lorlaLio != null) {
					fragment.openLorlaLio(lorlaLio, AnalyticsEvent.CABIN_KEY_OPEN_ONBOARD_SCREEN);
					return;
				}
				return;
			default:
				NullChecks.checkNotNullParameter("it", item);
				// The action carries only the destination id and no arguments.
				ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.open_login);
				NavHostFragment.findNavController(fragment).navigate(action);
		}
	}

	@Override
	public final Object invoke(Object obj) {
		// Every branch returns the same constant Unit.INSTANCE after handling the click.
		Unit result = Unit.INSTANCE;
		switch (this.switchId) {
			case 0:
				handleCabinClick((CabinItem) obj);
				return result;
			default:
				handleCabinClick((CabinItem) obj);
				return result;
		}
	}
}
