/*
 * A checked exception whose message is built from its code. The constructor puts the code in front
 * of the text that describe returns. getErrorCode gives the code back, so callers can branch on it
 * rather than parse the message.
 */
package com.oblevex.justinmobile.sdk.exceptions;

/**
 * Error raised by the SDK, identified by its numeric code.
 */
public class JustinException extends Exception {

    public final int errorCode;

    public JustinException(int errorCode) {
        // Example: 410 gives the message "410: Timeout reached, no lock found", and an unlisted
        // code such as 408 gives "408: Generic error".
        super(errorCode + ": " + describe(errorCode));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public static String describe(int code) {
        // 502 and 505 share one text, so only the code tells them apart.
        switch (code) {
            case 401: return "A Bluetooth operation is already running";
            case 402: return "No valid digital key";
            case 403: return "Bluetooth adapter not available";
            case 404: return "Bluetooth permissions not granted";
            case 405: return "Bluetooth is disabled";
            case 406: return "Connection lost during the operation";
            case 407: return "Event received while the process is not running";
            case 409: return "Lock service not found";
            case 410: return "Timeout reached, no lock found";
            case 412: return "Unsupported lock version";
            case 413: return "Bluetooth stack error";
            case 414: return "Operation not completed by the lock";
            case 416: return "Scan failed";
            case 500: return "Bluetooth service not bound";
            case 501: return "Coarse location permission not granted";
            case 502: return "Location is disabled";
            case 503: return "Host card emulation not supported";
            case 504: return "Fine location permission not granted";
            case 505: return "Location is disabled";
            case 506: return "Bluetooth scan permission not granted";
            case 507: return "Bluetooth connect permission not granted";
            default: return "Generic error";
        }
    }
}
