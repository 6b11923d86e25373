/*
 * Holds fixed BLE UUID strings and, when the class loads, turns the primary UUID into raw bytes by
 * dropping its dashes and parsing the 32 remaining hex digits into 16 bytes.
 */
package com.oblevex.justinmobile.obscured;


public final class BleUuids {

  public static final String primaryUuid = "B6E60001-E2E3-BC82-4C72-929D0D29CA17";
  public static final String secondaryUuid = "B6E60002-E2E3-BC82-4C72-929D0D29CA17";
  public static final String tertiaryUuid = "B6E60003-E2E3-BC82-4C72-929D0D29CA17";

  public static final String descriptorUuid = "00002902-0000-1000-8000-00805F9B34FB";

  public static final BleUuids instance = new BleUuids();

  public static final byte[] primaryUuidBytes;

  static {
    primaryUuidBytes = HexStringsKt.hexToBytes(primaryUuid.replace("-", ""));
  }

  public final byte[] getPrimaryUuidBytes() {
    return primaryUuidBytes;
  }

}
