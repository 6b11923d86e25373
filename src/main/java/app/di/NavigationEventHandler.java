package app.di;

import android.widget.Toast;

import app.booking2.BookingFetcher;
import app.booking.BookingRepository;
import app.booking.LoggingConsumer;
import app.booking.MappingFunction;
import app.booking2.AuthErrorConsumer;
import app.booking2.AuthResultConsumer;
import app.booking2.BookingNumberData;
import app.booking2.DetailTextModel;
import app.booking2.MainViewModelCallback;
import app.booking2.MainViewModelTask;
import app.databinding.MainActivityBindingBase;
import app.navigation.NavActions;
import com.jallanor.eckeroline.MainActivity;
import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.viewmodel.MainViewModel;

/**
 * kind 0 navigates on a status string, 1 shows a toast, 2 shows the poor-connection dialog, 3
 * opens a menu page, and any other kind asks to confirm a delete.
 */
public final class NavigationEventHandler extends s9.i_2 implements r9.l_2 {
    public final int kind;
    public final MainActivity activity;

    public NavigationEventHandler(MainActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object i(Object obj) {
        f9.l_2 unit = f9.l_2.a;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                // A null or unrecognised status string does nothing.
                if (str != null) {
                    PageDirections directions;
                    c1.y_2 navController;
                    switch (str) {
                        // Both statuses lead to the same page.
                        case "booking_found":
                        case "has_saved_booking":
                            int bookingConstant = Constants.NONE;
                            directions = NavActions.openPage(false, true, 0, null, 13);
                            navController = mainActivity.navController;
                            if (navController == null) {
                                c6.y_2.m0("navController");
                                throw null;
                            }
                            break;
                        case "logged_out":
                            int logoutConstant = Constants.NONE;
                            // Logout navigates first, then calls drawerLayout.c(); a null
                            // navController or binding ends in a throw.
                            c1.a_2 logOutAction = new c1.a_2(R.id.log_out);
                            c1.y_2 logoutNavController = mainActivity.navController;
                            if (logoutNavController == null) {
                                c6.y_2.m0("navController");
                                throw null;
                            }
                            logoutNavController.o(logOutAction);
                            MainActivityBindingBase mainActivityBindingBase = mainActivity.binding;
                            if (mainActivityBindingBase == null) {
                                c6.y_2.m0("binding");
                                throw null;
                            }
                            mainActivityBindingBase.drawerLayout.c();
                            return unit;
                        case "authenticated":
                            int initialValue = MainActivity.INITIAL_VALUE;
                            MainViewModel viewModel = mainActivity.getViewModel();

                            viewModel.getClass();
                            // Both refs start as "" and are shared with the consumers below, which
                            // run later.
                            s9.q resultRef = new s9.q();
                            resultRef.a = "";
                            s9.q errorRef = new s9.q();
                            errorRef.a = "";
                            // searching is raised before the fetch starts.
                            viewModel.searching.c(true);

                            s9.p_2 flagRef = new s9.p_2();
                            BookingRepository bookingRepository = viewModel.bookingRepository;
                            bookingRepository.getClass();
                            m8.f_2 bookings = new BookingFetcher(bookingRepository).fetch().g(new MainViewModelCallback(viewModel, 1));
                            AuthResultConsumer resultConsumer = new AuthResultConsumer(viewModel, resultRef, flagRef, 0);
                            LoggingConsumer emptyConsumer = c6.v0_2.h;
                            o7.a_2 emptyAction = c6.v0_2.g;
                            m8.f_2 mapped = bookings.e(resultConsumer, emptyConsumer, emptyAction, emptyAction).i(MappingFunction.ITEM_ITERABLE).g(new AuthErrorConsumer(1, viewModel, errorRef));
                            MainViewModelTask mainViewModelTask = new MainViewModelTask(viewModel, 1);
                            mapped.getClass();
                            n8.b_2 disposable = mapped.e(emptyConsumer, new androidx.fragment.app.k0_2(4, mainViewModelTask), mainViewModelTask, emptyAction)
                                    .j(new AuthResultConsumer(viewModel, resultRef, flagRef, 1), new AuthErrorConsumer(1, viewModel, errorRef));
                            // The subscription is added to requestSubscriptions rather than
                            // dropped.
                            viewModel.requestSubscriptions.a(disposable);
                            int authConstant = Constants.NONE;
                            // Navigation happens right away, without waiting for the fetch to
                            // finish.
                            directions = NavActions.openPage(true, false, 0, null, 14);
                            navController = mainActivity.navController;
                            if (navController == null) {
                                c6.y_2.m0("navController");
                                throw null;
                            }
                            break;
                        default:
                            return unit;
                    }
                    navController.o(directions);
                }
                return unit;
            case 1:
                Integer num = (Integer) obj;
                c6.y_2.g(num);
                // num is a string resource id; 0 is Toast.LENGTH_SHORT.
                Toast.makeText(mainActivity, num.intValue(), 0).show();
                return unit;
            case 2:
                Boolean bool = (Boolean) obj;
                c6.y_2.g(bool);
                if (bool.booleanValue()) {
                    String string = mainActivity.getString(R.string.poor_internet_connection_title);
                    c6.y_2.i("getString(...)", string);
                    String message = mainActivity.getViewModel().getPoorConnectionDescription();
                    // The default text is used when the view model holds no message.
                    if (message == null) {
                        message = mainActivity.getString(R.string.poor_internet_connection);
                        c6.y_2.i("getString(...)", message);
                    }
                    mainActivity.showPermissionDialog(string, message, new SettingsLauncher(mainActivity, 0), new SettingsLauncher(mainActivity, 1));
                    // Reset to false after the dialog is shown; a false value shows nothing.
                    mainActivity.getViewModel().getPoorConnection().postValue(Boolean.FALSE);
                }
                return unit;
            case 3:
                DetailTextModel detailTextModel = (DetailTextModel) obj;
                c6.y_2.j("menuItem", detailTextModel);
                int menuConstant = Constants.NONE;
                String key = detailTextModel.key;
                // The menu item's enabled flag, number and key are passed straight into the page
                // arguments.
                PageDirections menuDirections = NavActions.openPage(detailTextModel.enabled, false, detailTextModel.number, key, 2);
                c1.y_2 menuNavController = mainActivity.navController;
                if (menuNavController != null) {
                    menuNavController.o(menuDirections);
                    MainActivityBindingBase menuBinding = mainActivity.binding;
                    if (menuBinding == null) {
                        c6.y_2.m0("binding");
                        throw null;
                    } else {
                        menuBinding.drawerLayout.c();
                        return unit;
                    }
                } else {
                    c6.y_2.m0("navController");
                    throw null;
                }
            default:
                BookingNumberData bookingNumberData = (BookingNumberData) obj;
                c6.y_2.j("it", bookingNumberData);
                int deleteValue = MainActivity.INITIAL_VALUE;
                // This only asks for confirmation; nothing is removed here.
                mainActivity.showConfirmDialog("delete", bookingNumberData.bookingNumber);
                return unit;
        }
    }

}
