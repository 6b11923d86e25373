/*
 * Holds one value tied to a fragment's view, clearing it when the view's lifecycle is destroyed;
 * reading it while it is empty throws. getValue and setValue have the shape of a Kotlin property
 * delegate.
 */
package com.jallanor.eckeroline.util;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.util.NullChecks;

import kotlin.reflect.KProperty;

public class ViewBindingProperty implements DefaultLifecycleObserver {
    public Object value;

    public ViewBindingProperty(Fragment fragment) {
        LiveData<LifecycleOwner> liveData = fragment.getViewLifecycleOwnerLiveData();
        // Observes the fragment's view lifecycle owner
        liveData.observe(fragment, owner -> owner.getLifecycle().addObserver(this));
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        this.value = null;
    }

    public final Object getValue(Object thisRef, KProperty property) {
        NullChecks.checkNotNullParameter("thisRef", thisRef);
        NullChecks.checkNotNullParameter("property", (Object)property);
        // thisRef is only null-checked, and the variable is then reused to hold the stored value.
        thisRef = this.value;
        if (thisRef != null) {
            return thisRef;
        }
        throw new IllegalStateException("Called before onCreateView or after onDestroyView.".toString());
    }

    public final void setValue(Object thisRef, KProperty property, Object newValue) {
        NullChecks.checkNotNullParameter("thisRef", thisRef);
        NullChecks.checkNotNullParameter("property", (Object)property);
        this.value = newValue;
    }

}
