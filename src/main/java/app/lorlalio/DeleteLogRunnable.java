package app.lorlalio;

import io.reactivex.rxjava3.functions.Action;

import logging.Logger;

import support.ArgChecks;

/**
 * Completion action that logs a successful cabin key response deletion. Kind 0 and every other
 * kind differ only in the parameter name checked and the message wording.
 */
public final class DeleteLogRunnable implements Action {

    public final int kind;
    public final String bookingId;

    public DeleteLogRunnable(String str, int kind) {
        this.kind = kind;
        this.bookingId = str;
    }

    @Override
    public final void run() {
        String str = this.bookingId;
        switch (this.kind) {
            case 0:
                ArgChecks.checkParameter("$bookingNumber", str);
                Logger.tree.debug("Deleted cabin key response for " + str + " successfully");
                return;
            default:
                ArgChecks.checkParameter("$bookingCode", str);
                Logger.tree.debug("Deleted the cabin key response for " + str + " successfully");
                return;
        }
    }
}
