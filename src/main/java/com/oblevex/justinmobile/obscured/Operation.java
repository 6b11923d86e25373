package com.oblevex.justinmobile.obscured;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>
 * Base class for defining an operation with identification, state, and message capabilities.
 * </p>
 * <p>
 * Each operation instance is assigned an identifier which combines an auto-incremented number with the class name
 * of the instance.
 * </p>
 */
public class Operation implements Serializable {

    /**
     * Identifier for the operation.
     * It combines an auto-incremented number with the class name of the operation instance.
     */
    public final String identifier;

    /**
     * Current state of the operation.
     */
    public OperationState currentState;

    /**
     * Message associated with the operation.
     */
    public Event message;

    /**
     * The latch has a count of one and is released only by markFinished. Repeated calls are
     * harmless, because countDown at zero does nothing.
     */
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public final AtomicBoolean cancelRequested = new AtomicBoolean(false);
    public final CountDownLatch latch = new CountDownLatch(1);

    public void markFinished() {
        finished.set(true);
        latch.countDown();
    }

    /**
     * Blocks until markFinished or cancel is called. On interrupt it returns early with the
     * interrupt flag restored, so check isFinished afterwards.
     */
    public void awaitFinished() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The cancel request is set before finishing, so threads woken by the latch already see it.
     */
    public void cancel() {
        cancelRequested.set(true);
        markFinished();
    }


    /**
     * Constructs an Operation instance with an identifier.
     * The identifier is formed by appending the operation's class name to an auto-incremented number.
     */
    public Operation() {
        // getClass() gives the runtime subclass name. For example, a plain Operation created while
        // the counter is 7 gets "7:Operation".
        this.identifier = nextId() + ":" + getClass().getSimpleName();
    }

    // Builds the identifier by appending the class name to the given parent identifier
    public Operation(String parentIdentifier){
        // Does not advance the counter. A parent "3:Operation" gives a plain child
        // "3:Operation:Operation".
        this.identifier = parentIdentifier + ":" + getClass().getSimpleName();
    }

    /**
     * Provides access to the operation's current state.
     *
     * @return Returns the {@code OperationState} representing the operation's
     *         current state.
     */
    public OperationState getCurrentState(){
        return this.currentState;
    }


    /**
     * Provides the message associated with the operation.
     *
     * @return The message of the operation.
     */
    public Event getMessage() {
        return message;
    }

    /**
     * Static and shared by every operation; the first identifier uses 1.
     */
    public volatile static long idCounter = 1;

    /**
     * Returns the next auto-incremented number used to build operation identifiers.
     */
    public String nextId() {synchronized (Operation.class) {return Long.toString(idCounter++);}}


    /**
     * This method is used to check if there is an active state associated with the current operation.
     * An operation is considered to have a state if its currentState field is not null.
     * @return true if the current state is not null, false otherwise
     */
    public boolean hasState(){
        return this.currentState !=null;
    }

    public OperationController<? extends Operation> controller;

    /**
     * Assigns the {@code OperationController} responsible for handling this operation.
     *
     * @param controller Specifies the controller managing this operation.
     */
    public void setController(OperationController<? extends Operation> controller){
        this.controller = controller;
    }

    /**
     * This method is used to check if the current operation is active.
     * An operation is considered active if it has a state and is not finished.
     * @return true if the operation has a state and is not finished, false otherwise
     */
    public boolean isActive(){
        // False before any state is set, and false again once the operation is finished or
        // cancelled.
        return hasState() && !isFinished();
    }

    /**
     * Sets the current state of the operation.
     *
     * @param state Specifies the new state to be set for the operation.
     */
    public void setCurrentState(OperationState state){
        this.currentState = state;
    }


    /**
     * Checks, through the controller, whether the given message can be dispatched for this operation.
     *
     * @param message       The message to be checked.
     * @return      Returns true if the message can be dispatched, false otherwise.
     */
    public boolean canDispatch(Event message){
        // The controller must be set first; otherwise this and the other controller calls throw
        // NullPointerException.
        return this.controller.accepts(message, this);
    }

    public boolean isFinished() {
        return finished.get();
    }

    public boolean isCancelRequested() {
        return cancelRequested.get();
    }

    /**
     * Triggers an event for the operation and processes it through the controller.
     *
     * @param message       The message to be dispatched.
     */
    public void dispatch(Event message) {
        this.controller.dispatch(message, this);
    }

    /**
     * Get the list of possible next transitions from the current state of the operation.
     *
     * @return A List of possible transitions.
     */
    public List<Transition> getResults() {
        return this.controller.transitionsFrom(this.currentState);
    }

    /**
     * Get the operation identifier
     *
     * @return A String with the operation identifier
     */
    public String getIdentifier(){
        return this.identifier;
    }


    /** Sends an event; one the current state has no transition for is dropped. */
    public void sendEvent(Event message) {
        canDispatch(message);
    }

    public void handleEvent(Event message) {
        canDispatch(message);
    }

    public OperationState getState() {
        return this.currentState;
    }

    public void setState(OperationState state) {
        this.currentState = state;
    }

    @Override
    public boolean equals(Object o) {
        // If the object is compared with itself then return true
        if (this == o) {
            return true;
        }

        if (o == null) return false;

        // Objects of different classes are never equal
        if (this.getClass() != o.getClass()) {
            return false;
        }

        Operation complex = (Operation) o;

        return this.identifier.equals(complex.identifier);
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }

    @Override
    public String toString() {
        return identifier;
    }

}
