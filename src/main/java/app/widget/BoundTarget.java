/*
 * Pairs a Target with an integer type as an r4 Callback.
 */
package app.widget;

import r4.Callback;

public final class BoundTarget implements Callback {
    public final int type;
    public final Target target;

    public BoundTarget(Target target, int type) {
        this.type = type;
        this.target = target;
    }
}
