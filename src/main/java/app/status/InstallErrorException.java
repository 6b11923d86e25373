/*
 * Checked exception for an install failure code, wrapping a Status whose message holds the code
 * and, when known, its description and reference anchor.
 */
package app.status;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Locale;

import app.install.InstallErrors;

public final class InstallErrorException extends StatusException {
    public InstallErrorException(int errorCode) {
        super(new Status(errorCode, String.format(Locale.getDefault(), "Install Error(%d): %s", errorCode, errorString(errorCode))));

        // Java runs super() first, so a zero code is still formatted before being rejected.
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    private static String errorString(int code) {
        String errorTemplate = "https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#";
        HashMap<Integer, String> errorMessages = InstallErrors.errorMessages;
        HashMap<Integer, String> errorConstants;
        // Only codes present in both maps get text; any other code n leaves an empty suffix,
        // giving "Install Error(n): ".
        if (errorMessages.containsKey(code) && (errorConstants = InstallErrors.errorConstants).containsKey(code)) {
            return errorMessages.get(code) + " (" + errorTemplate + errorConstants.get(code) + ")";
        }
        return "";
    }
}
