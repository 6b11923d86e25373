/*
 * Marker interface joining the application injector role with Hilt's fragment context entry point.
 * Its one method gets a default body, so implementing components need add nothing.
 */
package app.di;

import dagger.hilt.android.flags.FragmentGetContextFix;

import java.util.Collections;
import java.util.Set;

/**
 * The application's injector on the singleton component (nothing is injected into it), and
 * Hilt's fragment context flag, which this app leaves unset.
 */
public interface ApplicationInjector extends FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    @Override
    default Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
