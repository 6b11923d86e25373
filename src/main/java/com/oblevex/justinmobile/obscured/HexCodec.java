package com.oblevex.justinmobile.obscured;

import app.util.NullChecks;
import java.nio.charset.Charset;

public final class HexCodec {

  public static final HexCodec instance = new HexCodec();

  /**
   *
   * Convert the given hexadecimal string to a byte, assuming it is either a two character string,
   * describing the byte using big endian format, or a single character string, where the leading
   * nibble in the byte is just zero.
   *
   * @param hexData a hexadecimal string describing the byte value to be returned
   * @return the byte described by the hexadecimal string
   * @throws IllegalArgumentException if the hexadecimal string does not have length 2 or 1, or if it contains a non-hexadecimal symbol.
   */
  public final byte hexToByte(String hexData) {
    NullChecks.checkNotNullParameter("hexData", hexData);
    int length = hexData.length();
    // A one-character string is a single low nibble: "A" gives 0x0A. With two characters, the
    // first is the high nibble.
    if (length != 1 && length != 2) {
      throw new IllegalArgumentException(
          "Hex string must have length 1 or 2 in order to convert to byte");
    } else if (length == 1) {
      return (byte) (hexDigitValue(hexData.charAt(0), 0) & 255);
    } else {
      return (byte) (((hexDigitValue(hexData.charAt(0), 0) << 4) | hexDigitValue(hexData.charAt(1), 1)) & 255);
    }
  }

  /**
   * Character.digit accepts both upper and lower case. The index is used only in the error
   * message.
   */
  public static int hexDigitValue(char c, int index) {
    int digit = Character.digit(c, 16);
    if (digit != -1) {
      return digit;
    }
    throw new IllegalArgumentException("Illegal hexadecimal character " + c + " at index " + index);
  }

  /**
   * The hex text must be valid hex bytes; invalid UTF-8 sequences decode to the replacement
   * character, not an error.
   */
  public final String hexToUtf8(String str) {
    NullChecks.checkNotNullParameter("hexString", str);
    byte[] bytes = hexToBytes(str);
    Charset charset = Charset.forName("UTF-8");
    NullChecks.checkNotNullExpressionValue("forName(\"UTF-8\")", charset);
    return new String(bytes, charset);
  }

  public final boolean isNotHex(String str) {
    NullChecks.checkNotNullParameter("s", str);
    return !isHex(str);
  }

  /**
   * Determine whether the given string describes valid hex data.
   */
  public final boolean isHex(String hexData) {
    NullChecks.checkNotNullParameter("hexData", hexData);
    boolean valid = false;
    try {
      // Strings of up to two characters go through hexToByte, so "" is false while the odd-length
      // "A" is true. Longer strings must have even length.
      if (hexData.length() <= 2) {
        hexToByte(hexData);
      } else {
        hexToBytes(hexData);
      }
      valid = true;
    } catch (Exception e) {
    }
    return valid;
  }

  /**
   * Convert the given hex data in string form to bytes.
   *
   * @throws IllegalArgumentException if the string is empty, has an odd length or contains a
   * non-hexadecimal symbol.
   */
  public static final byte[] hexToBytes(String hexData) {
    NullChecks.checkNotNullParameter("hexData", hexData);
    char[] charArray = hexData.toCharArray();
    NullChecks.checkNotNullExpressionValue("this as java.lang.String).toCharArray()", charArray);
    int length = charArray.length;
    if (length != 0) {
      if ((length & 1) == 0) {
        byte[] result = new byte[(length >> 1)];
        int i = 0;
        int out = 0;
        while (i < length) {
          // Each pair is read high nibble first; the error index is the character position in the
          // string.
          int high = hexDigitValue(charArray[i], i) << 4;
          i++;
          int value = high | hexDigitValue(charArray[i], i);
          i++;
          result[out] = (byte) (value & 255);
          out++;
        }
        return result;
      }
      throw new IllegalArgumentException("Odd number of characters.");
    }
    throw new IllegalArgumentException("Empty hex data.");
  }
}
