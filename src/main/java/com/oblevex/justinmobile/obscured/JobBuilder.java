/*
 * Assembles an OperationController state machine around an initial state. on or from(Event) yields
 * a TransitionBuilder, which creates a Transition to a target state: local marks it local, and to,
 * goTo, moveTo, endAt and external do not. The build, transitions, withTransitions and chain
 * methods stamp each Transition's source state with the controller's current state, then add the
 * transitions to the single shared controller. chain returns the builder for further additions,
 * and build(DefaultAction) finishes by attaching a default action.
 */
package com.oblevex.justinmobile.obscured;

import java.util.Collection;

public class JobBuilder<C extends Operation> {
    /**
     * Shared by every build call, so transitions accumulate on this one controller.
     */
    public final OperationController<C> controller;

    public JobBuilder(OperationState initialState) {
        controller = new OperationController<>(initialState);
    }

    public static TransitionBuilder on(Event event) {
        return new TransitionBuilder(event);
    }

    public static TransitionBuilder from(Event event) {
        return new TransitionBuilder(event);
    }

    /**
     * This overload takes a state, unlike from(Event), and returns a new builder rather than a
     * TransitionBuilder.
     */
    public static JobBuilder<Operation> from(OperationState initialState) {
        return new JobBuilder<>(initialState);
    }

    public OperationController<C> transitions(Transition... transitions) {
        return build(false, transitions);
    }

    public OperationController<C> withTransitions(Transition... transitions) {
        return build(false, transitions);
    }

    /** Adds transitions from the initial state; finish with build(DefaultAction). */
    public JobBuilder<C> chain(Transition... transitions) {
        build(false, transitions);
        return this;
    }

    public OperationController<C> build(DefaultAction defaultAction) {
        return controller.withDefault(defaultAction);
    }

    public static <C extends Operation> JobBuilder<C> of(OperationState initialState) {
        return new JobBuilder<>(initialState);
    }

    /**
     * Unlike build, create adds the transitions as given without setting their source state.
     */
    public static <C extends Operation> OperationController<C> create(
            OperationState initialState,
            Collection<Transition> transitions,
            boolean markNextAsFinal
    ) {
        OperationController<C> cControllerClass = new OperationController<>(initialState);
        cControllerClass.addTransitions(transitions, markNextAsFinal);
        return cControllerClass;
    }

    public <C1 extends Operation> OperationController<C1> build(boolean markNextAsFinal, Transition... transitions) {
        for (Transition transition : transitions) {
            // The source state is whatever the controller reports at this moment, before the
            // transitions are added.
            transition.setStateFrom(controller.getState());
        }
        controller.addTransitions(java.util.Arrays.asList(transitions), markNextAsFinal);
        // The cast is unchecked; the same controller is returned under whatever type parameter the
        // caller names.
        return (OperationController<C1>) controller;
    }

    public <C1 extends Operation> OperationController<C1> build(Transition... transitions) {
        return build(false, transitions);
    }

    public static class TransitionBuilder {
        public final Event event;

        public TransitionBuilder(Event event) {
            this.event = event;
        }

        /**
         * The third Transition argument is true only here; external passes false.
         */
        public Transition local(OperationState toState) {
            return new Transition(
                    event,
                    toState,
                    true
            );
        }

        public Transition to(OperationState toState) {
            // to, goTo, moveTo and endAt all delegate to external.
            return external(toState);
        }

        public Transition goTo(OperationState toState) {
            return external(toState);
        }

        public Transition moveTo(OperationState toState) {
            return external(toState);
        }

        public Transition endAt(OperationState toState) {
            return external(toState);
        }

        public Transition external(OperationState toState) {
            return new Transition(
                    event,
                    toState,
                    false
            );
        }
    }
}
