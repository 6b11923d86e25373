/*
 * Operation subclass carrying one arbitrary value, fixed at construction; the constructor accepts
 * null.
 */
package app.session;

import com.oblevex.justinmobile.obscured.Operation;

public final class ObjectEvent extends Operation {
    public final Object value;

    public ObjectEvent(Object value) {
        this.value = value;
    }
}
