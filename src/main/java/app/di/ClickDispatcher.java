package app.di;

import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.booking.DeviceConnectStep;
import app.booking.LoggingConsumer;
import app.booking.SessionContext;
import app.booking.SsoUrlBuilder;
import app.booking2.LoginChain;
import app.input.content.ActionRunner;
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

/**
 * One listener shared by many screens. kind picks the case, and target must be of the type that
 * case casts to, or the click throws ClassCastException.
 */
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

        Object obj = this.target;
        switch (this.kind) {
            case 0:
                UpdateActivity updateActivity = (UpdateActivity) obj;
                c6.y_2.j("this$0", updateActivity);
                c5.f_2 updateManager = updateActivity.appUpdateManager;
                // appUpdateManager must be set before the click; if it is null, the code ends in a
                // throw.
                if (updateManager != null) {
                    // Completes an already downloaded in-app update.
                    String packageName = updateManager.c.getPackageName();
                    c5.l_2 updateService = updateManager.a;
                    d5.o_2 connection = updateService.a;
                    // With no connection, nothing is posted, so the update is not completed.
                    if (connection == null) {
                        c5.l_2.c();
                    } else {
                        Object[] formatArgs = {packageName};
                        c5.l_2.e.e("completeUpdate(%s)", formatArgs);
                        x3.j_2 taskSource = new x3.j_2();
                        c5.h_2 completeRequest = new c5.h_2(updateService, taskSource, taskSource, packageName, 1);
                        // The complete request is wrapped again with the connection and posted
                        // through connection.a(), so it runs there rather than on the click
                        // thread.
                        c5.h_2 postedRequest = new c5.h_2(connection, taskSource, taskSource, completeRequest, 2);
                        connection.a().post(postedRequest);
                    }
                    return;
                } else {
                    c6.y_2.m0("appUpdateManager");
                    throw null;
                }
            case 1:
                BoardingCardFragment boardingCardFragment = (BoardingCardFragment) obj;
                x9.e_2[] boardingProperties = BoardingCardFragment.bindingProperties;
                c6.y_2.j("this$0", boardingCardFragment);
                int payConstant = Constants.NONE;
                MainViewModel viewModel = (MainViewModel) boardingCardFragment.viewModel.getValue();
                // bookingNumber must already hold a String; the cast fails otherwise.
                Object bookingNumberValue = viewModel.bookingNumber.b;
                c6.y_2.g(bookingNumberValue);
                String str = (String) bookingNumberValue;
                boolean z = viewModel.pricesVisible;
                SsoUrlBuilder ssoUrlBuilder = viewModel.urlRepository;
                ssoUrlBuilder.getClass();
                // The path is passed URL-encoded ("%2F" for "/"), and buildUrl receives it as is.
                String payUrl = ssoUrlBuilder.buildUrl("%2Fcustomer%2Fbookings%2Fpay%2Fbooking", str, z);
                c6.y_2.j("url", payUrl);
                c1.y_2 navController = ma.m_2.s(boardingCardFragment);
                navController.getClass();
                Bundle bundle = new Bundle();
                bundle.putString("url", payUrl);
                // Pay and modify open the same destination; only the "url" argument differs.
                navController.m(R.id.open_edit_booking_fragment, bundle, null);
                return;
            case 2:
                BookingLoginFragment bookingLoginFragment = (BookingLoginFragment) obj;
                x9.e_2[] bookingLoginProperties = BookingLoginFragment.propertyReferences;
                c6.y_2.j("this$0", bookingLoginFragment);
                ((MainViewModel) bookingLoginFragment.viewModel.getValue()).submitSearch();
                // The keyboard is hidden only after the search has been submitted.
                bookingLoginFragment.hideKeyboard();
                return;
            case 3:
                LorlaLioFragment lorlaLioFragment = (LorlaLioFragment) obj;
                x9.e_2[] lorlaLioProperties = LorlaLioFragment.bindingProperties;
                c6.y_2.j("this$0", lorlaLioFragment);
                lorlaLioFragment.getViewModel().onButtonClick();
                return;
            case 4:
                GroupBookingFragment groupBookingFragment = (GroupBookingFragment) obj;
                x9.e_2[] groupBookingProperties = GroupBookingFragment.propertyReferences;
                c6.y_2.j("this$0", groupBookingFragment);
                ((MainViewModel) groupBookingFragment.viewModel.getValue()).submitSearch();
                return;
            case 5:
                LoginFragment loginFragment = (LoginFragment) obj;
                x9.e_2[] loginProperties = LoginFragment.propertyReferences;
                c6.y_2.j("this$0", loginFragment);
                LoginViewModel loginViewModel = (LoginViewModel) loginFragment.viewModel.getValue();
                androidx.databinding.i_2 email = loginViewModel.email;
                CharSequence charSequence = (CharSequence) email.b;
                // Checks run in order: empty email, malformed email, empty password. Only the
                // first failing check is reported, and only as one error.
                int messageRes = R.string.enter_email;
                if (!(charSequence == null || z9.i_2.R(charSequence))) {
                    z9.d_2 emailRegex = Validation.EMAIL_REGEX;
                    Object emailValue = email.b;
                    c6.y_2.g(emailValue);
                    String emailText = (String) emailValue;
                    emailRegex.getClass();
                    // matches() requires the whole email to fit the pattern, not just a part of
                    // it.
                    if (emailRegex.a.matcher(emailText).matches()) {
                        androidx.databinding.i_2 password = loginViewModel.password;
                        CharSequence passwordChars = (CharSequence) password.b;
                        if (!(passwordChars == null || z9.i_2.R(passwordChars))) {
                            // The loading flag is raised before the request is built, while all
                            // inputs are already valid.
                            loginViewModel.loadingFlag.c(true);
                            Object loginEmailValue = email.b;
                            c6.y_2.g(loginEmailValue);
                            String loginEmail = (String) loginEmailValue;
                            Object passwordValue = password.b;
                            c6.y_2.g(passwordValue);
                            String passwordText = (String) passwordValue;
                            SessionContext sessionContext = loginViewModel.sessionContext;
                            sessionContext.getClass();
                            LoginRequest loginRequest = new LoginRequest(loginEmail, passwordText);
                            // The login call is followed by DeviceConnectStep with the same email,
                            // then the two LoginChain steps; the result goes to USER_PROFILE_SINK
                            // and errors go to ERROR_LOGGER_6.
                            y8.j_2 loginCall = sessionContext.api.login(loginRequest).i(c9.e_2.b).e(l8.c_2.a());
                            DeviceConnectStep deviceConnectStep = new DeviceConnectStep(2, sessionContext, loginEmail);
                            y8.d_2 connectedCall = new y8.d_2(loginCall, deviceConnectStep, 2);
                            y8.d_2 trackedCall = new y8.d_2(connectedCall, new androidx.fragment.app.k0_2(3, loginViewModel), 0);
                            x8.x_2 finishedCall = new x8.x_2(trackedCall, 2, new ActionRunner(7, loginViewModel));
                            y8.g_2 firstStep = new y8.g_2(finishedCall, new LoginChain(loginViewModel, 0), 0);
                            new y8.g_2(firstStep, new LoginChain(loginViewModel, 1), 0).f(LoggingConsumer.USER_PROFILE_SINK, LoggingConsumer.ERROR_LOGGER_6);
                            return;
                        }
                        // This password error is set only when the email has already passed both
                        // checks.
                        loginViewModel.passwordError.c(R.string.enter_password);
                        return;
                    }
                    // A non-matching email replaces the default enter_email message.
                    messageRes = R.string.invalid_email;
                }
                loginViewModel.emailError.c(messageRes);
                return;
            case 6:
                ExpandableConstraintLayout expandableConstraintLayout = (ExpandableConstraintLayout) obj;
                x9.e_2[] contentDelegates = OnBoardFragment.bindingDelegates;
                c6.y_2.j("$content", expandableConstraintLayout);
                int state = expandableConstraintLayout.state;
                // State 2 or 3 makes the click collapse the layout; any other state expands it.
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
                x9.e_2[] onBoardDelegates = OnBoardFragment.bindingDelegates;
                c6.y_2.j("this$0", onBoardFragment);
                int modifyConstant = Constants.NONE;
                MainViewModel onBoardViewModel = onBoardFragment.getViewModel();
                Object onBoardBookingNumber = onBoardViewModel.bookingNumber.b;
                c6.y_2.g(onBoardBookingNumber);
                String bookingNumber = (String) onBoardBookingNumber;
                boolean showPrices = onBoardViewModel.pricesVisible;
                SsoUrlBuilder modifyUrlBuilder = onBoardViewModel.urlRepository;
                modifyUrlBuilder.getClass();
                String modifyUrl = modifyUrlBuilder.buildUrl("%2Fcustomer%2Fbookings%2Fmodify%2Fbooking", bookingNumber, showPrices);
                c6.y_2.j("url", modifyUrl);
                c1.y_2 onBoardNavController = ma.m_2.s(onBoardFragment);
                onBoardNavController.getClass();
                Bundle modifyBundle = new Bundle();
                modifyBundle.putString("url", modifyUrl);
                onBoardNavController.m(R.id.open_edit_booking_fragment, modifyBundle, null);
                // Only the modify path calls n5.a_2 with "add_services"; the pay path does not.
                n5.a_2.a().a(new Bundle(), "add_services");
                return;
            case 8:
                com.google.android.material.datepicker.l_2 picker = (com.google.android.material.datepicker.l_2) obj;
                int pickerConstant = com.google.android.material.datepicker.l_2.M0;
                // This case always throws after e0(), so it never returns normally.
                picker.e0();
                throw null;
            case 9:
                y4.c_2 clearTextDelegate = (y4.c_2) obj;
                EditText editText = clearTextDelegate.i;
                // With no field attached, the click does nothing.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.q();
                    return;
                }
                return;
            case 10:
                ((y4.j_2) obj).u();
                return;
            default:
                y4.t_2 passwordDelegate = (y4.t_2) obj;
                TextView textView = passwordDelegate.f;
                if (textView != null) {
                    // The cursor position is saved before the toggle and restored afterwards; -1
                    // (no selection) is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView currentField = passwordDelegate.f;
                    // A masked field is unmasked, and any other field gets masked.
                    if (!(currentField != null && (currentField.getTransformationMethod() instanceof PasswordTransformationMethod))) {
                        i = 0;
                    }
                    passwordDelegate.f.setTransformationMethod(i != 0 ? null : PasswordTransformationMethod.getInstance());
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd);
                    }
                    passwordDelegate.q();
                    return;
                }
                return;
        }
    }
}
