/*
 * Immutable summary line, fixed once by a subclass through the protected constructor, that stores
 * visible next to the texts so the view decides whether subtitleText shows.
 */
package app.bookingview;

/** A summary line: title, price text, and whether the price shows. */
public abstract class StatusData implements ListItem {
    public final String titleText;
    public final String subtitleText;
    public final boolean visible;

    protected StatusData(String titleText, String subtitleText, boolean visible) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.visible = visible;
    }
}
