/*
 * Immutable journey header row holding six texts in a fixed order, which a subclass supplies once
 * through the protected constructor.
 */
package app.bookingview;

/** A journey header row of the booking summary: vessel, date, departure port and time, arrival port and time. */
public abstract class VesselData implements ListItem {
    /**
     * The vessel; the remaining fields follow the order date, departure port, departure time,
     * arrival port, arrival time.
     */
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final String sixthText;

    protected VesselData(String firstText, String secondText, String thirdText, String fourthText, String fifthText, String sixthText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }
}
