package runtime;

import kotlin.jvm.internal.PropertyReference1Impl;

import props.PropertyHandle;

/**
 * A property reference made from its owner and getter signature ("getBinding()L...;"); the
 * property name is the getter's name without "get".
 */
public class PropertyRefImpl extends PropertyReference1Impl implements PropertyHandle {
    public PropertyRefImpl(Class owner, String signature) {
        super(owner, Character.toLowerCase(signature.charAt(3)) + signature.substring(4, signature.indexOf('(')), signature, 0);
    }
}
