/*
 * Maps a raw op result to one of three groups. Example: 2 gives ACCEPTED, 1 and 5 give
 * UNKNOWN_RESULT, and any other value, such as 0, 3 or a negative number, gives REJECTED.
 */
package com.oblevex.justinmobile.sdk.common;

/**
 * Groups of the op result a lock reports: 2 opened, other verdicts rejected; 1 (not completed)
 * and 5 (bad key) are neither, so they end as errors.
 */
public final class OpResult {
    public static final OpResult INSTANCE = new OpResult();

    public enum Group {
        ACCEPTED,
        REJECTED,
        UNKNOWN_RESULT
    }

    public Group getGroup(int opResult) {
        if (opResult == 2) {
            return Group.ACCEPTED;
        }
        if (opResult == 1 || opResult == 5) {
            return Group.UNKNOWN_RESULT;
        }
        return Group.REJECTED;
    }
}
