/*
 * Immutable price row pairing a label given as a resource id (textRes) with a ready price string
 * (title), both fixed at construction.
 */
package app.bookingview;

/** A price row: a label resource and the price text. */
public abstract class StringResourceModel implements ListItem {
    public final int textRes;
    public final String title;

    protected StringResourceModel(int textRes, String title) {
        this.textRes = textRes;
        this.title = title;
    }
}
