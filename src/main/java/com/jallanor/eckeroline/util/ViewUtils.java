/*
 * Java fragments get a fresh ViewBindingProperty on each call; the private constructor keeps this
 * static holder from being instantiated.
 */
package com.jallanor.eckeroline.util;

import androidx.fragment.app.Fragment;

/** The app's viewLifecycle(fragment): a value held while the fragment's view lives. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static ViewBindingProperty viewLifecycle(Fragment fragment) {
        return new ViewBindingProperty(fragment);
    }
}
