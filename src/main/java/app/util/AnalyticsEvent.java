/*
 * Each constant carries its logged name twice, in value and eventName, both set from the same
 * constructor argument, so the two always match.
 */
package app.util;

/** Analytics events of the cabin key; value (also eventName) is the name logged. */
public enum AnalyticsEvent {
    CABIN_KEY_OPEN_MAIN_SCREEN("cabin_key_open_main_screen"),
    CABIN_KEY_OPEN_ONBOARD_SCREEN("cabin_key_open_onboard_screen"),
    CABIN_KEY_SUCCESSFUL("cabin_key_successful"),
    CABIN_KEY_REJECTED("cabin_key_rejected");

    public final String value;
    public final String eventName;

    AnalyticsEvent(String value) {
        this.value = value;
        this.eventName = value;
    }
}
