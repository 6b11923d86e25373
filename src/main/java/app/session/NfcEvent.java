/*
 * Two NFC events, open and close, which both report the same name, nfc_event.
 */
package app.session;

import com.oblevex.justinmobile.obscured.Event;

public enum NfcEvent implements Event {
    OnOpen,
    OnClose;

    @Override
    public String getName() {
        return "nfc_event";
    }
}
