package com.jallanor.eckeroline.util;

import androidx.fragment.app.Fragment;

import kotlin.reflect.KProperty;

/** The value viewLifecycle(fragment) gives: a ViewBindingProperty of the fragment. */
public class ViewLifecycleBindingKt$viewLifecycle$1 extends ViewBindingProperty {
    public ViewLifecycleBindingKt$viewLifecycle$1(Fragment fragment) {
        super(fragment);
    }

    // The names OnBoardFragment uses: i stores the value, h reads it.
    public final void i(Object thisRef, KProperty property, Object value) {
        setValue(thisRef, property, value);
    }

    public final Object h(Object thisRef, KProperty property) {
        return getValue(thisRef, property);
    }
}
