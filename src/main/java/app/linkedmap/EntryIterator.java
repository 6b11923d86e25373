/*
 * Steps forward through next links from start and stops once expectedEnd has been returned. As a
 * RemovalObserver it moves its cursor and end marker off any entry the map reports before
 * unlinking it.
 */
package app.linkedmap;

import java.util.Iterator;

/**
 * Walks a LinkedEntryMap from head to tail; entries removed meanwhile are stepped over, so
 * iterating while the map changes is safe.
 */
public final class EntryIterator implements Iterator, RemovalObserver {
    public Entry expectedEnd;
    public Entry next;

    public EntryIterator(Entry start, Entry expectedEnd, int kind) {
        this.expectedEnd = expectedEnd;
        this.next = start;
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public Object next() {
        Entry result = next;
        next = nextNode();
        return result;
    }

    @Override
    public void onEntryRemoved(Entry entry) {
        // When the removed entry is both the end and the next one, nothing is left to return, so
        // both become null.
        if (expectedEnd == entry && entry == next) {
            next = null;
            expectedEnd = null;
        }
        if (expectedEnd == entry) {
            // The end moves back one link; removal is reported before unlinking, so previous is
            // still set.
            expectedEnd = expectedEnd.previous;
        }
        if (next == entry) {
            next = nextNode();
        }
    }

    private Entry nextNode() {
        // Returning null once next reaches expectedEnd ends the walk there, even if later entries
        // are linked.
        if (next == expectedEnd || expectedEnd == null) {
            return null;
        }
        return next.next;
    }
}
