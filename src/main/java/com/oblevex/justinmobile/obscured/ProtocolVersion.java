/*
 * Two BLE protocol versions, with VERSION_BLE_1 declared first and so ordered lower.
 */
package com.oblevex.justinmobile.obscured;

public enum ProtocolVersion {
    VERSION_BLE_1,
    VERSION_BLE_2
}
