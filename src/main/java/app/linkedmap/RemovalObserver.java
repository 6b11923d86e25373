/*
 * Lets iterators move their cursors before an entry is unlinked.
 */
package app.linkedmap;

/** Told about an entry just before a LinkedEntryMap unlinks it. */
public interface RemovalObserver {
    void onEntryRemoved(Entry entry);
}
