/*
 * Events for the steps of opening a session; getName returns the constant's own name, such as
 * OpenSessStep1.
 */
package app.session;

import com.oblevex.justinmobile.obscured.Event;

public enum OpenSessionStep implements Event {
    OpenSessStep1,
    OpenSessCompleted,
    OpenSessError;

    @Override
    public String getName() {
        return this.toString();
    }
}
