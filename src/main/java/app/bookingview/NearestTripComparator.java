/*
 * Sorts pairs whose second element is a Trip by the absolute gap between the trip's departure and
 * the fixed time now, so the closest trip comes first whether it departs before or after now.
 */
package app.bookingview;

import com.jallanor.eckeroline.model.Trip;

import java.util.Comparator;
import java.util.Date;

import kotlin.Pair;

/**
 * A merged comparator. Kind 2 orders (booking, trip) pairs by how far the trip's departure lies
 * from the given time, nearest first.
 */
public final class NearestTripComparator implements Comparator<Object> {
    public final int kind;
    public final Date now;

    public NearestTripComparator(int kind, Date now) {
        this.kind = kind;
        this.now = now;
    }

    @Override
    public int compare(Object first, Object second) {
        return Long.compare(distance(first), distance(second));
    }

    /**
     * Casts without checks, so an element that is not a Pair holding a Trip throws
     * ClassCastException. Example: now 1000 ms and departures 900 and 1300 give 100 and 300, so
     * the first trip sorts ahead.
     */
    private long distance(Object pair) {
        Trip trip = (Trip) ((Pair) pair).getSecond();
        return Math.abs(trip.departureTime().getTime() - now.getTime());
    }
}
