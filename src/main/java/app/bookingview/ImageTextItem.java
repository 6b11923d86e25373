/*
 * Immutable premise extra row, fixed once by a subclass through the protected constructor.
 */
package app.bookingview;

/** A premise extra row: title, start, and price text shown when thirdVisible. */
public abstract class ImageTextItem implements ListItem {
    public final String firstText;
    public final String indicator;
    public final String thirdText;
    /**
     * Controls only thirdText; firstText and indicator carry no visibility flag.
     */
    public final boolean thirdVisible;

    protected ImageTextItem(String firstText, String indicator, String thirdText, boolean thirdVisible) {
        this.firstText = firstText;
        this.indicator = indicator;
        this.thirdText = thirdText;
        this.thirdVisible = thirdVisible;
    }
}
