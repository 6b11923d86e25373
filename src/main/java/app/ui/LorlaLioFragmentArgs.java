/*
 * Carries three required string arguments for the LorlaLio screen and rebuilds them from a Bundle.
 * fromBundle reads keyData, cabinNumber and cabinCategory in that order and throws
 * IllegalArgumentException at the first one that is absent or null, so the message names only that
 * one. equals, hashCode and toString cover all three fields.
 */
package app.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;

public final class LorlaLioFragmentArgs implements androidx.navigation.NavArgs {
    /**
     * Fields are declared in the reverse of the constructor order. fromBundle, equals, hashCode
     * and toString all use the constructor order: keyData, cabinNumber, cabinCategory.
     */
    public final String cabinCategory;
    public final String cabinNumber;
    public final String keyData;

    /**
     * Does not check its arguments. hashCode needs all three to be non-null, which fromBundle
     * ensures.
     */
    public LorlaLioFragmentArgs(@NonNull String keyData, @NonNull String cabinNumber,
            @NonNull String cabinCategory) {
        this.keyData = keyData;
        this.cabinNumber = cabinNumber;
        this.cabinCategory = cabinCategory;
    }

    @SuppressWarnings("unchecked")
    public static @NonNull LorlaLioFragmentArgs fromBundle(@NonNull Bundle bundle) {
        NullChecks.checkNotNullParameter("bundle", bundle);
        // Set before any read, so unparceling during the reads uses this class's loader.
        bundle.setClassLoader(LorlaLioFragmentArgs.class.getClassLoader());
        String keyData;
        if (bundle.containsKey("keyData")) {
            keyData = bundle.getString("keyData");
            // getString gives null both for a stored null and for a value of another type, and
            // either case is rejected here.
            if (keyData == null) {
                throw new IllegalArgumentException("Argument \"keyData\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"keyData\" is missing and does not have an android:defaultValue");
        }
        String cabinNumber;
        if (bundle.containsKey("cabinNumber")) {
            cabinNumber = bundle.getString("cabinNumber");
            if (cabinNumber == null) {
                throw new IllegalArgumentException("Argument \"cabinNumber\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"cabinNumber\" is missing and does not have an android:defaultValue");
        }
        String cabinCategory;
        if (bundle.containsKey("cabinCategory")) {
            cabinCategory = bundle.getString("cabinCategory");
            if (cabinCategory == null) {
                throw new IllegalArgumentException("Argument \"cabinCategory\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"cabinCategory\" is missing and does not have an android:defaultValue");
        }
        return new LorlaLioFragmentArgs(keyData, cabinNumber, cabinCategory);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        LorlaLioFragmentArgs that = (LorlaLioFragmentArgs) object;
        // Compares the fields in constructor order and stops at the first difference;
        // Intrinsics.areEqual is null-safe.
        if (!Intrinsics.areEqual(keyData, that. keyData)) {
            return false;
        }
        if (!Intrinsics.areEqual(cabinNumber, that. cabinNumber)) {
            return false;
        }
        return Intrinsics.areEqual(cabinCategory, that. cabinCategory);
    }

    @Override
    public int hashCode() {
        // Example: keyData "a", cabinNumber "b" and cabinCategory "c" hash to 97, 98 and 99,
        // giving 97, then 3105, then 96354.
        int result = this.keyData.hashCode();
        result = 31 * result + this.cabinNumber.hashCode();
        result = 31 * result + this.cabinCategory.hashCode();
        return result;
    }

    @Override
    public @NonNull String toString() {
        return "LorlaLioFragmentArgs("
                + "keyData=" + keyData
                + ", cabinNumber=" + cabinNumber
                + ", cabinCategory=" + cabinCategory
                + ")";
    }
}
