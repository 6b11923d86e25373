/*
 * Pairs a tag id with its raw bytes, both fixed at construction. getData and getBytes return that
 * same array, and getValue renders it as hex. A tag never reports itself replaceable and carries
 * no merge flags.
 */
package com.oblevex.justinmobile.obscured;

import java.util.Collections;
import java.util.List;

/**
 * One tag of a digital key: its one-byte id and its value.
 */
public class KeyTag {

    public enum Flag {
        OVERWRITE_IF_PRESENT
    }

    public final ByteArrayValue tagId;
    public final byte[] data;

    public KeyTag(ByteArrayValue tagId, byte[] data) {
        this.tagId = tagId;
        this.data = data;
    }

    public ByteArrayValue getTagId() {
        return tagId;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getBytes() {
        return data;
    }

    /** The value as upper-case hex. */
    public String getValue() {
        return ByteUtilsKt.bytesToHex(data);
    }

    public boolean isReplaceable() {
        return false;
    }

    public List<Flag> getMergeFlags() {
        return Collections.emptyList();
    }
}
