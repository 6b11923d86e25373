/*
 * Holds a digital key's tags, parsed from a hex string, in an insertion-ordered map keyed by tag
 * id and serialized back to hex in that order. isValid requires both the door key tag and the
 * credential tag to be present with hex values. Equality and hashing use only the tag ids, never
 * the tag values.
 */
package com.oblevex.justinmobile.obscured;

import android.text.TextUtils;

import com.oblevex.justinmobile.sdk.common.OpenForTesting;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@OpenForTesting
public abstract class TagContainer {

    public final LinkedHashMap<ByteArrayValue, KeyTag> tags;
    public final byte keyLength;

    public TagContainer(final String hexData) throws JustinException {
        keyLength = 32;
        final byte[] data;
        try {
            data = HexStringsKt.hexToBytes(hexData);
        } catch (IllegalArgumentException exc) {
            // Malformed hex is reported as JustinException 402 instead of
            // IllegalArgumentException.
            throw new JustinException(402);
        }
        tags = new LinkedHashMap<>(DigitalKeyStore.parseTags(data));
    }

    public String buildHexData() {
        return DigitalKeyStore.serializeTags(tags);
    }

    public boolean containsKeyTag(final ByteArrayValue tagId) {
        return tags.containsKey(tagId);
    }

    @Override
    public boolean equals(final Object other) {
        return this == other ||
               other != null && getClass().equals(other.getClass()) && tags.keySet().equals(((TagContainer ) other).tags.keySet());
    }

    public KeyTag getKeyTag(final ByteArrayValue tagId) {
        return tags.get(tagId);
    }

    /**
     * Returns the live map rather than a copy, so changes made through it alter this container.
     */
    public final Map<ByteArrayValue, KeyTag> getKeyTags() {
        return tags;
    }

    public Set<ByteArrayValue> getTagSet() {
        return tags.keySet();
    }

    public Map<ByteArrayValue, KeyTag> getTags() {
        return tags;
    }

    @Override
    public int hashCode() {
        // Folds the id hashes in iteration order as x*17+y, so ids hashing to 2 and 3 give 2*17+3
        // = 37. An empty tag map throws UnsupportedOperationException.
        return tags.keySet().stream().map(Object::hashCode).reduce((x, y) -> x * 17 + y)
                .orElseThrow(() -> new UnsupportedOperationException("Empty collection can't be reduced."));
    }

    public boolean isValid() {
        ByteArrayValue doorKeyTag = new ByteArrayValue(CommandCodes.instance.getDoorKeyTagId());
        ByteArrayValue credentialTag = new ByteArrayValue(CommandCodes.instance.getCredentialTagId());
        return tags.containsKey(doorKeyTag) &&
               !TextUtils.isEmpty(tags.get(doorKeyTag).getValue()) &&
               HexStringsKt.isHex(tags.get(doorKeyTag).getValue()) &&
               tags.get(doorKeyTag).getValue().length() == keyLength &&
               tags.containsKey(credentialTag) &&
               !TextUtils.isEmpty(tags.get(credentialTag).getValue()) &&
               HexStringsKt.isHex(tags.get(credentialTag).getValue());
    }

    public void updateKeyTag(final KeyTag keyTag) {
        // A tag whose id already exists replaces the old one and keeps its original place in
        // iteration order.
        tags.put(keyTag.getTagId(), keyTag);
    }
}
