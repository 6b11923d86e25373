/*
 * Holds a booking number and a return flag, both fixed at construction. titleText and getNumber
 * give back the same number, and closeGone repeats isReturn.
 */
package app.bookingview;

/** A drawer booking row: the booking number as its title; the close button shows on isReturn rows (closeGone true is VISIBLE under setVisibilityGone). */
public abstract class BookingNumberData implements ListItem {
    public final String bookingNumber;
    public final boolean isReturn;
    public final String titleText;
    public final boolean closeGone;

    protected BookingNumberData(String bookingNumber, boolean isReturn) {
        this.bookingNumber = bookingNumber;
        this.isReturn = isReturn;
        this.titleText = bookingNumber;
        this.closeGone = isReturn;
    }

    /** The name TripDiffCallback compares booking rows by. */
    public String getNumber() {
        return bookingNumber;
    }
}
