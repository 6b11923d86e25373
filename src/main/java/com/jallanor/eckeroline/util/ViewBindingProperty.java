package com.jallanor.eckeroline.util;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.j_2;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.g_2;
import androidx.lifecycle.u_2;

import c6.y_2;

import observer.FunctionObserver;

import x9.e_2;

/**
 * Holds a value tied to a fragment's view. Reading it while it is null throws.
 */
public final class ViewBindingProperty implements g_2 {
    public Object value;

    public ViewBindingProperty(a0_2 fragment) {
        b0_2 liveData = fragment.W;
        j_2 onOwnerChanged = new j_2(7, this);
        // Observes the fragment's view lifecycle owner
        liveData.e(fragment, new FunctionObserver(7, onOwnerChanged));
    }

    @Override
    public final void a(u_2 owner) {
    }

    @Override
    public final void b(u_2 owner) {
        // Clearing the value here makes getValue throw until setValue stores a new one.
        this.value = null;
    }

    @Override
    public final void c(u_2 owner) {
    }

    @Override
    public final void e(u_2 owner) {
    }

    @Override
    public final void f(u_2 owner) {
    }

    @Override
    public final void g(u_2 owner) {
    }

    public final Object getValue(Object thisRef, e_2 property) {
        y_2.j("thisRef", thisRef);
        y_2.j("property", (Object)property);
        thisRef = this.value;
        if (thisRef != null) {
            return thisRef;
        }
        // A null value, whether it was never set or has been cleared, is reported as an illegal
        // state.
        throw new IllegalStateException("Called before onCreateView or after onDestroyView.".toString());
    }

    public final void setValue(Object thisRef, e_2 property, Object newValue) {
        y_2.j("thisRef", thisRef);
        y_2.j("property", (Object)property);
        this.value = newValue;
    }

}
