/*
 * Static shortcut to ByteArrayUtils.longToBytes, giving eight big-endian bytes.
 */
package com.oblevex.justinmobile.obscured;

public final class LongBytesKt {

  public static final byte[] longToBytes(long value) {
    return ByteArrayUtils.instance.longToBytes(value);
  }
}
