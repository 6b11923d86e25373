/*
 * Turns MainActivity events into navigation, toasts and dialogs, with kind choosing how the
 * incoming value is read. Kind 0 maps a status string to a page or to the logout action, and kind
 * 1 shows a toast. Kind 2 shows the poor-connection dialog, and kind 3 opens the page for a drawer
 * menu item. Any other kind asks to confirm deleting a booking. Branches that navigate need the
 * activity's navController, and some also its binding, to be initialised, or they throw.
 */
package app.di;

import android.widget.Toast;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.bookingview.BookingNumberData;
import app.bookingview.DetailTextModel;
import app.databinding.MainActivityBindingBase;
import app.navigation.NavActions;
import com.jallanor.eckeroline.MainActivity;
import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.viewmodel.MainViewModel;
import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;

public final class NavigationEventHandler extends Lambda implements Function1 {
    public final int kind;
    public final MainActivity activity;

    public NavigationEventHandler(MainActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                String status = (String) obj;
                // A null status is skipped before the switch, since switching on a null String
                // throws NullPointerException.
                if (status != null) {
                    NavDirections directions;
                    NavController navController;
                    switch (status) {
                        case "booking_found":
                        case "has_saved_booking":
                            // Both statuses open the same page with identical arguments.
                            // directions and navController are set here and used for navigation
                            // after the switch.
                            directions = NavActions.openPage(false, true, 0, null, 13);
                            navController = mainActivity.navController;
                            if (navController == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("navController");
                                throw null;
                            }
                            break;
                        case "logged_out":
                            // Logout navigates first, then calls drawerLayout.closeDrawers(); a null
                            // navController or binding ends in a throw.
                            ActionOnlyNavDirections logOutAction = new ActionOnlyNavDirections(R.id.log_out);
                            NavController logoutNavController = mainActivity.navController;
                            if (logoutNavController == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("navController");
                                throw null;
                            }
                            logoutNavController.navigate(logOutAction);
                            MainActivityBindingBase mainActivityBindingBase = mainActivity.binding;
                            if (mainActivityBindingBase == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            mainActivityBindingBase.drawerLayout.closeDrawers();
                            return unit;
                        case "authenticated":
                            MainViewModel viewModel = mainActivity.getViewModel();

                            // The signed-in user's bookings are fetched (BookingListingResource).
                            viewModel.syncBookings();
                            // syncBookings is called before the page opens, and the first two
                            // flags are swapped compared with the booking-status case.
                            directions = NavActions.openPage(true, false, 0, null, 14);
                            navController = mainActivity.navController;
                            if (navController == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("navController");
                                throw null;
                            }
                            break;
                        default:
                            // Unlisted statuses leave navigation unchanged.
                            return unit;
                    }
                    navController.navigate(directions);
                }
                return unit;
            case 1:
                Integer num = (Integer) obj;
                Intrinsics.checkNotNull(num);
                // The Integer is passed as a string resource id, not as text.
                Toast.makeText(mainActivity, num.intValue(), 0).show();
                return unit;
            case 2:
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNull(bool);
                // false is ignored, so only a true value opens the dialog.
                if (bool.booleanValue()) {
                    String string = mainActivity.getString(R.string.poor_internet_connection_title);
                    NullChecks.checkNotNullExpressionValue("getString(...)", string);
                    String message = mainActivity.getViewModel().getPoorConnectionDescription();
                    // The view model's description is used first, and the generic
                    // poor_internet_connection text is used only when it returns null.
                    if (message == null) {
                        message = mainActivity.getString(R.string.poor_internet_connection);
                        NullChecks.checkNotNullExpressionValue("getString(...)", message);
                    }
                    // SettingsLauncher kind 0 opens the Wi-Fi settings and kind 1 posts false to
                    // poorConnection; they are passed as the dialog's two callbacks.
                    mainActivity.showPermissionDialog(string, message, new SettingsLauncher(mainActivity, 0), new SettingsLauncher(mainActivity, 1));
                    // Posting false right after the dialog is shown resets the trigger, so the
                    // next value delivered is false and this branch stays idle until true is
                    // posted again.
                    mainActivity.getViewModel().getPoorConnection().postValue(Boolean.FALSE);
                }
                return unit;
            case 3:
                DetailTextModel detailTextModel = (DetailTextModel) obj;
                NullChecks.checkNotNullParameter("menuItem", detailTextModel);
                String key = detailTextModel.key;
                // The menu item's enabled flag, number and key are passed to openPage. Navigation
                // happens before the drawer closes, and both steps need initialised fields.
                NavDirections menuDirections = NavActions.openPage(detailTextModel.enabled, false, detailTextModel.number, key, 2);
                NavController menuNavController = mainActivity.navController;
                if (menuNavController != null) {
                    menuNavController.navigate(menuDirections);
                    MainActivityBindingBase menuBinding = mainActivity.binding;
                    if (menuBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        menuBinding.drawerLayout.closeDrawers();
                        return unit;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            default:
                BookingNumberData bookingNumberData = (BookingNumberData) obj;
                NullChecks.checkNotNullParameter("it", bookingNumberData);
                // This branch removes nothing itself; it passes the "delete" tag and the booking
                // number to showConfirmDialog.
                mainActivity.showConfirmDialog("delete", bookingNumberData.bookingNumber);
                return unit;
        }
    }

}
