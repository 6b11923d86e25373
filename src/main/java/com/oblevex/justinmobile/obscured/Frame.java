/*
 * Wraps a raw frame of at least five bytes and reads fixed positions: a two-byte header at 0 and
 * 1, a status byte at 2, and a radio status byte at 4 that decides nearness.
 */
package com.oblevex.justinmobile.obscured;

import com.oblevex.justinmobile.sdk.common.OpenForTesting;

@OpenForTesting
public class Frame  {
    public final byte[] data;

    public RadioStatus getProximity() {
        return new RadioStatus(data[4]);
    }

    public byte getStatusByte() {
        return data[2];
    }

    public boolean isValidHeader() {
        return data[0] == -103 && data[1] == 1;
    }

    public boolean isNear() {
        return getProximity().getRange() == RadioStatus.Range.NEAR;
    }

    public Frame(byte[] data) {
        this.data = data;
        if (data.length < 5) {
            throw new IllegalArgumentException("Invalid data length");
        }
    }
}
