/*
 * Checks that a screen extending UpdateActivity offers a flexible update whose download finished
 * before the screen opened. The test puts Play's FakeAppUpdateManager into the activity before
 * setup and drives it from available, through accepted, to a completed download. It then creates
 * the activity, idles the main looper and finds the downloaded message and install action by their
 * text.
 */
package app.di;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.jallanor.eckeroline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** J20 on the activity every screen extends: Play's fake manager stands in for the Play Store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateActivityTest {
    /**
     * A minimal concrete screen; NewInstanceFactory builds its view models without the app's
     * injected factory.
     */
    public static class Screen extends UpdateActivity {
        @Override
        public ViewModelProvider.Factory createViewModelFactory() {
            return new ViewModelProvider.NewInstanceFactory();
        }
    }

    @Test
    public void downloadedFlexibleUpdateIsOfferedAndItsActionCompletesIt() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class);
        FakeAppUpdateManager fake = new FakeAppUpdateManager(controller.get());
        // Set before controller.setup(), so the activity's lifecycle already sees the fake;
        // assertSame later shows it was kept, not replaced.
        controller.get().appUpdateManager = fake;
        // Downloaded in the background after an earlier visit accepted a flexible update.
        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        AppUpdateInfo info = fake.getAppUpdateInfo().getResult();
        fake.startUpdateFlow(info, controller.get(), AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE));
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();

        Screen screen = controller.setup().get();
        // Runs tasks posted during setup before the view tree is searched.
        ShadowLooper.idleMainLooper();
        assertSame(fake, screen.appUpdateManager);
        View action = find(screen.findViewById(android.R.id.content), screen.getString(R.string.update_install));
        assertTrue(find(screen.findViewById(android.R.id.content), screen.getString(R.string.update_downloaded)) != null);
        // The splash assertion holds only once the action has asked the manager to complete the
        // update.
        action.performClick();

        assertTrue(fake.isInstallSplashScreenVisible());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text, ignoring case.
     * It gives null if none matches, which would make performClick throw NullPointerException.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
