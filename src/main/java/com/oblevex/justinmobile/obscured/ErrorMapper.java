package com.oblevex.justinmobile.obscured;

import com.oblevex.justinmobile.sdk.exceptions.JustinException;

/**
 * Maps a numeric error code to a JustinException code.
 */
public final class ErrorMapper {
    public static final ErrorMapper INSTANCE = new ErrorMapper();

    /**
     * 1 gives 414, 5 gives 402, and null or any other value gives 400.
     */
    public final JustinException toException(Integer errorCode) {
        return new JustinException(
                errorCode == null || errorCode != 1 ?
                        errorCode == null || errorCode != 5 ? 400 : 402 :
                        414
        );
    }
}
