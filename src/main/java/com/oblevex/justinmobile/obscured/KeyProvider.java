/*
 * Gives a session its digital key and a decrypt step returning two byte arrays.
 */
package com.oblevex.justinmobile.obscured;

import com.oblevex.justinmobile.sdk.model.DigitalKey;

import kotlin.Pair;

public interface KeyProvider {
    Pair<byte[], byte[]> decrypt(byte[] data);

    DigitalKey getKey();
}
