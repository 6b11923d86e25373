/*
 * Drives operations through a transition table that matches on event and start state by reference.
 * addTransitions fills the table and also pulls in any transitions that Transition recorded while
 * they were built. Callbacks go into two maps: one for actions keyed by state or event, and one
 * for entry actions keyed by state. An operation is attached with register(Operation) or start,
 * which reset it to the initial state, and is then moved with fire, accepts or dispatch. Every
 * operation attached to one controller shares its tables and default action, while each keeps its
 * own current state.
 */
package com.oblevex.justinmobile.obscured;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State machine that moves an {@link Operation} along its transitions. Actions registered for a
 * state run when the operation enters it; actions registered for an event run when that event
 * fires a transition. An event with no transition from the current state goes to the default
 * action.
 */
public class OperationController<C extends Operation> {

    /**
     * Also the start state given to transitions added without one, and the state every attached
     * operation is reset to.
     */
    public final OperationState initialState;
    public final List<Transition> transitions = new ArrayList<>();
    /**
     * States and events share this one map. A state key runs after its entry actions whenever a
     * transition lands on that state, and an event key runs before the state changes.
     */
    public final Map<Object, List<Callback>> actions = new HashMap<>();
    public final Map<Object, List<Callback>> entryActions = new HashMap<>();
    public DefaultAction defaultAction;
    public boolean finalMarked;

    public OperationController(OperationState initialState) {
        this.initialState = initialState;
    }

    /**
     * Returns the state the controller was built with; an operation's live state is read from the
     * operation itself.
     */
    public OperationState getState() {
        return initialState;
    }

    public void setFinal(boolean markNextAsFinal) {
        this.finalMarked = markNextAsFinal;
    }

    public OperationController<C> addTransitions(Collection<Transition> list, boolean markNextAsFinal) {
        for (Transition transition : list) {
            // A transition without a start state is taken to leave the initial state.
            if (transition.getStateFrom() == null) {
                transition.setStateFrom(initialState);
            }
            transitions.add(transition);
        }
        // Chained transitions were recorded when built; they carry their own start states.
        List<Transition> recorded = Transition.drainRecorded();
        if (recorded != null) {
            for (Transition transition : recorded) {
                // Skips recorded transitions that have no start state or are already in the table,
                // so one passed in the list is not added a second time.
                if (transition.getStateFrom() != null && !transitions.contains(transition)) {
                    transitions.add(transition);
                }
            }
        }
        this.finalMarked = markNextAsFinal;
        return this;
    }

    public List<Transition> transitionsFrom(OperationState state) {
        List<Transition> result = new ArrayList<>();
        for (Transition transition : transitions) {
            if (transition.getStateFrom() == state) {
                result.add(transition);
            }
        }
        return result;
    }

    public OperationController<C> withDefault(DefaultAction action) {
        this.defaultAction = action;
        return this;
    }

    /**
     * Same as withDefault: it replaces the single default action rather than adding to it.
     */
    public OperationController<C> withAction(DefaultAction action) {
        return withDefault(action);
    }

    /**
     * Callbacks for one key run in the order they were registered, and registering the same
     * callback twice makes it run twice.
     */
    public OperationController<C> register(Object stateOrEvent, Callback callback) {
        actions.computeIfAbsent(stateOrEvent, k -> new ArrayList<>()).add(callback);
        return this;
    }

    public OperationController<C> on(OperationState state, Callback callback) {
        return register(state, callback);
    }

    public OperationController<C> onEvent(Event event, Callback callback) {
        return register(event, callback);
    }

    public OperationController<C> addAction(Object stateOrEvent, Callback callback) {
        return register(stateOrEvent, callback);
    }

    public OperationController<C> registerEntry(OperationState state, Callback callback) {
        entryActions.computeIfAbsent(state, k -> new ArrayList<>()).add(callback);
        return this;
    }

    public OperationController<C> addEnterAction(OperationState state, Callback callback) {
        return registerEntry(state, callback);
    }

    /** Attaches the operation and puts it in the initial state. */
    public OperationController<C> register(Operation operation) {
        // Actions are not run here, so callbacks for the initial state fire only when start is
        // called with runActions true.
        start(false, operation);
        return this;
    }

    public OperationController<C> into(Operation operation) {
        return register(operation);
    }

    /** Attaches the operation at the initial state, running its actions when asked to. */
    public void start(boolean runActions, Operation operation) {
        operation.setController(this);
        operation.setCurrentState(initialState);
        if (runActions) {
            // Entry actions run before plain state actions, the same order dispatch uses when it
            // arrives at a state.
            run(entryActions.get(initialState), operation);
            run(actions.get(initialState), operation);
        }
    }

    public void fire(Trigger event, Operation operation) {
        dispatch(event, operation);
    }

    /**
     * Unlike fire, a trigger with no matching transition is rejected with false, and the default
     * action is not called.
     */
    public boolean accepts(Trigger event, Operation operation) {
        if (find(event, operation.getCurrentState()) == null) {
            return false;
        }
        dispatch(event, operation);
        return true;
    }

    public void dispatch(Trigger event, Operation operation) {
        Transition transition = find(event, operation.getCurrentState());
        if (transition == null) {
            // A missed trigger leaves the state unchanged, and with no default action it is
            // dropped silently.
            if (defaultAction != null) {
                defaultAction.handle(event, operation);
            }
            return;
        }
        // The event's actions see the old state, then the state moves, then the new state's entry
        // and plain actions run. Example: in state A, an event E that leads to B runs actions[E]
        // while the current state is A, sets B, then runs entryActions[B] and actions[B].
        run(actions.get(event), operation);
        operation.setCurrentState(transition.getStateTo());
        run(entryActions.get(transition.getStateTo()), operation);
        run(actions.get(transition.getStateTo()), operation);
    }

    /**
     * Returns the first match in insertion order, so when two transitions share an event and start
     * state the earlier one wins.
     */
    Transition find(Trigger event, OperationState state) {
        for (Transition transition : transitions) {
            if (transition.getEvent() == event && transition.getStateFrom() == state) {
                return transition;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    void run(List<Callback> callbacks, Operation operation) {
        if (callbacks != null) {
            // Iterates a copy, so a callback that registers more callbacks for the same key does
            // not disturb this loop; the new ones run from the next time the key is hit.
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.handle(operation);
            }
        }
    }
}
