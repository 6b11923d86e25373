/*
 * Immutable holder for one cabin row of the on-board screen. A subclass passes ten values once
 * through the protected constructor, which stores each one unchanged in the public final field of
 * the same name. Readers take the fields directly, since there are no getters.
 */
package app.bookingview;

/** A cabin row of the on-board screen. */
public abstract class CabinItem implements ListItem {
    public final String title;
    public final String detail;
    public final String description;
    public final String note;
    public final String status;
    public final String cabinNumberText;
    /**
     * The numeric cabin number, kept next to its display text cabinNumberText; the constructor
     * does not check that the two agree.
     */
    public final int cabinNumber;
    public final int iconRes;
    public final boolean emphasized;
    public final boolean actionVisible;

    protected CabinItem(String title, String detail, String description, String note, String status, String cabinNumberText, int cabinNumber, int iconRes, boolean emphasized, boolean actionVisible) {
        this.title = title;
        this.detail = detail;
        this.description = description;
        this.note = note;
        this.status = status;
        this.cabinNumberText = cabinNumberText;
        this.cabinNumber = cabinNumber;
        this.iconRes = iconRes;
        this.emphasized = emphasized;
        this.actionVisible = actionVisible;
    }
}
