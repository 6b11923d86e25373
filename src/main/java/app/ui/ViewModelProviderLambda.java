package app.ui;

import androidx.lifecycle.b1_2;

import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Wraps a provider function. switchId chooses whether its result is returned as b1_2 or as a List.
 */
public final class ViewModelProviderLambda extends s9.i_2 implements r9.a_2 {
	public final int switchId;
	public final r9.a_2 provider;

	public ViewModelProviderLambda(r9.a_2 function0, int id) {
		super(0);
		this.switchId = id;
		this.provider = function0;
	}

	@Override
	public final Object b() {
		int id = this.switchId;
		r9.a_2 provider = this.provider;
		// A non-zero id returns the provider's List. If the provider throws
		// SSLPeerUnverifiedException, Collections.EMPTY_LIST is returned instead.
		switch (id) {
			case 0:
				return (b1_2) provider.b();
			default:
				List list;
				try {
					// lets the compiler accept the checked catch below
					if (false) {
						throw (SSLPeerUnverifiedException) null;
					}
					list = (List) provider.b();
				} catch (SSLPeerUnverifiedException ignored) {
					list = Collections.EMPTY_LIST;
				}
				return list;
		}
	}
}
