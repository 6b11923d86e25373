/*
 * Builds one of three view models on each get() call, choosing by index and taking every
 * constructor argument from the singleton component's providers. Nothing is cached here, so each
 * get() returns a new view model. The arguments are whatever those DoubleCheck-wrapped providers
 * hold.
 */
package app.di;

import app.booking.BookingRepository;
import app.booking.PreferenceStore;
import app.booking.SessionContext;
import app.booking.SsoUrlBuilder;
import app.booking.TokenStore;
import service.BookingService;
import app.lorlalio.LorlaLioManager;
import app.lorlalio.RemoteMessageProvider;

import com.jallanor.eckeroline.viewmodel.LorlaLioViewModel;
import com.jallanor.eckeroline.viewmodel.LoginViewModel;
import com.jallanor.eckeroline.viewmodel.MainViewModel;
import com.oblevex.justinmobile.sdk.ble.JustinBle;

import dagger.internal.Provider;

public final class SwitchingProvider implements Provider {
    public final SingletonComponentImpl singletonComponent;
    /**
     * Valid values are 0, 1 and 2, as ViewModelFactories passes them; any other index fails only
     * when get() is called.
     */
    public final int index;

    public SwitchingProvider(SingletonComponentImpl singletonComponentImpl, int index) {
        this.singletonComponent = singletonComponentImpl;
        this.index = index;
    }

    // The index selects which view model is created
    @Override
    public final Object get() {
        SingletonComponentImpl singletonComponentImpl = this.singletonComponent;
        switch (this.index) {
            case 0:
                // LorlaLioViewModel's argument comes from providerTen, which
                // SingletonComponentImpl builds from factory index 9.
                return new LorlaLioViewModel((JustinBle) singletonComponentImpl.providerTen.get());
            case 1:
                return new LoginViewModel((SessionContext) singletonComponentImpl.providerFour.get());
            case 2:
                // Arguments are fetched left to right, so the first get() on each of these
                // providers builds its object in that order; providerFour is shared with
                // LoginViewModel.
                return new MainViewModel((BookingRepository) singletonComponentImpl.providerEleven.get(), (SessionContext) singletonComponentImpl.providerFour.get(), (SsoUrlBuilder) singletonComponentImpl.providerTwelve.get(), (PreferenceStore) singletonComponentImpl.providerSix.get(), (TokenStore) singletonComponentImpl.providerFive.get(), (LorlaLioManager) singletonComponentImpl.providerThirteen.get(), (BookingService) singletonComponentImpl.providerFourteen.get(), (RemoteMessageProvider) singletonComponentImpl.providerEight.get());
            default:
                // Thrown with the bad index as its message.
                throw new AssertionError(this.index);
        }
    }
}
