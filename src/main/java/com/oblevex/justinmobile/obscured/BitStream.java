/*
 * Treats a copied byte array as a sequence of bits addressed by one shared cursor, position, which
 * seek sets and read and write advance. read copies bits from the stream into a ByteValue buffer,
 * and write copies bits from a byte buffer into the stream. Both walk source and target one bit at
 * a time and stop at the end of the stream, so the stream never grows.
 */
package com.oblevex.justinmobile.obscured;

import androidx.annotation.NonNull;

/**
 * Bit-level reader and writer over a byte array; positions are counted in bits, most significant bit first.
 */
public final class BitStream {
    /**
     * Valid from 0 to getSizeInBits(); at or past the end, read and write move nothing and leave
     * position unchanged.
     */
    public int position;
    /**
     * Holds one int per source byte; negative bytes stay sign-extended until a write masks the
     * touched entry to 0..255, and only the low 8 bits are ever tested.
     */
    @NonNull
    private final int[] bits;

    public enum SeekOrigin {
        SET,
        CUR,
        END
    }

    public final int getSizeInBits() {
        return (this.bits.length * 8);
    }

    /**
     * No bounds are applied; for example, on a 4-byte stream seek(-3, END) gives 29.
     */
    public final int seek(int offset, @NonNull SeekOrigin origin) {
        switch (origin) {
            case SET:
                this.position = offset;
                break;
            case CUR:
                this.position = this.position + offset;
                break;
            case END:
                this.position = getSizeInBits() + offset;
                break;
        }
        return this.position;
    }

    /**
     * offset is in bits relative to position, and bits land in buffer starting at bit 7 of
     * buffer[0]; every slot touched must already hold a non-null ByteValue, since its value is
     * read. For example, position 0, offset 4 and count 8 read stream bits 4 to 11 into buffer[0],
     * return 8 and leave position at 12.
     */
    public final int read(@NonNull ByteValue[] buffer, int offset, int count) {
        int bitPosition = this.position + offset;
        int sourceIndex = bitPosition >> 3;
        int sourceBit = bitPosition - (sourceIndex << 3);
        int targetIndex = 0;
        int targetBit = 0;
        while (bitPosition < this.position + offset + count && bitPosition < getSizeInBits()) {
            if ((this.bits[sourceIndex] & (1 << (7 - ((byte) sourceBit)))) != 0) {
                buffer[targetIndex] = new ByteValue((buffer[targetIndex].value | (1 << (7 - targetBit))) & 255);
            } else {
                // (-1) - mask equals ~mask, so this clears only the target bit.
                buffer[targetIndex] = new ByteValue((buffer[targetIndex].value & ((-1) - (1 << (7 - ((byte) targetBit))))) & 255);
            }
            bitPosition++;
            if (sourceBit == 7) {
                sourceIndex++;
                sourceBit = 0;
            } else {
                sourceBit++;
            }
            if (targetBit == 7) {
                targetIndex++;
                targetBit = 0;
            } else {
                targetBit++;
            }
        }
        // Fewer than count when the end of the stream stopped the loop.
        int bitsRead = (bitPosition - this.position) - offset;
        this.position = bitPosition;
        return bitsRead;
    }

    /**
     * Unlike read, offset here is a bit offset into buffer, and writing starts at position itself;
     * the end of the stream can cut the copy short, and the number of bits written is not
     * returned.
     */
    public final void write(@NonNull byte[] buffer, int offset, int count) {
        int bitPosition = this.position;
        int sourceIndex = offset >> 3;
        int sourceBit = offset - (sourceIndex << 3);
        int targetIndex = bitPosition >> 3;
        int targetBit = bitPosition - (targetIndex << 3);
        while (bitPosition < this.position + count && bitPosition < getSizeInBits()) {
            if ((buffer[sourceIndex] & (1 << (7 - ((byte) sourceBit)))) != 0) {
                this.bits[targetIndex] = (this.bits[targetIndex] | (1 << (7 - ((byte) targetBit)))) & 255;
            } else {
                this.bits[targetIndex] = (this.bits[targetIndex] & ((-1) - (1 << (7 - ((byte) targetBit))))) & 255;
            }
            bitPosition++;
            if (targetBit == 7) {
                targetIndex++;
                targetBit = 0;
            } else {
                targetBit++;
            }
            if (sourceBit == 7) {
                sourceIndex++;
                sourceBit = 0;
            } else {
                sourceBit++;
            }
        }
        this.position = bitPosition;
    }

    /**
     * The values are copied, so later changes to sourceArray do not affect the stream.
     */
    public BitStream(@NonNull byte[] sourceArray) {
        this.bits = new int[sourceArray.length];
        int length = sourceArray.length;
        for (int i = 0; i < length; i++) {
            this.bits[i] = sourceArray[i];
        }
        this.position = 0;
    }

    public final int getPosition() {
        return this.position;
    }
}
