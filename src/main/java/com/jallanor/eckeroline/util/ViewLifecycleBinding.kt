/*
 * Gives Kotlin fragments a typed delegate over ViewBindingProperty: every read and write passes
 * straight to one holder, created once per delegated property.
 */
package com.jallanor.eckeroline.util

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A fragment property held by a ViewBindingProperty: set in onCreateView, cleared with the view. */
fun <T : Any> Fragment.viewLifecycle(): ReadWriteProperty<Fragment, T> = ViewLifecycleValue(this)

// A named class; the Java fragments hold a ViewBindingProperty itself.
private class ViewLifecycleValue<T : Any>(fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    val holder = ViewBindingProperty(fragment)

    // T is erased, so this cast checks nothing at run time; a value of the wrong type fails only
    // where the caller uses it as T.
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = holder.getValue(thisRef, property) as T

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) = holder.setValue(thisRef, property, value)
}
