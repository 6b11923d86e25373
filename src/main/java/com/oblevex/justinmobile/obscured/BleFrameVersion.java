/*
 * Four frame versions, two NFC and two BLE, with no attached data.
 */
package com.oblevex.justinmobile.obscured;

public enum BleFrameVersion {
    VERSION_NFC_1,
    VERSION_NFC_2,
    VERSION_BLE_1,
    VERSION_BLE_2
}
