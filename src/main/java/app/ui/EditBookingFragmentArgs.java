/*
 * Carries the single required url argument of the edit booking screen and rebuilds it from a
 * Bundle. It rejects a Bundle where the key is missing or holds null.
 */
package app.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;

public final class EditBookingFragmentArgs implements androidx.navigation.NavArgs {
    public final String url;

    public EditBookingFragmentArgs(@NonNull String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public static @NonNull EditBookingFragmentArgs fromBundle(@NonNull Bundle bundle) {
        NullChecks.checkNotNullParameter("bundle", bundle);
        bundle.setClassLoader(EditBookingFragmentArgs.class.getClassLoader());
        String url;
        // Both failure paths throw IllegalArgumentException: a present key with a null value, and
        // an absent key, since no default exists.
        if (bundle.containsKey("url")) {
            url = bundle.getString("url");
            if (url == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        return new EditBookingFragmentArgs(url);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EditBookingFragmentArgs that = (EditBookingFragmentArgs) object;
        // The two objects are equal only when their url strings are equal by value.
        return Intrinsics.areEqual(url, that. url);
    }

    @Override
    public int hashCode() {
        // Needs url to be non-null. fromBundle ensures this, but the constructor does not check
        // it.
        return this.url.hashCode();
    }

    @Override
    public @NonNull String toString() {
        return "EditBookingFragmentArgs("
                + "url=" + url
                + ")";
    }
}
