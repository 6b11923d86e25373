package app.lorlalio;

import io.reactivex.rxjava3.functions.Consumer;

import logging.LogTree;
import logging.Logger;

import support.ArgChecks;

/**
 * The input depends on kind. Kinds 1 and 2 take a Boolean and log the removal of an expired
 * booking. Kind 0 and any other kind take a Throwable and log a deletion error with its stack
 * trace.
 */
public final class KeyDeleteCallback implements Consumer {

    public final int kind;
    public final String bookingId;

    public KeyDeleteCallback(String str, int kind) {
        this.kind = kind;
        this.bookingId = str;
    }

    public final void logRemoval() {
        String str = this.bookingId;
        switch (this.kind) {
            case 1:
                Logger.tree.debug("Removed expired booking: " + str);
                return;
            default:
                Logger.tree.debug("Removed expired booking: " + str);
                return;
        }
    }

    /**
     * Kind 0 and the other kinds differ only in the wording of the error message.
     */
    public final void logDeleteError(Throwable th) {
        int kind = this.kind;
        String str = this.bookingId;
        switch (kind) {
            case 0:
                ArgChecks.checkParameter("it", th);
                LogTree tree = Logger.tree;
                tree.error("Error deleting cabin key response for " + str);
                tree.exception(th);
                return;
            default:
                ArgChecks.checkParameter("it", th);
                LogTree logTree = Logger.tree;
                logTree.error("Error deleting the cabin key response for " + str);
                logTree.exception(th);
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                logDeleteError((Throwable) obj);
                return;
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
