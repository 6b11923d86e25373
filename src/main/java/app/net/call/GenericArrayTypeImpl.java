/*
 * Represents a generic array type such as T[] over a given component type. Equality with any
 * GenericArrayType is decided by FragmentViewModelLazy.typesEqual, and the hash comes from the
 * component alone.
 */
package app.net.call;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

import types.FragmentViewModelLazy;

public final class GenericArrayTypeImpl implements GenericArrayType {
    public final Type componentType;

    public GenericArrayTypeImpl(Type componentType) {
        this.componentType = componentType;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof GenericArrayType
            && FragmentViewModelLazy.typesEqual(this, (GenericArrayType) other);
    }

    @Override
    public final Type getGenericComponentType() {
        return componentType;
    }

    @Override
    public final int hashCode() {
        return componentType.hashCode();
    }

    @Override
    public final String toString() {
        // For a component whose rendered name is List<String>, the result is List<String>[].
        return FragmentViewModelLazy.typeName(componentType) + "[]";
    }
}
