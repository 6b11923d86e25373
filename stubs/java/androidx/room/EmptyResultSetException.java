package androidx.room;

/**
 * Stand-in for room-rxjava3's EmptyResultSetException (not served here): thrown by a query that
 * must return one row and found none.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
