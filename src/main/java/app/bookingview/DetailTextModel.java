/*
 * Immutable drawer trip row that a subclass fixes once through the protected constructor. Its
 * getters hand four of the five values back under other names, which row comparison uses; enabled
 * is read only as a field.
 */
package app.bookingview;

/**
 * A drawer trip row: its number and booking (key), a title and a subtitle; enabled rows open the
 * trip.
 */
public abstract class DetailTextModel implements ListItem {
    public final int number;
    public final String key;
    public final String title;
    public final String subtitle;
    public final boolean enabled;

    protected DetailTextModel(int number, String key, String title, String subtitle, boolean enabled) {
        this.number = number;
        this.key = key;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
    }

    /** The names TripDiffCallback compares rows by: the trip number, route, booking and title. */
    public int getId() {
        return number;
    }

    /**
     * Returns subtitle, the route text, and not a position.
     */
    public String getIndex() {
        return subtitle;
    }

    public String getCode() {
        return key;
    }

    public String getLabel() {
        return title;
    }
}
