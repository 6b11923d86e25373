/*
 * Consumer for the outcome of deleting or expiring stored bookings, which only writes to the
 * Timber log. Kind 0 and kinds 3 and above take a Throwable and log it as a deletion error. Kinds
 * 1 and 2 take a Boolean, ignore its value and log the booking as removed.
 */
package app.lorlalio;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

import app.util.NullChecks;

public final class KeyDeleteCallback implements Consumer {

    public final int kind;
    public final String bookingId;

    public KeyDeleteCallback(String bookingId, int kind) {
        this.kind = kind;
        this.bookingId = bookingId;
    }

    /**
     * Logs the same message for every kind; the switch makes no difference here.
     */
    public final void logRemoval() {
        String bookingId = this.bookingId;
        switch (this.kind) {
            case 1:
                Timber.d("Removed expired booking: " + bookingId);
                return;
            default:
                Timber.d("Removed expired booking: " + bookingId);
                return;
        }
    }

    /**
     * Writes the message line first and then the throwable itself, as two separate error entries.
     */
    public final void logDeleteError(Throwable error) {
        int kind = this.kind;
        String bookingId = this.bookingId;
        switch (kind) {
            case 0:
                NullChecks.checkNotNullParameter("it", error);
                Timber.Forest tree = Timber.Forest;
                tree.e("Error deleting cabin key response for " + bookingId);
                tree.e(error);
                return;
            default:
                NullChecks.checkNotNullParameter("it", error);
                Timber.Forest logTree = Timber.Forest;
                logTree.e("Error deleting the cabin key response for " + bookingId);
                logTree.e(error);
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                logDeleteError((Throwable) obj);
                return;
            // The Boolean is unboxed only as part of the cast; a null throws NullPointerException,
            // and any other value is ignored.
            case 1:
                ((Boolean) obj).booleanValue();
                logRemoval();
                return;
            case 2:
                ((Boolean) obj).booleanValue();
                logRemoval();
                return;
            default:
                logDeleteError((Throwable) obj);
                return;
        }
    }
}
