/*
 * A single-method interface, so a lambda can serve for each expansion step.
 */
package app.view.expand;

/** Told of each step of an ExpandableConstraintLayout's expansion (0 collapsed to 1 expanded). */
public interface ExpansionUpdateListener {
    void onExpansionUpdate(float expansionFraction, int state);
}
