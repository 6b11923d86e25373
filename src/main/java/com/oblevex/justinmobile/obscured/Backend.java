/*
 * Two backend kinds, BLE and HCE, with no data or behaviour attached.
 */
package com.oblevex.justinmobile.obscured;

public enum Backend {
    BLE,
    HCE
}
