package com.jallanor.eckeroline.util;

import androidx.fragment.app.Fragment;

/** The value viewLifecycle(fragment) gives: a ViewBindingProperty of the fragment. */
public class ViewLifecycleBindingKt$viewLifecycle$1 extends ViewBindingProperty {
    public ViewLifecycleBindingKt$viewLifecycle$1(Fragment fragment) {
        super(fragment);
    }
}
