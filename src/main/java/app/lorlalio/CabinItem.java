/*
 * Holds the inputs for fetching one cabin's key in three immutable fields; nothing is checked, so
 * a null cabin number passes through unchanged.
 */
package app.lorlalio;

/**
 * The cabin whose key is fetched: its number (null while none is assigned), its category, and
 * forceFetch to ask the backend straight away, without the stored key as a fallback.
 */
public final class CabinItem {
    public final String cabinNumber;
    public final String cabinCategory;
    public final boolean forceFetch;

    public CabinItem(String cabinNumber, String cabinCategory, boolean forceFetch) {
        this.cabinNumber = cabinNumber;
        this.cabinCategory = cabinCategory;
        this.forceFetch = forceFetch;
    }
}
