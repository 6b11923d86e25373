package com.dorvoro.internal.push;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** J21: a push message delivered to the service arrives as a local broadcast. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushServiceTest {
    @Test
    public void receivedMessageIsRebroadcastLocallyWithItsText() {
        Context context = RuntimeEnvironment.getApplication();
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.dorvoro.push.message"));
        PushService service = Robolectric.buildService(PushService.class).create().get();

        service.onMessageReceived(new RemoteMessage.Builder("1@fcm.googleapis.com").addData("text", "Boarding starts at 9:15").build());
        ShadowLooper.idleMainLooper();

        assertEquals(1, received.size());
        RemoteMessage message = received.get(0).getParcelableExtra("message", RemoteMessage.class);
        assertEquals("Boarding starts at 9:15", message.getData().get("text"));
    }
}
