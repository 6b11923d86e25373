/*
 * An RxJava mapping step for login, whose behaviour is chosen by kind. Kind 0 takes a token
 * response, logs a Firebase login event and returns a user profile request on the IO scheduler
 * that registers the device on success and logs errors. Any other kind takes the profile response
 * and returns a request that turns on push contact for the user, observed on the main thread. Both
 * branches read the bearer header from the view model's session context at the moment apply runs.
 */
package app.bookingview;

import android.os.Bundle;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import com.jallanor.eckeroline.model.TokenResponse;
import com.jallanor.eckeroline.model.UserProfileResponse;
import com.jallanor.eckeroline.viewmodel.LoginViewModel;
import io.reactivex.rxjava3.functions.Function;
import app.booking.DeviceRegistrar;
import app.booking.LoggingConsumer;
import app.booking.SessionContext;
import kotlin.Pair;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.util.NullChecks;
import kotlin.collections.MapsKt;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.Map;

public final class LoginChain implements Function {
    public final int kind;
    public final LoginViewModel viewModel;

    public LoginChain(LoginViewModel loginViewModel, int i) {
        this.kind = i;
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind is fixed at construction; any value other than 0 falls to the profile-update
        // branch.
        switch (this.kind) {
            case 0:
                TokenResponse tokenResponse = (TokenResponse) obj;
                NullChecks.checkNotNullParameter("it", tokenResponse);
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("login", new Bundle());
                SessionContext sessionContext = this.viewModel.sessionContext;
                return sessionContext.api.getUserProfile(sessionContext.getBearerHeader()).subscribeOn(Schedulers.io()).doOnSuccess(new DeviceRegistrar(sessionContext, 0)).doOnError(LoggingConsumer.ERROR_LOGGER);
            default:
                UserProfileResponse userProfileResponse = (UserProfileResponse) obj;
                NullChecks.checkNotNullParameter("it", userProfileResponse);
                SessionContext session = this.viewModel.sessionContext;
                String bearerHeader = session.getBearerHeader();
                // The update body is a single-entry map that sets contactByPush to true.
                Map mapOf = MapsKt.mapOf(new Pair("contactByPush", Boolean.TRUE));
                return session.api.updateUserProfile(bearerHeader, mapOf).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
