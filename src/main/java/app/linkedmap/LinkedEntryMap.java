/*
 * Keeps key/value entries in a doubly linked list in insertion order, with head, tail and size
 * updated together by put and remove. Both go through findEntry, which walks from head and which
 * subclasses may override with a faster lookup. Each iterator handed out is registered in a weak
 * map, so remove can report the entry it is removing to every live iterator before unlinking it.
 * equals, hashCode and toString all read the entries in order through iterator().
 */
package app.linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class LinkedEntryMap implements Iterable {

    public Entry head;
    public Entry tail;

    // Live iterators, told about every removed entry.
    public final WeakHashMap observers = new WeakHashMap<>();
    public int size = 0;

    /**
     * Returns the first entry, counting from head, whose stored key equals the argument by the
     * stored key's equals; returns null when none matches or the list is empty.
     */
    public Entry findEntry(Object key) {
        Entry current = head;
        while (current != null) {
            if (current.key.equals(key)) {
                return current;
            }
            current = current.next;
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedEntryMap)) {
            return false;
        }
        LinkedEntryMap other = (LinkedEntryMap) obj;

        // Different sizes settle the answer without walking either list.
        if (this.size != other.size) {
            return false;
        }
        Iterator thisIterator = this.iterator();
        Iterator otherIterator = other.iterator();

        while (thisIterator.hasNext() && otherIterator.hasNext()) {

            Map.Entry thisEntry = (Map.Entry) thisIterator.next();
            Object otherEntry = otherIterator.next();
            // Entries are compared pair by pair in list order, so the same pairs in another order
            // make the maps unequal.
            if ((thisEntry == null && otherEntry != null) ||
                    (thisEntry != null && !thisEntry.equals(otherEntry))) {
                return false;
            }
        }
        // True only when both iterators run out together.
        return !thisIterator.hasNext() && !otherIterator.hasNext();
    }

    public Object put(Object key, Object value) {
        Entry existing = findEntry(key);
        // An existing key keeps its stored value; the call returns that value and leaves the list
        // untouched.
        if (existing != null) {
            return existing.value;
        }
        Entry newEntry = new Entry(key, value);
        size++;
        // An empty list gets the new entry as both head and tail.
        if (tail == null) {
            head = newEntry;
        } else {
            tail.next = newEntry;
            newEntry.previous = tail;
        }
        tail = newEntry;
        return null;
    }

    public Object remove(Object key) {
        Entry entry = findEntry(key);
        if (entry == null) {
            return null;
        }
        // Observers run while the entry is still linked, so they can still read its neighbours.
        size--;
        if (!observers.isEmpty()) {
            for (RemovalObserver observer : (Set<RemovalObserver>) observers.keySet()) {
                observer.onEntryRemoved(entry);
            }
        }
        Entry previous = entry.previous;
        Entry next = entry.next;
        // Removing B from A, B, C sets A.next to C and C.previous to A; removing the first or last
        // entry moves head or tail instead.
        if (previous != null) {
            previous.next = next;
        } else {
            this.head = next;
        }
        if (entry.next != null) {
            entry.next.previous = previous;
        } else {
            tail = previous;
        }
        // Clearing the removed entry's links keeps it from pointing back into the list.
        entry.next = null;
        entry.previous = null;
        return entry.value;
    }

    @Override
    public final int hashCode() {
        int hash = 0;

        // A sum does not depend on order, so maps that are equal entry by entry get equal hashes.
        for (Object entryObj : this) {
            Map.Entry entry = (Map.Entry) entryObj;
            hash += entry.hashCode();
        }
        return hash;
    }

    @Override
    public final Iterator iterator() {
        EntryIterator iterator = new EntryIterator(head, tail, 0);
        // Registering the iterator lets remove notify it; weak keys let iterators that are no
        // longer referenced drop out.
        observers.put(iterator, false);
        return iterator;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");

        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            sb.append(entry.toString());
            // The separator is added only when another entry follows, giving for example "[a, b]".
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        return sb.append("]").toString();
    }
}
