package com.oblevex.justinmobile.obscured;

/**
 * Transformation applied to byte data.
 */
public interface ByteTransform {

    /**
     * Receives the previous result and returns the transformed bytes.
     */
    byte[] apply(byte[] prevResult);
}
