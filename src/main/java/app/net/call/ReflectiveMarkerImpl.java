/*
 * A shared instance of the ReflectiveMarker annotation, usable wherever an annotation object is
 * needed without reading one from a declaration.
 */
package app.net.call;

public final class ReflectiveMarkerImpl implements ReflectiveMarker {
    public static final ReflectiveMarkerImpl INSTANCE = new ReflectiveMarkerImpl();

    @Override
    public final Class annotationType() {
        return ReflectiveMarker.class;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ReflectiveMarker;
    }

    @Override
    public final int hashCode() {
        // Under the Annotation contract, an annotation with no members hashes to 0.
        return 0;
    }

    @Override
    public final String toString() {
        return "@" + ReflectiveMarker.class.getName() + "()";
    }
}
