/*
 * Checked exception wrapping a Status; its message is status.b, a colon, then status.c or empty
 * text.
 */
package app.status;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status){
        super(status.b + ": " + (status.c == null ? "" : status.c));
        this.status = status;
    }
}
