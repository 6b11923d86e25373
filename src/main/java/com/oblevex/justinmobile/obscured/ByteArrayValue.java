/*
 * Wraps a byte array as a value. Equality and hashing follow the exact bytes, while ordering reads
 * the bytes as an unsigned big-endian number. toString renders the bytes as uppercase hex.
 */
package com.oblevex.justinmobile.obscured;

import app.util.NullChecks;
import java.util.Arrays;

public final class ByteArrayValue implements Comparable<ByteArrayValue> {

  public byte[] bytes;

  /**
   * Arrays that differ only in leading zero bytes, such as {0, 1} and {1}, compare as 0 here, yet
   * equals tells them apart.
   */
  @Override
  public int compareTo(ByteArrayValue other) {
    NullChecks.checkNotNullParameter("other", other);
    ByteArrayUtils byteArrayUtils = ByteArrayUtils.instance;
    long left = byteArrayUtils.bytesToLongBigEndian(this.bytes);
    long right = byteArrayUtils.bytesToLongBigEndian(other.bytes);
    return left < right ? -1 : left > right ? 1 : 0;
  }

  public final void setBytes(byte[] bytes) {
    NullChecks.checkNotNullParameter("<set-?>", bytes);
    this.bytes = bytes;
  }

  public final byte[] getBytes() {
    return this.bytes;
  }

  public ByteArrayValue(byte[] bytes) {
    NullChecks.checkNotNullParameter("value", bytes);
    this.bytes = bytes;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }
    if (!(o instanceof ByteArrayValue)) {
      return false;
    }
    return Arrays.equals(this.bytes, ((ByteArrayValue) o).bytes);
  }

  /**
   * Starts at 1 and multiplies by 17 for each signed byte, so equal contents hash alike; {1} gives
   * 18.
   */
  @Override
  public int hashCode() {
    byte[] value = this.bytes;
    int length = value.length;
    int hash = 1;
    for (int i = 0; i < length; i++) {
      hash = (hash * 17) + value[i];
    }
    return hash;
  }

  @Override
  public String toString() {
    byte[] value = this.bytes;
    if (value == null) {
      return "";
    }
    return ByteArrayUtils.instance.bytesToHex(value);
  }
}
