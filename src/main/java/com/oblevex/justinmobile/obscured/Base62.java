/*
 * Encodes bytes as text over a 62-character alphabet by reading six bits per symbol from a
 * BitStream, and decodes such text back. Six-bit values 60 to 63 have no single character, so
 * their leading five bits are written as the escape symbol at index 60 (11110) or 61 (11111), and
 * the sixth bit starts the next symbol. A final group shorter than six bits is written as its
 * plain value, and decode uses that symbol to complete the last byte.
 */
package com.oblevex.justinmobile.obscured;

public final class Base62 {
    public static final Base62 INSTANCE = new Base62();

    public final String encode(byte[] rawData) {
        StringBuffer sb = new StringBuffer();
        BitStream stream = new BitStream(rawData);
        // Each char allow us to represent 6 bits - max of 256, cannot be devided by 6, so we need
        //  special padding beyond neatly divisible 3-byte chunks.
        ByteValue[] chunk = new ByteValue[1];

        while (true) {
            chunk[0] = new ByteValue(0);
            java.util.Arrays.fill(chunk, new ByteValue(0));
            // The shifts below take b.value >> 2 as a full six-bit symbol, so the read bits sit at
            // the top of the byte.
            int read = stream.read(chunk, 0, 6);
            ByteValue b = chunk[0];

            boolean isPartialBlock = read != 6;
            if (read == 0) {
                break;
            }

            String map = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
            if (isPartialBlock) {
                // Example with no escapes: two input bytes give symbols for bits 0-5 and 6-11,
                // then read is 4, and shifting the top four bits down by 4 gives a value from 0 to
                // 15.
                char originalBits = map.charAt(b.value >> (8 - read));
                sb.append(originalBits);
                break;
            }

            byte paddingMap = (byte) (b.value >> 3);

            if (paddingMap == 31) {
                sb.append(map.charAt(61));
                // The escape symbols stand for five bits only, so step back one bit.
                stream.seek(-1, BitStream.SeekOrigin.CUR);
            } else if (paddingMap == 30) {
                sb.append(map.charAt(60));
                stream.seek(-1, BitStream.SeekOrigin.CUR);
            } else {
                char c = map.charAt(b.value >> 2);
                sb.append(c);
            }
        }

        return sb.toString();
    }

    public final byte[] decode(String base62String) {
        String sourceSubString = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        byte symbolPadding = (byte)61;

        byte blockPadding = (byte)60;
        byte[] result;

        BitStream bs = new BitStream(new byte[base62String.length() * 6 / 8]);
        if (base62String.length() == 0) {
            result = new byte[0];
        } else {
            int i = 0;

            for(int length = base62String.length(); i < length; ++i) {
                if (!sourceSubString.contains(base62String.subSequence(i, i + 1))) {
                    result = new byte[0];
                    return result;
                }
            }

            i = 0;

            for(int length = base62String.length(); i < length; ++i) {
                int readSymbol = sourceSubString.indexOf(base62String.charAt(i));
                if (readSymbol == -1) {
                    result = new byte[0];
                    return result;
                }

                // The last symbol only completes the current byte: with 12 bits written, 4 are
                // missing, so the symbol must be below 16 and is shifted so its four bits lead the
                // byte. Text whose bits already end on a byte boundary, including any
                // one-character string, or whose last symbol has more bits than are missing,
                // decodes to an empty array.
                if (i == base62String.length() - 1) {
                    int bsPosition = bs.getPosition() % 8;
                    if (bsPosition == 0) {
                        return new byte[0];
                    }

                    int numRequiredBits = 8 - bsPosition;


                        if (readSymbol >> numRequiredBits > 0) {
                            return new byte[0];
                        }

                        bs.write(new byte[] {(byte)(readSymbol << bsPosition)}, 0, numRequiredBits);
                    }
                else if (readSymbol == blockPadding) {
                    // Five bits 11110
                    bs.write(new byte[] {(byte) 0xF0}, 0, 5);
                } else if (readSymbol == symbolPadding) {
                    // Five bits 11111
                    bs.write(new byte[] {(byte) 0xF8}, 0, 5);
                } else {
                    // Offset 2 skips the two unused high bits of the symbol byte and writes its
                    // low six bits.
                    bs.write(new byte[] {(byte)readSymbol}, 2, 6);
                }
            }

            // Only whole bytes are returned, and the count comes from the final bit position.
            int decodedBytesCount = bs.getPosition() / 8;

            ByteValue[] decodedChars = new ByteValue[decodedBytesCount];

            for(int index = 0; index < decodedBytesCount; ++index) {
                decodedChars[index] = new ByteValue(0);
            }

            // Reset the position back to the beginning.
            bs.seek(0, BitStream.SeekOrigin.SET);

            java.util.Arrays.fill(decodedChars, new ByteValue(0));
            bs.read(decodedChars, 0, decodedBytesCount * 8);

            byte[] processedBytes = new byte[decodedBytesCount];

            for(int index = 0; index < decodedBytesCount; ++index) {
                processedBytes[index] = (byte) decodedChars[index].value;
            }

            result = processedBytes;
        }

        return result;
    }

}
