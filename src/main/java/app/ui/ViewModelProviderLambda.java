package app.ui;

import androidx.lifecycle.b1_2;

import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps a provider function. switchId chooses whether its result is returned as b1_2 or as a List.
 */
public final class ViewModelProviderLambda extends Lambda implements Function0 {
	public final int switchId;
	public final Function0 provider;

	public ViewModelProviderLambda(Function0 function0, int id) {
		super(0);
		this.switchId = id;
		this.provider = function0;
	}

	@Override
	public final Object invoke() {
		int id = this.switchId;
		Function0 provider = this.provider;
		// A non-zero id returns the provider's List. If the provider throws
		// SSLPeerUnverifiedException, Collections.EMPTY_LIST is returned instead.
		switch (id) {
			case 0:
				return (b1_2) provider.invoke();
			default:
				List list;
				try {
					// lets the compiler accept the checked catch below
					if (false) {
						throw (SSLPeerUnverifiedException) null;
					}
					list = (List) provider.invoke();
				} catch (SSLPeerUnverifiedException ignored) {
					list = Collections.EMPTY_LIST;
				}
				return list;
		}
	}
}
