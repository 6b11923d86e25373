package com.oblevex.justinmobile.sdk.model;

import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;

import com.oblevex.justinmobile.obscured.TagContainer;
import com.oblevex.justinmobile.obscured.KeyTag;
import com.oblevex.justinmobile.obscured.ByteArrayValue;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;

import java.util.List;
import java.util.Set;

/**
 * Digital key built from hexadecimal data.
 */
public class DigitalKey extends TagContainer {

    /**
     * Creates an instance of {@link DigitalKey} using the provided hexadecimal data.
     *
     * @param hexData The hexadecimal representation of the digital key.
     * @throws JustinException If the provided hexadecimal data is invalid or cannot be parsed.
     */
    public DigitalKey(String hexData) throws JustinException {
        super(hexData);
    }

    /**
     * Merges a given digital key into the current instance. Attempts to
     * copy some specific fields. The goal of this method is to update the
     * current digital key with the contents of the given digital key.
     *
     * @param updatedDigitalKey The digital key to merge into the current instance.
     */
    public synchronized DigitalKey merge(DigitalKey updatedDigitalKey) {
        // Null is rejected before any tag is read from either key.
        NullChecks.checkNotNullParameter("updatedDigitalKey", updatedDigitalKey);
        Set<ByteArrayValue> tagIdSet = getTagSet();
        // Removes from the current tags every tag matched by the filter
        tagIdSet.removeIf(
                keyTagRequest -> containsKeyTag(keyTagRequest)
                        && !updatedDigitalKey.containsKeyTag(keyTagRequest)
        );

        // A tag held by both keys takes the incoming version if the current tag is replaceable or
        // the incoming tag carries OVERWRITE_IF_PRESENT. Otherwise the current version stays. Tags
        // missing from the updated key give a null inKeyTag and are left alone.
        for (ByteArrayValue tagId : getTagSet()) {
            KeyTag currentKeyTag = getKeyTag(tagId);
            KeyTag inKeyTag = updatedDigitalKey.getKeyTag(tagId);
            boolean copy = false;

            if (inKeyTag != null) {
                // The tag id comes from this key's own set, so the current tag is expected to
                // exist. The check fails otherwise.
                Intrinsics.checkNotNull(currentKeyTag);
                if (currentKeyTag.isReplaceable()) {
                    copy = true;
                } else {
                    List<KeyTag.Flag> flagsTag = inKeyTag.getMergeFlags();
                    Intrinsics.checkNotNull(flagsTag);

                    // Only the presence of the flag counts. Its position in the list does not
                    // matter.
                    if (flagsTag.lastIndexOf(KeyTag.Flag.OVERWRITE_IF_PRESENT) != -1) {
                        copy = true;
                    }
                }
            }
            if (copy) {
                getKeyTags().put(inKeyTag.getTagId(), inKeyTag);
            }
        }

        // Tags found only in the updated key are added as they are. After this loop every tag of
        // the updated key is present here.
        for (ByteArrayValue tag : updatedDigitalKey.getTagSet()) {
            if (!containsKeyTag(tag)) {
                KeyTag newTag = updatedDigitalKey.getKeyTag(tag);
                Intrinsics.checkNotNull(newTag);
                getKeyTags().put(newTag.getTagId(), newTag);
            }
        }

        // Returns this instance so calls can be chained. The method is synchronized, so concurrent
        // merges into the same key run one after another.
        return this;

    }

}
