/*
 * Immutable meal or history row whose six texts and icon resource id a subclass fixes once through
 * the protected constructor.
 */
package app.bookingview;

/** A meal or history row. */
public abstract class TripItemState implements ListItem {
    public final String title;
    public final String subtitle;
    public final String status;
    public final String price;
    public final String date;
    public final String duration;
    /**
     * A resource id, not a drawable, so the view resolves it when binding.
     */
    public final int iconResourceId;

    protected TripItemState(String title, String subtitle, String status, String price, String date, String duration, int iconResourceId) {
        this.title = title;
        this.subtitle = subtitle;
        this.status = status;
        this.price = price;
        this.date = date;
        this.duration = duration;
        this.iconResourceId = iconResourceId;
    }
}
