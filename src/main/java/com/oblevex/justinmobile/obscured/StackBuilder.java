/*
 * Static factories only. from and start both create a new JobBuilder at the given initial state,
 * and from and on both create a new TransitionBuilder for the given event, so each pair is
 * interchangeable.
 */
package com.oblevex.justinmobile.obscured;

/**
 * The spellings of {@link JobBuilder} used by the stacks.
 */
public final class StackBuilder {

    private StackBuilder() {
    }

    public static JobBuilder<Operation> from(OperationState initialState) {
        return new JobBuilder<>(initialState);
    }

    public static JobBuilder<Operation> start(OperationState initialState) {
        return new JobBuilder<>(initialState);
    }

    public static JobBuilder.TransitionBuilder from(Event event) {
        return new JobBuilder.TransitionBuilder(event);
    }

    public static JobBuilder.TransitionBuilder on(Event event) {
        return new JobBuilder.TransitionBuilder(event);
    }
}
