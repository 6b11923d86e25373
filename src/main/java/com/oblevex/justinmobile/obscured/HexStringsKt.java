package com.oblevex.justinmobile.obscured;

import app.util.NullChecks;
import kotlin.jvm.internal.StringCompanionObject;

public final class HexStringsKt {

  /**
   *
   * @throws IllegalArgumentException if the hexadecimal string does not have length 2 or 1, or if
   * it contains a non-hexadecimal symbol.
   */
  public static final byte hexToByte(String str) {
    NullChecks.checkNotNullParameter("<this>", str);
    return HexCodec.instance.hexToByte(str);
  }

  /**
   * Always returns an empty string, whatever the receiver is.
   */
  public static final String emptyString(StringCompanionObject receiver) {
    NullChecks.checkNotNullParameter("<this>", receiver);
    return "";
  }

  /**
   * Determine whether the given string describes valid hex data
   */
  public static final boolean isHex(String str) {
    NullChecks.checkNotNullParameter("<this>", str);
    return HexCodec.instance.isHex(str);
  }

  /**
   * Convert the given hex data in string form to bytes.
   */
  public static final byte[] hexToBytes(String str) {
    NullChecks.checkNotNullParameter("<this>", str);
    return HexCodec.hexToBytes(str);
  }

  /**
   * Convert a one- or two-character hex string to a byte.
   */
  public static final byte parseHexByte(String str) {
    NullChecks.checkNotNullParameter("<this>", str);
    return HexCodec.instance.hexToByte(str);
  }
}
