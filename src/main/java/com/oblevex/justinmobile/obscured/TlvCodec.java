/*
 * Encodes and decodes BER-style tag-length-value records. The first tag byte holds a two-bit
 * class, a form bit and a five-bit tag number, and 0x1F there announces a tag number in seven-bit
 * groups. The length is one byte below 0x80, or 0x80 plus a count of following length bytes, and
 * the value follows it. encode turns each Tlv into bytes through the Companion helpers and joins
 * them in list order. decode walks the array from an offset, building one Tlv per record until the
 * data ends or a requested count is reached, and throws IllegalArgumentException on truncated or
 * oversized tags and lengths.
 */
package com.oblevex.justinmobile.obscured;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;

public final class TlvCodec {
    public static final TlvCodec.Companion Companion = new TlvCodec.Companion(null);
    /**
     * Each four-byte mask picks one seven-bit group of a big-endian int: bits 0-6, 7-13, 14-20 and
     * 21-27, so bits above 27 are dropped by every mask.
     */
    public static final List masks = java.util.Arrays.asList(new byte[][]{{0, 0, 0, 127}, {0, 0, 63, -128}, {0, 31, -64, 0},
            {15, -32, 0, 0}});

    public TlvCodec() {
    }

    public static final List getMasks() {
        return masks;
    }

    /**
     * An empty list throws UnsupportedOperationException from the join step rather than returning
     * an empty array.
     */
    public final byte[] encode(List<Tlv> tlvs) {
        NullChecks.checkNotNullParameter("tlvs", tlvs);
        List<byte[]> encodedList = new ArrayList<>(tlvs.size());

        for (Tlv tlv : tlvs) {
            byte[] encodedTag = TlvCodec.Companion.encodeTlv(Companion, tlv);
            byte[] encodedValue = tlv.getValue();

            // Example: a 5-byte value trims to 0x05 and is written as that single byte; a length
            // that trims to the single byte 0xC8 (200) takes the long form 0x81 0xC8; an empty
            // value trims to nothing and is written as 0x00.
            byte[] contentLength = ByteArrayUtils.instance.intToBytes(encodedValue.length);
            contentLength = TlvCodec.Companion.trimZeros(Companion, contentLength);
            byte[] encodedLength;
            if (contentLength.length == 0) {
                encodedLength = new byte[]{0};
            } else if (contentLength.length == 1
                    && Integer.compare(contentLength[0] ^ 0x80000000, 0x80 ^ 0x80000000) < 0) {
                // Unsigned comparison: a single length byte below 0x80 is the short form.
                encodedLength = new byte[]{contentLength[0]};
            } else {
                // The long-form first byte is 0x80 plus the number of length bytes, for example
                // 0x82 for two.
                byte[] prefix = new byte[]{(byte) (128 | contentLength.length)};

                encodedLength = ByteArrayUtils.instance.concatBytes(prefix, contentLength);
            }

            // Each record is laid out as tag, then length, then value, copied back to back.
            byte[] dstTlvArray = TlvCodec.Companion.allocate(Companion,
                    encodedTag.length + encodedLength.length + encodedValue.length);
            System.arraycopy(encodedTag, 0, dstTlvArray, 0, encodedTag.length);
            int tlvArrayIndex = 0 + encodedTag.length;
            System.arraycopy(encodedLength, 0, dstTlvArray, tlvArrayIndex, encodedLength.length);
            System.arraycopy(encodedValue, 0, dstTlvArray, tlvArrayIndex + encodedLength.length, encodedValue.length);

            encodedList.add(dstTlvArray);
        }

        Iterator<byte[]> iterator = encodedList.iterator();
        if (!iterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }

        // Joins the records in list order by growing a copy of the running array, so each step
        // copies everything before it.
        byte[] accumulator = iterator.next();

        while (iterator.hasNext()) {
            byte[] item = iterator.next();
            int accumulatedLength = accumulator.length;
            byte[] joined = Arrays.copyOf(accumulator, accumulatedLength + item.length);
            System.arraycopy(item, 0, joined, accumulatedLength, item.length);
            accumulator = joined;
        }

        return accumulator;
    }

    /**
     * Fills defaults for the omitted arguments: mask bit 2 resets offset to 0, and bit 4 sets
     * maxTlvCount to -1, meaning no limit.
     */
    public static List decode$default(TlvCodec codec, byte[] data, int offset, int maxTlvCount, int mask, Object marker) {
        if ((mask & 2) != 0) {
            offset = 0;
        }

        if ((mask & 4) != 0) {
            maxTlvCount = -1;
        }

        return codec.decode(data, offset, maxTlvCount);
    }

    public final List<Tlv> decode(byte[] data) {
        NullChecks.checkNotNullParameter("data", data);
        return decode$default(this, data, 0, 0, 6, (Object) null);
    }

    public final List<Tlv> decode(byte[] data, int offset) {
        NullChecks.checkNotNullParameter("data", data);
        return decode$default(this, data, offset, 0, 4, (Object) null);
    }

    public final List<Tlv> decode(byte[] data, int offset, int maxTlvCount) {
        NullChecks.checkNotNullParameter("data", data);
        List<Tlv> tlvList = new ArrayList<>();

        // A count of zero or less means no limit; otherwise the loop stops once that many records
        // are collected.
        while (maxTlvCount <= 0 || maxTlvCount != tlvList.size()) {
            kotlin.Pair parseResult;
            kotlin.Pair tlvRequiredInfo;
            kotlin.Pair tagRequiredInfo;
            kotlin.Pair lengthRequiredInfo;
            // Running out of data is the normal end: a not-parsed result breaks the loop and
            // returns what was collected, possibly an empty list.
            if (offset >= data.length) {
                Boolean notParsed = Boolean.FALSE;
                Tlv noTlv = null;
                Integer noBytes = 0;
                tlvRequiredInfo = new kotlin.Pair(noTlv, noBytes);
                parseResult = new kotlin.Pair(notParsed, tlvRequiredInfo);
            } else {
                // First extract the information from the class. Class is the two most significant bits.
                Byte data1 = data[offset];

                TagClass tagClass;
                // The byte is sign-extended before the shift, but the mask keeps only two bits, so
                // cases 0-3 cover every value and the default is unreachable.
                switch ((data1 >> 6) & 3) {
                    case 0:
                        tagClass = TagClass.Universal;
                        break;
                    case 1:
                        tagClass = TagClass.Application;
                        break;
                    case 2:
                        tagClass = TagClass.ContextSpecific;
                        break;
                    case 3:
                        tagClass = TagClass.Private;
                        break;
                    default:
                        throw new IllegalArgumentException("this should never happen.");
                }

                TagClass parsedClass = tagClass;
                // Then parse type. Type is the third most significant bit.
                TagForm parsedType = ((data1 >> 5) & 1) == 0 ? TagForm.Primitive : TagForm.Constructed;
                // Tag is remaining on this first byte (five least significant bits)
                // We start tracking offset from the next byte as this byte is already been processed.
                offset++;
                byte firstByte = (byte) (data1 & 0x1F);

                // A tag of 0x1F means the tag number continues in the following bytes.
                if (firstByte != (byte) 0x1F) {
                    byte[] tagValue = new byte[]{firstByte};
                    Integer tagEnd = offset;
                    tagRequiredInfo = new kotlin.Pair(tagValue, tagEnd);
                } else {

                    ArrayList<Byte> bytesOfTag = new ArrayList<>();

                    while (true) {
                        // At most eight continuation bytes are accepted, and data that ends before
                        // a byte with its high bit clear is rejected.
                        if (offset >= data.length || bytesOfTag.size() >= 8) {
                            throw new IllegalArgumentException("Malformed TLV tag.");
                        }
                        Byte tagByte = data[offset];
                        offset++;
                        // Only the seven low bits carry the tag number; the high bit of the same
                        // byte says whether another tag byte follows.
                        Byte tagPart = (byte) (tagByte & 0x7f);
                        bytesOfTag.add(tagPart);
                        Byte subsequentTagByte = data[offset - 1];
                        boolean hasMoreTagBytes = (subsequentTagByte >> 7 & 1) == 1;

                        if (!hasMoreTagBytes) {
                            byte[] tagBytes = new byte[bytesOfTag.size()];
                            int byteIndex = 0;

                            for (int byteCount = tagBytes.length; byteIndex < byteCount; ++byteIndex) {
                                byte byteTagValue = bytesOfTag.get(byteIndex).byteValue();
                                tagBytes[byteIndex] = byteTagValue;
                            }

                            byte[] newTagValue = tagBytes;
                            Integer tagEnd = offset;
                            tagRequiredInfo = new kotlin.Pair(newTagValue, tagEnd);
                            break;
                        }
                    }
                }
                // The second element is the index just past the tag, not a count, which is why it
                // serves as the position of the first length byte below.
                byte[] parsedTag = (byte[]) tagRequiredInfo.getFirst();
                int tagBytesCount = ((Number) tagRequiredInfo.getSecond()).intValue();

                // Reassemble the tag bytes, last byte shifted least, into one number.
                byte[] bigEndianParsedTag = new byte[parsedTag.length];

                // Byte k from the end is shifted right by k bits before being ORed in, closing the
                // gap left by each dropped high bit; e.g. groups 0x01 0x02 give 0x00 0x02 OR 0x00
                // 0x80, which is 0x0082 = 130 = 1*128+2, if shiftRightBits moves bits across byte
                // boundaries.
                int iterations = parsedTag.length - 1;
                for (int shiftAmount = 0; shiftAmount < parsedTag.length; shiftAmount++) {
                    byte[] intermediate = new byte[parsedTag.length];
                    intermediate[iterations] = parsedTag[iterations];
                    if (bigEndianParsedTag != null) {
                        bigEndianParsedTag = ByteArrayUtils.instance.orBytes(
                                ByteArrayUtils.instance.shiftRightBits(intermediate, shiftAmount), bigEndianParsedTag);
                    } else {
                        bigEndianParsedTag = null;
                    }
                    iterations--;
                }

                // Pad to a power-of-two length before converting to a number.
                int neededPad = (int) (Math.pow(2.0, Math.ceil(Math.log(bigEndianParsedTag.length) / Math.log(2.0))) - bigEndianParsedTag.length);

                // Examples: 3 bytes get one leading zero to make 4, 5 bytes get three to make 8,
                // while 1, 2 and 4 need none; a tag always has at least one byte, so the logarithm
                // never sees zero.
                if (neededPad > 0) {
                    byte[] enlargedArray = new byte[bigEndianParsedTag.length + neededPad];
                    System.arraycopy(bigEndianParsedTag, 0, enlargedArray, neededPad, bigEndianParsedTag.length);
                    bigEndianParsedTag = enlargedArray;
                }

                // Convert back to long.
                long parsedTagInt = ByteArrayUtils.instance.bytesToLongBigEndian(bigEndianParsedTag);
                // We won't process the new byte as the new byte belongs to the length now.
                offset = tagBytesCount + 1;
                // Now tag has been processed
                // If the first length byte is >= 0x80 then the length spans several bytes.
                if (tagBytesCount >= data.length) {
                    // A tag that ends at the last data byte leaves no room for a length byte.
                    throw new IllegalArgumentException("Malformed TLV length.");
                }
                int startsWith = (data[tagBytesCount] & 0x80) == 0 ? 1 : 0;

                if (startsWith != 0) {
                    byte[] requiredLength = new byte[1];
                    requiredLength[0] = (byte) (data[tagBytesCount] & 0x7F);
                    Integer lengthEnd = offset;
                    lengthRequiredInfo = new kotlin.Pair(requiredLength, lengthEnd);
                } else {
                    // | 0x80 is to simulate that lengthByte >= 0x80
                    byte lengthByte = (byte) (data[tagBytesCount] | 0x80);
                    byte lengthToCollectBytesWith = (byte) (lengthByte & 0x7f);
                    // The count must be 1 to 8 and fit in the bytes after the count byte; e.g.
                    // 0x82 needs two more bytes.
                    if (lengthToCollectBytesWith == 0 || lengthToCollectBytesWith > 8
                            || lengthToCollectBytesWith > data.length - offset) {
                        throw new IllegalArgumentException("Malformed TLV length.");
                    }
                    ArrayList<Byte> lengthBytes = new ArrayList<>(lengthToCollectBytesWith);

                    while (lengthToCollectBytesWith > 0) {
                        lengthToCollectBytesWith--;
                        lengthBytes.add(data[offset]);
                        offset++;
                    }

                    byte[] length = new byte[lengthBytes.size()];

                    int lengthIndex = 0;

                    for (int lengthBytesLength = length.length; lengthIndex < lengthBytesLength; ++lengthIndex) {
                        byte lengthByteValue = lengthBytes.get(lengthIndex);
                        length[lengthIndex] = lengthByteValue;
                    }

                    byte[] requiredLength = length;

                    Integer lengthEnd = offset;
                    lengthRequiredInfo = new kotlin.Pair(requiredLength, lengthEnd);
                }

                byte[] parsedLength = (byte[]) lengthRequiredInfo.getFirst();
                int lengthBytesCount = ((Number) lengthRequiredInfo.getSecond()).intValue();
                // MUST care as we PROBABLY don't have 8-byte alignment here.

                int neededPadForLength = (int) (Math.pow(2.0, Math.ceil(Math.log(parsedLength.length) / Math.log(2.0))) - parsedLength.length);
                // Length bytes get the same power-of-two padding as the tag, e.g. three length
                // bytes 0x01 0x00 0x00 become 0x00 0x01 0x00 0x00, which reads as 65536.
                if (neededPadForLength > 0) {
                    byte[] enlargedArray = new byte[parsedLength.length + neededPadForLength];
                    System.arraycopy(parsedLength, 0, enlargedArray, neededPadForLength, parsedLength.length);
                    parsedLength = enlargedArray;
                }

                long parsedLengthLong = ByteArrayUtils.instance.bytesToLongBigEndian(parsedLength);
                // An eight-byte length with its top bit set reads as negative, and any length past
                // the end of the data is rejected before the cast to int.
                if (parsedLengthLong < 0 || parsedLengthLong > data.length - lengthBytesCount) {
                    throw new IllegalArgumentException("Malformed TLV length.");
                }
                int parsedLengthInt = (int) parsedLengthLong;

                // The value starts at the index just past the length bytes.
                byte[] value = java.util.Arrays.copyOfRange(data, lengthBytesCount, lengthBytesCount + parsedLengthInt);

                int endOffset = lengthBytesCount + parsedLengthInt;
                // Offset already sits at that index, so adding this difference moves it to the
                // byte after the value; e.g. data 0x01 0x02 0xAA 0xBB decodes tag 1 with value
                // 0xAA 0xBB and leaves offset 4, ending the loop.
                Integer remainingBytes = endOffset - offset;
                tlvRequiredInfo = new kotlin.Pair(new Tlv(parsedClass, parsedType, parsedTagInt, value), remainingBytes);
                parseResult = new kotlin.Pair(Boolean.TRUE, tlvRequiredInfo);
            }

            boolean parsed = (Boolean) parseResult.getFirst();

            if (!parsed) {
                break;
            }

            kotlin.Pair parsedTlv = (kotlin.Pair) parseResult.getSecond();
            offset += ((Number) parsedTlv.getSecond()).intValue();
            Tlv newTlv = (Tlv) parsedTlv.getFirst();

            if (newTlv != null) {
                tlvList.add(newTlv);
            }
        }

        return tlvList;
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public static final byte[] allocate(TlvCodec.Companion $this, int size) {
            byte[] byteArray = new byte[size];
            java.util.Arrays.fill(byteArray, (byte) 0);
            return byteArray;
        }

        /**
         * Builds the tag bytes: the class code goes into bits 7-6 and the form code into bit 5 of
         * the first byte, ORed in after the tag number is laid out. The tag number is cast to int,
         * so only its low 32 bits are considered.
         */
        public static final byte[] encodeTlv(TlvCodec.Companion $this, Tlv tlv) {
            byte classBits = (byte) (tlv.getTlvClass().getCode() << 6 & 0xC0);
            byte formBits = (byte) (tlv.getContentType().getCode() << 5 & 0x20);
            long tagNumber = tlv.getTag();
            byte[] tagNumberArray = ByteArrayUtils.instance.intToBytes((int) tagNumber);
            byte[] accumulator = new byte[tagNumberArray.length];
            java.util.Arrays.fill(accumulator, (byte) 0);
            int index = 0;

            // Group k is masked out and shifted left by k bits, moving bit 7k to bit 8k so each
            // seven-bit group lands in the low bits of its own byte, assuming shiftLeftBits shifts
            // the whole array as one big-endian number.
            for (int count = tagNumberArray.length; index < count; ++index) {
                byte[] innerMask = (byte[]) TlvCodec.getMasks().get(index);
                byte[] maskedTag = ByteArrayUtils.instance.andBytes(tagNumberArray, innerMask);
                byte shift = (byte) (index);
                byte[] shiftedTag = ByteArrayUtils.instance.shiftLeftBits(maskedTag, shift);
                accumulator = ByteArrayUtils.instance.orBytes(shiftedTag, accumulator);
                if (accumulator == null) {
                    accumulator = null;
                    break;
                }
            }

            Intrinsics.checkNotNull(accumulator);
            // Zero bytes in front are dropped, so a tag of 5 leaves the single byte 0x05.
            byte[] tagNumberBytes = trimTrailingZeros(accumulator);

            byte[] result;

            if (tagNumberBytes.length == 0) {
                // Return 0x00 for the tag.
                result = new byte[1];
                result[0] = (byte) 0;
            } else if (tagNumberBytes.length == 1 && tagNumberBytes[0] <= (byte) 0x1E) {
                // Implies the single byte existing is the tag number
                result = new byte[1];
                // 0x1E is the largest single-byte tag number because 0x1F in those bits is the
                // multi-byte marker.
                result[0] = tagNumberBytes[0];
            } else {
                // We lead these bytes with the %b11111 - so now we need to raise 0x80 for all those tagNumberBytes other than the
                //  last one.
                for (int idx = 0; idx < tagNumberBytes.length - 1; idx++) {
                    byte currentByte = tagNumberBytes[idx];
                    tagNumberBytes[idx] = (byte) (currentByte | 0x80);
                }
                // The last one should NOT have the MSB set, we cannot guarantee this has been taken care of. Reset manually.
                tagNumberBytes[tagNumberBytes.length - 1] = (byte) (tagNumberBytes[tagNumberBytes.length - 1] & 0x7F);
                // Example: tag 31 is one byte above 0x1E, so it is written as 0x1F followed by
                // 0x1F.
                result = NibbleUtilsKt.withPrefixByte((byte) 0x1F, tagNumberBytes);
            }
            // Class and form bits are ORed in last, so they share the first byte with the short
            // tag number or the 0x1F marker; e.g. a class code of 2, form code 1 and tag 5 give
            // 0x80 | 0x20 | 0x05 = 0xA5.
            result[0] |= classBits;
            result[0] |= formBits;

            return result;
        }

        public static final byte[] trimZeros(TlvCodec.Companion $this, byte[] $this$trimZeros) {
            return trimTrailingZeros($this$trimZeros);
        }

        /**
         * Drops the zero bytes at the front of the array up to the first non-zero one, so 00 00 01
         * 2C becomes 01 2C; all-zero or empty input gives an empty array.
         */
        public static byte[] trimTrailingZeros(byte[] $this$trimTrailingZeros) {
            int indexOfFirstNonZeroByte = -1;

            for (int idx = 0; idx < $this$trimTrailingZeros.length; ++idx) {
                if ($this$trimTrailingZeros[idx] != (byte) 0x00) {
                    indexOfFirstNonZeroByte = idx;
                    break;
                }
            }

            // Easy way out - everything is a zero.
            byte[] requiredArray = indexOfFirstNonZeroByte != -1 ? java.util.Arrays.copyOfRange($this$trimTrailingZeros, indexOfFirstNonZeroByte, $this$trimTrailingZeros.length) : new byte[0];

            return requiredArray;
        }
    }

}
