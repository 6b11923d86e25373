/*
 * Starts MainActivity from nothing to cover work done at launch. That work includes retrying a log
 * upload that failed earlier, the in-app update check, and passing push messages on as local
 * broadcasts. The "firebase.storage.dir" system property sends uploads into a temporary folder,
 * and tearDown clears it because properties outlive the test. A pending upload is marked by
 * "log_send_requested" in the "user_storage" preferences, whose value is the path of the log file
 * to send.
 */
package com.jallanor.eckeroline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvoro.internal.push.PushService;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** J19–J21 from the app's start (launcher activity through the Application). */
@RunWith(RobolectricTestRunner.class)
public class AppMiscJobsTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty("firebase.storage.dir");
    }

    private static String pendingLogSend(Context context) {
        return context.getSharedPreferences("user_storage", 0).getString("log_send_requested", null);
    }

    @Test
    public void pendingLogSendIsRetriedAtStartAndClearedOnSuccess() throws Exception {
        System.setProperty("firebase.storage.dir", storage.getRoot().getPath());
        Context context = RuntimeEnvironment.getApplication();
        // Left by an earlier run whose upload failed.
        String logPath = context.getFilesDir() + "/android.log";
        // The log has to exist before launch so the retry has something to send.
        try (FileWriter log = new FileWriter(logPath)) {
            log.write("User's message: the key screen stays white\n");
        }
        // commit writes synchronously, so the pending flag is stored before the activity starts.
        context.getSharedPreferences("user_storage", 0).edit().putString("log_send_requested", logPath).commit();

        // setup runs create, start and resume; idling then runs the work that launch posted to the
        // main looper.
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();

        // Uploads land in the "android" folder under the storage root; exactly one file means the
        // log was sent once.
        File[] uploaded = new File(storage.getRoot(), "android").listFiles();
        assertEquals(1, uploaded.length);
        String sent = new String(Files.readAllBytes(uploaded[0].toPath()));
        assertTrue(sent.contains("User's message: the key screen stays white"));
        // The file-logging tree the Application planted wrote the start's own lines after it.
        assertTrue(sent.contains("trySendLogs()"));
        // A successful upload removes the pending flag.
        assertNull(pendingLogSend(context));
    }

    @Test
    public void failedLogUploadAtStartStaysPending() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String logPath = context.getFilesDir() + "/android.log";
        // The storage folder cannot be made: a plain file stands where it should be.
        System.setProperty("firebase.storage.dir", storage.newFile().getPath());
        context.getSharedPreferences("user_storage", 0).edit().putString("log_send_requested", logPath).commit();

        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();

        // The failed upload leaves the stored path exactly as it was, so the next launch tries
        // again.
        assertEquals(logPath, pendingLogSend(context));
    }

    @Test
    public void availableUpdateStartsTheImmediateFlowAndNoneStartsNothing() {
        ActivityController<MainActivity> withUpdate = Robolectric.buildActivity(MainActivity.class);
        FakeAppUpdateManager update = new FakeAppUpdateManager(withUpdate.get());
        // Offers available version code 2, allowed as an immediate update.
        update.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        // Assigned before setup so the check made during launch uses this manager instead of the
        // activity's own.
        withUpdate.get().appUpdateManager = update;
        withUpdate.setup();
        ShadowLooper.idleMainLooper();
        assertTrue(update.isImmediateFlowVisible());

        // Left to itself the app takes Play's fake, which has no update.
        MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The cast holds only because the default manager is a FakeAppUpdateManager, as the
        // comment above says.
        FakeAppUpdateManager none = (FakeAppUpdateManager) plain.appUpdateManager;
        assertFalse(none.isImmediateFlowVisible());
        assertFalse(none.isConfirmationDialogVisible());
    }

    @Test
    public void pushMessageArrivesAsLocalBroadcastWithItsText() {
        // Launching the activity first makes sure the Application has finished its start-up before
        // the service runs.
        Robolectric.buildActivity(MainActivity.class).setup();
        Context context = RuntimeEnvironment.getApplication();
        List<Intent> received = new ArrayList<>();
        // Collects every intent with the push action, so the count shows how many broadcasts were
        // sent.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.dorvoro.push.message"));
        // create() runs the service's onCreate before it receives a message.
        PushService service = Robolectric.buildService(PushService.class).create().get();

        service.onMessageReceived(new RemoteMessage.Builder("1@fcm.googleapis.com").addData("text", "Boarding starts at 9:15").build());
        // LocalBroadcastManager delivers through a handler on the main looper, so the receiver
        // runs only after this idle.
        ShadowLooper.idleMainLooper();

        assertEquals(1, received.size());
        // The message travels as a Parcelable extra; reading it with the class argument uses the
        // type-checked form of getParcelableExtra.
        RemoteMessage message = received.get(0).getParcelableExtra("message", RemoteMessage.class);
        assertEquals("Boarding starts at 9:15", message.getData().get("text"));
    }
}
