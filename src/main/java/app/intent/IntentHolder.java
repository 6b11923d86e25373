/*
 * Pairs an Android Intent with a new Transport created for each holder; the intent is set once in
 * the constructor and never changes.
 */
package app.intent;

import android.content.Intent;

import transport.Transport;

public final class IntentHolder {
    public final Intent intent;
    public final Transport transport = new Transport();

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }
}
