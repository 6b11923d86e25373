/*
 * Completion action that only logs the successful deletion of a stored cabin key response for the
 * given booking. Kind 0, which LorlaLioManager.onConnectFailed uses, and every other kind differ
 * only in the parameter name checked and in the wording of the message.
 */
package app.lorlalio;

import io.reactivex.rxjava3.functions.Action;

import timber.log.Timber;

import app.util.NullChecks;

public final class DeleteLogRunnable implements Action {

    public final int kind;
    public final String bookingId;

    public DeleteLogRunnable(String bookingId, int kind) {
        this.kind = kind;
        this.bookingId = bookingId;
    }

    @Override
    public final void run() {
        String bookingId = this.bookingId;
        switch (this.kind) {
            case 0:
                NullChecks.checkNotNullParameter("$bookingNumber", bookingId);
                Timber.d("Deleted cabin key response for " + bookingId + " successfully");
                return;
            default:
                NullChecks.checkNotNullParameter("$bookingCode", bookingId);
                Timber.d("Deleted the cabin key response for " + bookingId + " successfully");
                return;
        }
    }
}
