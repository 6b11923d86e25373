/*
 * Describes one edge of a state machine: an event that leads from one state to another, optionally
 * marked local. Transitions can be linked with chain or then, which point each child's start state
 * at this transition's target. Those built with the stateFrom-less constructor are also collected
 * in a per-thread list until drainRecorded returns and clears it.
 */
package com.oblevex.justinmobile.obscured;

import java.util.ArrayList;
import java.util.List;

public final class Transition {

  //-------------------------------------------------------------------------------------
  // Properties
  //-------------------------------------------------------------------------------------
  public final Trigger event;
  /**
   * Not final, because the three-argument constructor leaves it null and chain fills it in
   * afterwards through setStateFrom.
   */
  public OperationState stateFrom;
  public final OperationState stateTo;
  public final boolean local;
  /**
   * Holds the transitions built on each thread by the three-argument constructor, kept until that
   * thread calls drainRecorded.
   */
  public static final ThreadLocal<List<Transition>> recorded = new ThreadLocal<>();

  //-------------------------------------------------------------------------------------
  // Constructors
  //-------------------------------------------------------------------------------------
  public Transition(Trigger event, OperationState stateFrom,
             OperationState stateTo) {
    this.event = event;
    this.stateFrom = stateFrom;
    this.stateTo = stateTo;
    this.local = false;
  }

  public Transition(Trigger event, OperationState stateFrom,
             OperationState stateTo, boolean local) {
    this.event = event;
    this.stateFrom = stateFrom;
    this.stateTo = stateTo;
    this.local = local;
  }

  // Leaves stateFrom unset and records this transition for the current thread
  public Transition(Trigger event,
             OperationState stateTo, boolean local) {
    this.event = event;
    this.stateTo = stateTo;
    this.local = local;

    // The list belongs to the current thread, so transitions built on another thread never appear
    // in it.
    List<Transition> currentThreadRecorded = recorded.get();

    if (currentThreadRecorded == null) {
      currentThreadRecorded = new ArrayList<>();
      recorded.set(currentThreadRecorded);
    }

    currentThreadRecorded.add(this);
  }

  //-------------------------------------------------------------------------------------
  // Methods
  //-------------------------------------------------------------------------------------

  /**
   * Allows to chain transitions.
   *
   * Each of the given transitions starts from the state this transition leads to.
   *
   * @param transitions A comma separated list of transitions that can be of any size.
   *
   * @return This transition.
   */
  public Transition chain(Transition... transitions) {
    // Only the children change: with this transition leading to state B, each child given here
    // then starts from B. The return value is this transition, so nested calls build a tree rooted
    // at the outermost one.
    for (Transition transition : transitions) {
      transition.setStateFrom(stateTo);
    }

    return this;
  }

  public Transition then(Transition... transitions) {
    return chain(transitions);
  }

  //-------------------------------------------------------------------------------------
  // Other Methods
  //-------------------------------------------------------------------------------------

  public Trigger getEvent() {
    return event;
  }

  public OperationState getStateFrom() {
    return stateFrom;
  }

  public void setStateFrom(OperationState state) {
    this.stateFrom = state;
  }

  public boolean isLocal() {
    return local;
  }

  public OperationState getStateTo() {
    return stateTo;
  }

  public static List<Transition> drainRecorded() {
    // Yields null if nothing was recorded on this thread since the last drain.
    List<Transition> currentThreadRecorded = recorded.get();

    // Always clear the list recorded on this thread
    recorded.remove();

    return currentThreadRecorded;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o == null || Transition.class != o.getClass()) {
      return false;
    }

    Transition that = (Transition) o;

    // Equality, like hashCode, uses only event and stateFrom, so two transitions for the same
    // event out of the same state are equal whatever their target or local flag.
    if (!event.equals(that.event)) {
      return false;
    }

    return stateFrom.equals(that.stateFrom);
  }

  @Override
  public int hashCode() {
    int result = event.hashCode();
    result = 31 * result + stateFrom.hashCode();

    return result;
  }

  @Override
  public String toString() {
    return "Transition{" +
        "event=" + event +
        ", stateFrom=" + stateFrom +
        ", stateTo=" + stateTo +
        '}';
  }

}
