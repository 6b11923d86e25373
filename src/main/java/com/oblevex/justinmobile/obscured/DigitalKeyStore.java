/*
 * Holds the key in use and the unlocking mode as static state. Converts key bytes into a map of
 * tags, and a tag map back into hex.
 */
package com.oblevex.justinmobile.obscured;

import com.oblevex.justinmobile.sdk.common.UnlockingMode;
import com.oblevex.justinmobile.sdk.model.DigitalKey;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Key blob layout and the key in use.
 * <p>
 * A digital key's hex data is a list of BER-TLVs ({@link TlvCodec}), one per key tag, in any class
 * (the backend writes the Private class, C1, C2, ...); the tag number is the tag id:
 * tag 1 = the credential the phone presents to the lock (opaque here), tag 2 = the 16-byte AES key,
 * tag 11 = the lock's op-result report after a "0200" session.
 */
public final class DigitalKeyStore {

    public static final DigitalKeyStore INSTANCE = new DigitalKeyStore();

    public static DigitalKey currentKey;
    /**
     * Until save runs, the mode is STANDARD_MODE and currentKey is null.
     */
    public static UnlockingMode unlockingMode = UnlockingMode.STANDARD_MODE;

    public static Map<ByteArrayValue, KeyTag> parseTags(byte[] data) {
        // Keeps the blob's tag order; a repeated tag replaces the earlier value but keeps its
        // first position.
        LinkedHashMap<ByteArrayValue, KeyTag> tags = new LinkedHashMap<>();
        for (Tlv tlv : TlvKt.decode(data, 0, -1)) {
            // Only the tag's low byte becomes the id, so serializeTags writes tags back in the
            // range 0..255.
            ByteArrayValue tagId = new ByteArrayValue(new byte[]{(byte) tlv.getTag()});
            tags.put(tagId, new KeyTag(tagId, tlv.getValue()));
        }
        return tags;
    }

    public static String serializeTags(Map<ByteArrayValue, KeyTag> tags) {
        List<Tlv> list = new ArrayList<>();
        for (KeyTag tag : tags.values()) {
            // Masking turns the id byte back into 0..255, so a tag id above 127 is not written as
            // a negative number.
            list.add(new Tlv(tag.getTagId().getBytes()[0] & 0xFF, tag.getData()));
        }
        return ByteUtilsKt.bytesToHex(TlvKt.encode(list));
    }

    /** Keeps the key and the mode for the exchange that follows. */
    public synchronized void save(DigitalKey key, UnlockingMode mode) {
        currentKey = key;
        unlockingMode = mode;
    }

    /** Merges a key the lock wrote back into the key in use. */
    public static synchronized void update(DigitalKey key) {
        // With no key in use, the written-back key is taken as it is; otherwise merge combines it
        // with the current one.
        currentKey = currentKey != null ? currentKey.merge(key) : key;
    }
}
