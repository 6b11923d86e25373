/*
 * Routes a view click to one of eight actions chosen by kind, with target holding the screen or
 * view that the action works on. Kind 0 completes an in-app update, and kinds 1 and 7 build a pay
 * or modify URL for the current booking and open the edit-booking destination. Kinds 2 and 4 call
 * submitSearch on the main view model, and kind 3 forwards to its fragment's view model. Kind 5
 * validates the login form and starts the login request, and kind 6 toggles an expandable layout.
 * Each case casts target to the type it expects, so kind and target must be paired when the
 * listener is built.
 */
package app.di;

import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

import app.booking.DeviceConnectStep;
import app.booking.LoggingConsumer;
import app.booking.SessionContext;
import app.booking.SsoUrlBuilder;
import app.bookingview.LoginChain;
import app.ui.BoardingCardFragment;
import app.ui.OnBoardFragment;
import app.util.Validation;
import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.fragment.BookingLoginFragment;
import com.jallanor.eckeroline.fragment.LorlaLioFragment;
import com.jallanor.eckeroline.fragment.GroupBookingFragment;
import com.jallanor.eckeroline.fragment.LoginFragment;
import com.jallanor.eckeroline.model.LoginRequest;
import com.jallanor.eckeroline.view.ExpandableConstraintLayout;
import com.jallanor.eckeroline.viewmodel.LoginViewModel;
import com.jallanor.eckeroline.viewmodel.MainViewModel;
import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;
import kotlin.text.StringsKt;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = 1;

        // A target whose type does not match the case's cast throws ClassCastException on click.
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                UpdateActivity updateActivity = (UpdateActivity) obj;
                NullChecks.checkNotNullParameter("this$0", updateActivity);
                com.google.android.play.core.appupdate.AppUpdateManager updateManager = updateActivity.appUpdateManager;
                // appUpdateManager must be initialised before the click. Otherwise the
                // uninitialised-property exception is thrown and nothing is completed.
                if (updateManager != null) {
                    // Completes an already downloaded in-app update.
                    updateManager.completeUpdate();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                    throw null;
                }
            case 1:
                BoardingCardFragment boardingCardFragment = (BoardingCardFragment) obj;
                NullChecks.checkNotNullParameter("this$0", boardingCardFragment);
                MainViewModel viewModel = (MainViewModel) boardingCardFragment.viewModel.getValue();
                // bookingNumber must hold a value, because checkNotNull throws on null, so this
                // click needs a booking already loaded into the view model.
                Object bookingNumberValue = viewModel.bookingNumber.get();
                Intrinsics.checkNotNull(bookingNumberValue);
                String payBookingNumber = (String) bookingNumberValue;
                boolean pricesVisible = viewModel.pricesVisible;
                SsoUrlBuilder ssoUrlBuilder = viewModel.getEckeroUrlRepository();
                ssoUrlBuilder.getClass();
                // The path is passed already percent-encoded, with %2F for each slash, together
                // with the booking number and the prices flag. Case 7 calls the same builder with
                // the modify path.
                String payUrl = ssoUrlBuilder.buildUrl("%2Fcustomer%2Fbookings%2Fpay%2Fbooking", payBookingNumber, pricesVisible);
                NullChecks.checkNotNullParameter("url", payUrl);
                androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(boardingCardFragment);
                navController.getClass();
                Bundle bundle = new Bundle();
                bundle.putString("url", payUrl);
                // The URL travels under the bundle key "url", so any rename of that key must also
                // be made wherever the destination reads it.
                navController.navigate(R.id.open_edit_booking_fragment, bundle, null);
                return;
            case 2:
                BookingLoginFragment bookingLoginFragment = (BookingLoginFragment) obj;
                kotlin.reflect.KProperty[] bookingLoginProperties = BookingLoginFragment.propertyReferences;
                NullChecks.checkNotNullParameter("this$0", bookingLoginFragment);
                ((MainViewModel) bookingLoginFragment.viewModel.getValue()).submitSearch();
                bookingLoginFragment.hideKeyboard();
                return;
            case 3:
                LorlaLioFragment lorlaLioFragment = (LorlaLioFragment) obj;
                NullChecks.checkNotNullParameter("this$0", lorlaLioFragment);
                lorlaLioFragment.getViewModel().onButtonClick();
                return;
            case 4:
                GroupBookingFragment groupBookingFragment = (GroupBookingFragment) obj;
                kotlin.reflect.KProperty[] groupBookingProperties = GroupBookingFragment.propertyReferences;
                NullChecks.checkNotNullParameter("this$0", groupBookingFragment);
                ((MainViewModel) groupBookingFragment.viewModel.getValue()).submitSearch();
                return;
            case 5:
                LoginFragment loginFragment = (LoginFragment) obj;
                kotlin.reflect.KProperty[] loginProperties = LoginFragment.propertyReferences;
                NullChecks.checkNotNullParameter("this$0", loginFragment);
                LoginViewModel loginViewModel = (LoginViewModel) loginFragment.viewModel.getValue();
                androidx.databinding.ObservableField<String> email = loginViewModel.username;
                CharSequence charSequence = email.get();
                // messageRes starts as enter_email and switches to invalid_email only when the
                // email is present but fails EMAIL_REGEX. Both errors end up in
                // usernameErrorResourceId below.
                int messageRes = R.string.enter_email;
                // The checks run in order: email present, email format, then password present. The
                // first failure sets one error field and returns. Example: the username "  " is
                // blank, so enter_email is set, while a matching email with a null password sets
                // enter_password.
                if (!(charSequence == null || StringsKt.isBlank(charSequence))) {
                    kotlin.text.Regex emailRegex = Validation.EMAIL_REGEX;
                    Object emailValue = email.get();
                    Intrinsics.checkNotNull(emailValue);
                    String emailText = (String) emailValue;
                    emailRegex.getClass();
                    if (emailRegex.matches(emailText)) {
                        androidx.databinding.ObservableField<String> password = loginViewModel.password;
                        CharSequence passwordChars = password.get();
                        if (!(passwordChars == null || StringsKt.isBlank(passwordChars))) {
                            // isLoading is raised before the request is built and is cleared by
                            // doFinally in the chain below.
                            loginViewModel.isLoading.set(true);
                            Object loginEmailValue = email.get();
                            Intrinsics.checkNotNull(loginEmailValue);
                            String loginEmail = (String) loginEmailValue;
                            Object passwordValue = password.get();
                            Intrinsics.checkNotNull(passwordValue);
                            String passwordText = (String) passwordValue;
                            SessionContext sessionContext = loginViewModel.sessionContext;
                            sessionContext.getClass();
                            LoginRequest loginRequest = new LoginRequest(loginEmail, passwordText);
                            // The login request is subscribed on the io scheduler and observed on
                            // the Android main thread, so the error and loading fields below are
                            // set on the main thread.
                            io.reactivex.rxjava3.core.Single<com.jallanor.eckeroline.model.TokenResponse> loginCall = sessionContext.api.login(loginRequest).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
                            // DeviceConnectStep of kind 2 gets the session context and the entered
                            // email, and it runs on login success before either LoginChain step.
                            DeviceConnectStep deviceConnectStep = new DeviceConnectStep(2, sessionContext, loginEmail);
                            // doOnError and doFinally sit before both LoginChain flatMaps. As a
                            // result, login_error is set only when the login call itself fails,
                            // and isLoading follows the end of that call. Failures in the later
                            // steps reach only ERROR_LOGGER_6.
                            loginCall.doOnSuccess(deviceConnectStep).doOnError(error -> loginViewModel.loginErrorResourceId.set(R.string.login_error)).doFinally(() -> loginViewModel.isLoading.set(false))
                                    .flatMap(new LoginChain(loginViewModel, 0)).flatMap(new LoginChain(loginViewModel, 1)).subscribe(LoggingConsumer.USER_PROFILE_SINK, LoggingConsumer.ERROR_LOGGER_6);
                            return;
                        }
                        loginViewModel.passwordErrorResourceId.set(R.string.enter_password);
                        return;
                    }
                    messageRes = R.string.invalid_email;
                }
                loginViewModel.usernameErrorResourceId.set(messageRes);
                return;
            case 6:
                ExpandableConstraintLayout expandableConstraintLayout = (ExpandableConstraintLayout) obj;
                NullChecks.checkNotNullParameter("$content", expandableConstraintLayout);
                int state = expandableConstraintLayout.state;
                // i stays 1 only for states 2 and 3. Example: state 2 leads to setExpanded(false),
                // while state 0 sets i to 0 and leads to setExpanded(true).
                if (state != 2 && state != 3) {
                    i = 0;
                }
                if (i != 0) {
                    expandableConstraintLayout.setExpanded(false);
                    return;
                } else {
                    expandableConstraintLayout.setExpanded(true);
                    return;
                }
            case 7:
                OnBoardFragment onBoardFragment = (OnBoardFragment) obj;
                NullChecks.checkNotNullParameter("this$0", onBoardFragment);
                MainViewModel onBoardViewModel = onBoardFragment.getViewModel();
                // This mirrors case 1 but uses the modify path. bookingNumber again must be
                // non-null, or checkNotNull throws.
                Object onBoardBookingNumber = onBoardViewModel.bookingNumber.get();
                Intrinsics.checkNotNull(onBoardBookingNumber);
                String bookingNumber = (String) onBoardBookingNumber;
                boolean showPrices = onBoardViewModel.pricesVisible;
                SsoUrlBuilder modifyUrlBuilder = onBoardViewModel.getEckeroUrlRepository();
                modifyUrlBuilder.getClass();
                String modifyUrl = modifyUrlBuilder.buildUrl("%2Fcustomer%2Fbookings%2Fmodify%2Fbooking", bookingNumber, showPrices);
                NullChecks.checkNotNullParameter("url", modifyUrl);
                androidx.navigation.NavController onBoardNavController = androidx.navigation.fragment.NavHostFragment.findNavController(onBoardFragment);
                onBoardNavController.getClass();
                Bundle modifyBundle = new Bundle();
                modifyBundle.putString("url", modifyUrl);
                onBoardNavController.navigate(R.id.open_edit_booking_fragment, modifyBundle, null);
                // Only the modify path logs "add_services"; the pay path does not.
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("add_services", new Bundle());
                return;
            default:
                // Unknown kinds ignore the click.
                return;
        }
    }
}
