/*
 * Value key for a state-machine transition that combines a transition type, an event and a target
 * state. Two keys are equal when all three parts match: event and target are compared with equals
 * and may be null, and the type is compared by reference. hashCode mixes the same three parts, so
 * equal keys hash alike in hash-based collections.
 */
package app.session;

import com.oblevex.justinmobile.obscured.Event;
import com.oblevex.justinmobile.obscured.OperationState;
import com.oblevex.justinmobile.obscured.StateMachine;

public final class TransitionKey {
    public final StateMachine.TransitionType source;
    public final Event event;
    public final OperationState target;

    public TransitionKey(StateMachine.TransitionType source, Event event, OperationState target) {
        this.source = source;
        this.event = event;
        this.target = target;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal;
        if (this == other) {
            equal = true;
        } else if (other != null) {
            Class<?> otherClass = other.getClass();
            Class<?> ownClass = TransitionKey.class;
            // An exact class match; because the class is final, this accepts the same objects as
            // an instanceof test on a non-null value.
            if (otherClass == ownClass) {
                TransitionKey key = (TransitionKey) other;
                Event otherEvent = key.event;
                Event ownEvent = this.event;
                if (ownEvent != null) {
                    if (!ownEvent.equals(otherEvent)) {
                        return false;
                    }
                } else if (otherEvent != null) {
                    return false;
                }

                // The type is compared by reference, so two distinct but equal-valued type objects
                // would not match.
                if (this.source != key.source) {
                    return false;
                }

                OperationState otherTarget = key.target;
                OperationState ownTarget = this.target;
                if (ownTarget != null) {
                    if (!ownTarget.equals(otherTarget)) {
                        return false;
                    }
                } else if (otherTarget != null) {
                    return false;
                }

                equal = true;
            } else {
                equal = false;
            }
        } else {
            equal = false;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        // source must be non-null for hashing; event and target may be null and then count as 0.
        int sourceHash = this.source.hashCode();
        int eventHash = this.event != null ? this.event.hashCode() : 0;
        int targetHash = this.target != null ? this.target.hashCode() : 0;
        // Example: part hashes 1, 2 and 3 give (1*31+2)*31+3 = 33*31+3 = 1026; larger values wrap
        // around in int arithmetic.
        return (sourceHash * 31 + eventHash) * 31 + targetHash;
    }
}
