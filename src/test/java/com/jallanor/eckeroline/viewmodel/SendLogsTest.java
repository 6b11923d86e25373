package com.jallanor.eckeroline.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import app.booking.BookingRepository;
import app.booking.PreferenceStore;
import app.booking.SessionContext;
import app.booking.SsoUrlBuilder;
import app.booking.TokenStorage;
import app.lorlalio.LorlaLioManager;
import app.lorlalio.RemoteMessageProvider;

import com.jallanor.eckeroline.db.EckeroDb;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import logging.FileLoggingTree;
import logging.Logger;

import net.ellazo.EckeroLineApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Retrofit;

import service.BookingService;
import timber.log.Timber;

/** J19 as the send-logs dialog does it: the user's message goes into the app's log file, which is uploaded to the storage stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendLogsTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    private EckeroDb db;
    private PreferenceStore prefs;
    private MainViewModel viewModel;
    private String logPath;

    @Before
    public void setUp() {
        System.setProperty("firebase.storage.dir", storage.getRoot().getPath());
        Context context = RuntimeEnvironment.getApplication();
        // As the Application plants it.
        Timber.plant(new FileLoggingTree(context));
        logPath = context.getFilesDir() + "/android.log";
        db = Room.databaseBuilder(context, EckeroDb.class, "eckero-db").allowMainThreadQueries().build();
        EckeroLineApi api = new Retrofit.Builder().baseUrl("http://127.0.0.1:9/v2/").build().create(EckeroLineApi.class);
        TokenStorage tokens = new TokenStorage(context);
        RemoteMessageProvider messages = new RemoteMessageProvider(context);
        prefs = new PreferenceStore(context);
        BookingRepository repository = new BookingRepository(db, api, tokens, messages);
        SessionContext session = new SessionContext(api, tokens, prefs, db, messages);
        viewModel = new MainViewModel(repository, session, new SsoUrlBuilder(tokens, Locale.ENGLISH), prefs, tokens,
                new LorlaLioManager(repository, session, prefs, tokens, db), new BookingService(), messages);
    }

    @After
    public void tearDown() {
        Timber.uprootAll();
        System.clearProperty("firebase.storage.dir");
        db.close();
    }

    @Test
    public void sentLogHoldsTheUsersMessageAndClearsThePendingSend() throws Exception {
        // What the dialog's send button does (SendLogsClickListener).
        Logger.tree.record("User's message: the door of 8123 does not open");
        viewModel.sendLogs(logPath);
        ShadowLooper.idleMainLooper();

        File[] uploaded = new File(storage.getRoot(), "android").listFiles();
        assertEquals(1, uploaded.length);
        assertTrue(uploaded[0].getName().startsWith("android_"));
        assertTrue(new String(Files.readAllBytes(uploaded[0].toPath())).contains("User's message: the door of 8123 does not open"));
        assertNull(prefs.preferences.getString("log_send_requested", null));
    }
}
