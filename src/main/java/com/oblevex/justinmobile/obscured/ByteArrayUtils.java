/*
 * Provides stateless byte-array helpers through the shared instance: big- and little-endian
 * conversion between numbers and bytes, hex formatting, bytewise AND and OR, bit shifts across
 * byte boundaries, rotation, concatenation and stripping of leading zeros. Results are newly
 * allocated, except that rotateBytes returns a one-byte input itself and some methods return null.
 */
package com.oblevex.justinmobile.obscured;

import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class ByteArrayUtils {

  public static final ByteArrayUtils instance = new ByteArrayUtils();

  /**
   * Folds in unsigned bytes, most significant first, so {0x01, 0xFF} gives 0x01FF = 511 and an
   * empty array gives 0. Past eight bytes, the earliest bytes are shifted out of the long.
   */
  public final long bytesToLongBigEndian(byte[] bytes) {
    NullChecks.checkNotNullParameter("byteArray", bytes);
    long result = 0;
    for (byte b : bytes) {
      result = (result << 8) + (((long) b) & 255);
    }
    return result;
  }

  /**
   * Treats the first byte as least significant, so {0xFF, 0x01} gives 511.
   */
  public final long bytesToLongLittleEndian(byte[] bytes) {
    NullChecks.checkNotNullParameter("byteArray", bytes);
    long result = 0;
    int i = 0;
    for (byte b : bytes) {
      result += (((long) b) & 255) << (i * 8);
      i++;
    }
    return result;
  }

  /**
   * Keeps only the low 24 bits in big-endian order, so 0x123456 gives {0x12, 0x34, 0x56}.
   */
  public final byte[] intToBytes3(int value) {
    byte[] result = new byte[3];
    result[2] = (byte) (value & 255);
    result[1] = (byte) ((value >> 8) & 255);
    result[0] = (byte) ((value >> 16) & 255);
    return result;
  }

  public final String byteToHex(byte b) {
    // Masking first makes a negative byte print as two digits, so -1 becomes FF.
    String format = String.format("%02X", b & 255);
    NullChecks.checkNotNullExpressionValue("format(format, *args)", format);
    return format;
  }

  public final byte[] intToBytesLittleEndian(int value) {
    byte[] array = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    NullChecks.checkNotNullExpressionValue("allocate(4).order(Byte\u2026IAN).putInt(n).array()", array);
    return array;
  }

  /**
   * Returns null when the lengths differ; otherwise each output byte is the OR of the two bytes at
   * that index.
   */
  public final byte[] orBytes(byte[] data, byte[] that) {
    NullChecks.checkNotNullParameter("data", data);
    NullChecks.checkNotNullParameter("that", that);
    if (data.length != that.length) {
      return null;
    }
    byte[] result = new byte[data.length];
    int length = data.length;
    for (int i = 0; i < length; i++) {
      result[i] = (byte) (data[i] | that[i]);
    }
    return result;
  }

  public final String bytesToHex(byte[] data) {
    NullChecks.checkNotNullParameter("data", data);
    StringBuilder sb = new StringBuilder();
    for (byte b : data) {
      sb.append(byteToHex(b));
    }
    String hex = sb.toString();
    NullChecks.checkNotNullExpressionValue("sb.toString()", hex);
    return hex;
  }

  /**
   * Shifts the whole array right as one big-endian number and keeps its length. Low bits fall off
   * the end and zeros come in at the front. For example, {0x80, 0x01} by 3 gives {0x10, 0x00}, and
   * {0xAB, 0xCD} by 8 gives {0x00, 0xAB}.
   */
  public final byte[] shiftRightBits(byte[] data, int bits) {
    byte previous;
    byte current;
    NullChecks.checkNotNullParameter("data", data);
    byte[] result = new byte[data.length];
    // For a nonzero multiple of eight the bit part becomes 8, not 0, and the offset below then
    // takes one byte fewer. For example, 16 gives bitShift 8, byteShift 2 and offset 1.
    int bitShift = bits % 8;
    if (bits == 0) {
      bitShift = 0;
    } else if (bitShift == 0) {
      bitShift = 8;
    }
    int byteShift = bits / 8;
    // Each previous byte gives its low bits to the top of the output byte (highMask), and the
    // current byte gives its shifted bits (lowMask). With 3 bits these masks are 0xE0 and 0x1F.
    int carryShift = 8 - bitShift;
    byte lowMask = (byte) ((1 << carryShift) - 1);
    byte highMask = (byte) (~lowMask);
    for (int i = 0; i < byteShift; i++) {
      result[i] = 0;
    }
    // A full-byte bit shift already moves the data by one byte
    int offset = byteShift != 0 && bitShift == 8 ? byteShift - 1 : byteShift;
    int length = data.length;
    for (int i = byteShift; i < length; i++) {
      // Indexes outside the input read as zero, so the first shifted byte takes in only zeros from
      // before the array.
      int sourceIndex = i - offset;
      int previousIndex = sourceIndex - 1;
      if (previousIndex < 0 || previousIndex >= data.length) {
        previous = 0;
      } else {
        previous = data[previousIndex];
      }
      if (sourceIndex < 0 || sourceIndex >= data.length) {
        current = 0;
      } else {
        current = data[sourceIndex];
      }
      result[i] = (byte) ((((previous << carryShift) & highMask) | ((current >> bitShift) & lowMask)) & 255);
    }
    return result;
  }

  public final byte[] prependByte(byte b, byte[] second) {
    NullChecks.checkNotNullParameter("second", second);
    byte[] result = new byte[(second.length + 1)];
    System.arraycopy(second, 0, result, 1, second.length);
    result[0] = b;
    return result;
  }

  public final byte[] intToBytes(int value) {
    byte[] array = ByteBuffer.allocate(4).putInt(value).array();
    NullChecks.checkNotNullExpressionValue("allocate(4).putInt(n).array()", array);
    return array;
  }

  /**
   * A null side yields a copy of the other, and two nulls give null. For example, {1} and {2, 3}
   * give {1, 2, 3}.
   */
  public final byte[] concatBytes(byte[] first, byte[] second) {
    if (first == null) {
      return cloneBytes(second);
    }
    if (second == null) {
      return cloneBytes(first);
    }
    byte[] copyOf = Arrays.copyOf(first, first.length + second.length);
    System.arraycopy(second, 0, copyOf, first.length, second.length);
    return copyOf;
  }

  public final byte[] longToBytes(long value) {
    ByteBuffer buffer = ByteBuffer.allocate(8);
    buffer.putLong(value);
    byte[] array = buffer.array();
    NullChecks.checkNotNullExpressionValue("buffer.array()", array);
    return array;
  }

  public final byte[] cloneBytes(byte[] bytes) {
    if (bytes != null) {
      return bytes.clone();
    }
    return null;
  }

  public final byte[] appendByte(byte[] first, byte b) {
    NullChecks.checkNotNullParameter("first", first);
    int length = first.length;
    byte[] copyOf = Arrays.copyOf(first, length + 1);
    NullChecks.checkNotNullExpressionValue("copyOf(this, newSize)", copyOf);
    copyOf[length] = b;
    return copyOf;
  }

  /**
   * Mirrors shiftRightBits toward the front: high bits are lost and zeros fill from the end. For
   * example, {0x01, 0x80} by 3 gives {0x0C, 0x00}, and {0xAB, 0xCD} by 8 gives {0xCD, 0x00}.
   */
  public final byte[] shiftLeftBits(byte[] data, int bits) {
    byte current;
    byte next;
    Intrinsics.checkNotNull(data);
    byte[] result = new byte[data.length];
    int bitShift = bits % 8;
    if (bits == 0) {
      bitShift = 0;
    } else if (bitShift == 0) {
      bitShift = 8;
    }
    int byteShift = bits / 8;
    // With 3 bits, lowMask 0x07 takes the top bits of the next byte and highMask 0xF8 keeps the
    // shifted current byte.
    byte lowMask = (byte) ((1 << bitShift) - 1);
    byte highMask = (byte) (~lowMask);
    int length = data.length;
    for (int i = 0; i < byteShift; i++) {
      result[(length - i) - 1] = 0;
    }
    // A full-byte bit shift already moves the data by one byte
    int offset = byteShift != 0 && bitShift == 8 ? byteShift - 1 : byteShift;
    for (int i = (data.length - byteShift) - 1; -1 < i; i--) {
      int sourceIndex = i + offset;
      if (sourceIndex < 0 || sourceIndex >= data.length) {
        current = 0;
      } else {
        current = data[sourceIndex];
      }
      int nextIndex = sourceIndex + 1;
      if (nextIndex < 0 || nextIndex >= data.length) {
        next = 0;
      } else {
        next = data[nextIndex];
      }
      result[i] = (byte) ((((next >>> (8 - bitShift)) & lowMask) | ((current << bitShift) & (highMask & 255))) & 255);
    }
    return result;
  }

  /**
   * An empty array gives null, and a one-byte array is returned uncopied. LEFT turns {1, 2, 3}
   * into {2, 3, 1}; any other direction gives {3, 1, 2}.
   */
  public final byte[] rotateBytes(byte[] data, ArrayUtils.Direction direction) {
    byte[] result;
    NullChecks.checkNotNullParameter("arr", data);
    NullChecks.checkNotNullParameter("direction", direction);
    boolean empty = false;
    if (data.length == 0) {
      empty = true;
    }
    if (empty) {
      return null;
    }
    if (data.length == 1) {
      return data;
    }
    if (direction == ArrayUtils.Direction.LEFT) {
      result = new byte[data.length];
      byte first = data[0];
      System.arraycopy(data, 1, result, 0, result.length - 1);
      result[result.length - 1] = first;
    } else {
      result = new byte[data.length];
      byte last = data[data.length - 1];
      System.arraycopy(data, 0, result, 1, result.length - 1);
      result[0] = last;
    }
    return result;
  }

  public final byte[] andBytes(byte[] data, byte[] that) {
    NullChecks.checkNotNullParameter("data", data);
    NullChecks.checkNotNullParameter("that", that);
    if (data.length != that.length) {
      return null;
    }
    byte[] result = new byte[data.length];
    int length = data.length;
    for (int i = 0; i < length; i++) {
      result[i] = (byte) (data[i] & that[i]);
    }
    return result;
  }

  /**
   * Copies from the first nonzero byte, so {0, 0, 5, 6} gives {5, 6}. An empty or all-zero input
   * gives {0}, never an empty array.
   */
  public final byte[] stripLeadingZeros(byte[] input) {
    NullChecks.checkNotNullParameter("input", input);
    int length = input.length;
    int i = 0;
    while (true) {
      if (i >= length) {
        i = -1;
        break;
      } else if (input[i] != 0) {
        break;
      } else {
        i++;
      }
    }
    if (i == -1) {
      return new byte[]{0};
    }
    byte[] result = new byte[(input.length - i)];
    System.arraycopy(input, i, result, 0, result.length);
    return result;
  }
}
