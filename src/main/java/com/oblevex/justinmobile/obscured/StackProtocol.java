/*
 * Answers the inner commands by looking up tags in the key the provider gives, and for a result,
 * by writing a new tag into that key. Every lookup goes through tag, which throws when the key or
 * the tag is absent.
 */
package com.oblevex.justinmobile.obscured;

import com.oblevex.justinmobile.sdk.model.DigitalKey;

import java.util.Arrays;
import java.util.Collections;

/**
 * Inner command layer carried inside the secure session. The lock (or reader) asks, the phone
 * answers:
 * <ul>
 * <li>{@code 10} get credential: answered {@code TLV(1, key tag 1)};</li>
 * <li>{@code 20 ‖ report} put result: the report ({@code R ‖ TLV(1, audit) ‖ TLV(2, payload)}) is
 * kept as key tag 11, where the stack reads it when the session ends; answered {@code 00}.</li>
 * </ul>
 * The session key Kn is key tag 2.
 */
public class StackProtocol {

    public static final byte GET_CREDENTIAL = 0x10;
    public static final byte PUT_RESULT = 0x20;

    public final StackListener listener;
    public final KeyProvider keyProvider;

    public StackProtocol(StackListener listener, KeyProvider keyProvider) {
        this.listener = listener;
        this.keyProvider = keyProvider;
    }

    public byte[] getKn() {
        return tag(CommandCodes.instance.getDoorKeyTagId()).getBytes();
    }

    public byte[] processData(byte[] data, boolean ciphered) {
        if (data.length == 0) {
            throw new ValidationException("Empty command");
        }
        // Only honoured when the command came in ciphered; a plain 10 falls through to the
        // unknown-command error.
        if (data[0] == GET_CREDENTIAL && ciphered) {
            return TlvKt.encode(Collections.singletonList(new Tlv(1L, tag(CommandCodes.instance.getCredentialTagId()).getBytes())));
        }
        // A bare 20 with no report also falls through to that error. Example: 20 AA BB stores AA
        // BB under the result tag id and answers the single byte 00.
        if (data[0] == PUT_RESULT && data.length > 1) {
            ByteArrayValue resultTag = new ByteArrayValue(CommandCodes.instance.getResultTagId());
            keyProvider.getKey().updateKeyTag(
                    new KeyTag(resultTag, Arrays.copyOfRange(data, 1, data.length)));
            return new byte[]{0};
        }
        throw new ValidationException("Unknown command " + ByteUtilsKt.byteToHex(data[0]));
    }

    /**
     * The message shows the first byte of the id as a signed decimal.
     */
    private KeyTag tag(byte[] id) {
        DigitalKey key = keyProvider.getKey();
        KeyTag tag = key != null ? key.getKeyTag(new ByteArrayValue(id)) : null;
        if (tag == null) {
            throw new StackRuntimeException("Key tag " + id[0] + " missing");
        }
        return tag;
    }
}
