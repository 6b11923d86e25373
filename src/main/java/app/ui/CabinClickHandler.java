package app.ui;

import app.booking2.CabinItem;
import app.di.Constants;
import app.util.AnalyticsEvent;
import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.model.LorlaLio;

/**
 * switchId chooses the action: 0 opens the loaded cabin key, any other value opens login.
 */
public final class CabinClickHandler extends s9.i_2 implements r9.l_2 {
	public final int switchId;
	public final OnBoardFragment fragment;

	public CabinClickHandler(OnBoardFragment fragment, int id) {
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
				c6.y_2.j("it", item);
				x9.e_2[] properties = OnBoardFragment.bindingDelegates;
				LorlaLio lorlaLio = fragment.getViewModel().lorlaLio;
				if (lorlaLio != null) {
					fragment.openLorlaLio(lorlaLio, AnalyticsEvent.CABIN_KEY_OPEN_ONBOARD_SCREEN);
					return;
				}
				return;
			default:
				c6.y_2.j("it", item);
				int none = Constants.NONE;
				c1.a_2 action = new c1.a_2(R.id.open_login);
				ma.m_2.s(fragment).o(action);
		}
	}

	@Override
	public final Object i(Object obj) {
		// Every branch returns the same constant f9.l_2.a after handling the click.
		f9.l_2 result = f9.l_2.a;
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
