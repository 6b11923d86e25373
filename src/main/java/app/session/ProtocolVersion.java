/*
 * Two protocol variants, LEGACY and BLUENET, with no data or behaviour attached.
 */
package app.session;

public enum ProtocolVersion {
    LEGACY,
    BLUENET;
}
