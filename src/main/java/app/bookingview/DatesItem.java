/*
 * Immutable holder for a room row's start and end texts, each a label and value pair, which a
 * subclass sets once through the protected constructor.
 */
package app.bookingview;

/** A room row: title and price, check-in and check-out texts. */
public abstract class DatesItem implements ListItem {
    public final String startText;
    public final String startValue;
    public final String endText;
    public final String endValue;
    /**
     * Covers only the start pair; the end pair has no visibility flag.
     */
    public final boolean startVisible;

    protected DatesItem(String startText, String startValue, String endText, String endValue, boolean startVisible) {
        this.startText = startText;
        this.startValue = startValue;
        this.endText = endText;
        this.endValue = endValue;
        this.startVisible = startVisible;
    }
}
