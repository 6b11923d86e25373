/*
 * Card reader events: disconnection, selection, and simple or multi-part requests and responses.
 * getName gives every constant the same empty name.
 */
package app.session;

import com.oblevex.justinmobile.obscured.Event;

public enum  ReaderEvent implements Event {
    onDisconnected,
    onSelect,
    onMultiReq,
    onSimpleReq,
    onMultiRsp,
    onSimpleRsp;

    @Override
    public String getName() {
        return "";
    }
}
