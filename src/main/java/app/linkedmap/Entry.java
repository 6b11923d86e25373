/*
 * A read-only Map.Entry: key and value are fixed at construction, and only the neighbour links may
 * change afterwards.
 */
package app.linkedmap;

import java.util.Map;

/** One key/value link of a LinkedEntryMap; the map keeps its neighbours in next and previous. */
public final class Entry implements Map.Entry {
    public final Object key;
    public final Object value;
    public Entry next;
    public Entry previous;

    public Entry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        // setValue always throws, so a pair's value stays what the constructor received.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Entry)) {
            return false;
        }
        Entry entry = (Entry) obj;
        // Only another Entry can match, so a different Map.Entry with the same key and value is
        // unequal; a null key or value here throws NullPointerException.
        return key.equals(entry.key) && value.equals(entry.value);
    }

    @Override
    public int hashCode() {
        // This XORs the key and value hashes, the combination Map.Entry specifies; a null key or
        // value throws here as well.
        return key.hashCode() ^ value.hashCode();
    }
}
