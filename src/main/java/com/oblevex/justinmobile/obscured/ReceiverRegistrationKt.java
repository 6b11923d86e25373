/*
 * Registers a broadcast receiver, picking the call by platform level.
 */
package com.oblevex.justinmobile.obscured;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import app.util.NullChecks;
import androidx.core.content.ContextCompat;

public final class ReceiverRegistrationKt {

  public static final Intent registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
    NullChecks.checkNotNullParameter("<this>", context);
    // From API 33 the receiver is registered as not exported, so broadcasts from other apps do not
    // reach it. Older levels use the plain Context call.
    if (Build.VERSION.SDK_INT >= 33) {
      return ContextCompat.registerReceiver(context, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
    return context.registerReceiver(broadcastReceiver, intentFilter);
  }
}
