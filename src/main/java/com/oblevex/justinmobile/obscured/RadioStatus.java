/*
 * Decodes a single status flags byte into range, link state, message state and one further flag,
 * each read with BitTester by bit index.
 */
package com.oblevex.justinmobile.obscured;

public final class RadioStatus {
    public final byte flags;

    public RadioStatus(byte flags) {

        this.flags = flags;
    }

    public final RadioStatus.Range getRange() {
        return BitTester.INSTANCE.isBitSet(this.flags, 0) ? Range.REMOTE : Range.NEAR;
    }

    /**
     * Bits 4 and 5 select the state: both set gives RF3_LOST, only 4 gives RF3_INI, only 5 gives
     * RF3_LINK and neither gives RF3_OFF. Every combination sets stateIndex to 0 to 3, so the
     * default branch is never taken.
     */
    public final Rf3State getRf3State() {
        byte stateIndex;
        if (BitTester.INSTANCE.isBitSet(this.flags, 4) && BitTester.INSTANCE.isBitSet(this.flags, 5)) {
            stateIndex = 3;
        } else if (BitTester.INSTANCE.isBitSet(this.flags, 4) && !BitTester.INSTANCE.isBitSet(this.flags, 5)) {
            stateIndex = 1;
        } else {
            stateIndex = !BitTester.INSTANCE.isBitSet(this.flags, 4) && !BitTester.INSTANCE.isBitSet(this.flags, 5) ? (byte)0 : (byte)2;
        }
        switch (stateIndex) {
            case 0:
                return RadioStatus.Rf3State.RF3_OFF;
            case 1:
                return RadioStatus.Rf3State.RF3_INI;
            case 2:
                return RadioStatus.Rf3State.RF3_LINK;
            case 3:
                return RadioStatus.Rf3State.RF3_LOST;
            default:
                throw new IllegalStateException("this should never happen!");
        }
    }

    public final MessageState getMessageState() {
        // Bit 2 set reports that messages are waiting.
        return BitTester.INSTANCE.isBitSet(this.flags, 2) ? MessageState.WITH_MESSAGES : MessageState.NO_MESSAGES;
    }

    public final boolean isFlagSet() {
        return BitTester.INSTANCE.isBitSet(this.flags, 1);
    }

    public enum MessageState {
        NO_MESSAGES,
        WITH_MESSAGES;

        MessageState() {
        }
    }

    public enum Rf3State {
        RF3_OFF,
        RF3_INI,
        RF3_LINK,
        RF3_LOST;

        Rf3State() {
        }
    }

    public enum Range {
        NEAR,
        REMOTE;

        Range() {
        }
    }
}
