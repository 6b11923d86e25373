package app.linkedmap;

import java.util.HashMap;

/**
 * Linked entry map that also keeps its entries in a hash index, so lookups by key
 * do not have to walk the list.
 */
public final class HashIndexedMap extends LinkedEntryMap {

    /**
     * Holds exactly the entries of the linked list, keyed by their key; put and remove keep the
     * two in step.
     */
    public final HashMap index = new HashMap<>();

    @Override
    public final Entry findEntry(Object key) {
        return (Entry) this.index.get(key);
    }

    @Override
    public final Object put(Object key, Object value) {
        Entry existing = findEntry(key);
        if (existing != null) {
            return existing.value;
        }
        HashMap index = this.index;
        Entry newEntry = new Entry(key, value);
        this.size++;
        Entry last = this.tail;
        if (last == null) {
            this.head = newEntry;
        } else {
            last.next = newEntry;
            newEntry.previous = last;
        }
        this.tail = newEntry;
        index.put(key, newEntry);
        return null;
    }

    @Override
    public final Object remove(Object key) {
        // super.remove finds the entry through the index, so the key may only leave the index
        // afterwards.
        Object removed = super.remove(key);
        index.remove(key);
        return removed;
    }
}
