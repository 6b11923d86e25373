package com.oblevex.justinmobile.obscured;

import com.oblevex.justinmobile.sdk.model.DigitalKey;

import runtime.DecryptResult;

/**
 * Gives a stack its digital key and decryption of incoming data.
 */
public interface KeyProvider {
    DecryptResult decrypt(byte[] data);

    DigitalKey getKey();
}
