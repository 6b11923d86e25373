/*
 * Navigation action to R.id.open_cabin_key_fragment that carries three non-null strings, compared
 * and hashed by value.
 */
package app.di;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;

import com.jallanor.eckeroline.R;

public final class OpenLorlaLioAction implements NavDirections {
    public final String keyData;
    public final String cabinNumber;
    public final String cabinCategory;
    /**
     * The same for every instance; getActionId returns it.
     */
    public final int destinationId = R.id.open_cabin_key_fragment;

    public OpenLorlaLioAction(String keyData, String cabinNumber, String cabinCategory) {
        // Rejecting null here is what lets hashCode call hashCode on each field without a null
        // check.
        NullChecks.checkNotNullParameter("keyData", keyData);
        NullChecks.checkNotNullParameter("cabinNumber", cabinNumber);
        NullChecks.checkNotNullParameter("cabinCategory", cabinCategory);
        this.keyData = keyData;
        this.cabinNumber = cabinNumber;
        this.cabinCategory = cabinCategory;
    }

    @Override
    public final int getActionId() {
        return this.destinationId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("keyData", this.keyData);
        bundle.putString("cabinNumber", this.cabinNumber);
        bundle.putString("cabinCategory", this.cabinCategory);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenLorlaLioAction)) {
            return false;
        }
        OpenLorlaLioAction openLorlaLioAction = (OpenLorlaLioAction) obj;
        // All three fields must match; since none can be null, areEqual here reduces to
        // String.equals.
        return Intrinsics.areEqual(this.keyData, openLorlaLioAction.keyData) && Intrinsics.areEqual(this.cabinNumber, openLorlaLioAction.cabinNumber) && Intrinsics.areEqual(this.cabinCategory, openLorlaLioAction.cabinCategory);
    }

    @Override
    public final int hashCode() {
        // Equals keyData*961 + cabinNumber*31 + cabinCategory in int arithmetic, wrapping on
        // overflow. Example: "a", "b" and "c" hash to 97, 98 and 99, giving 93217 + 3038 + 99 =
        // 96354.
        return this.cabinCategory.hashCode() + (this.cabinNumber.hashCode() + this.keyData.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        // The text names OpenLorlaLioFragment, not this class.
        return "OpenLorlaLioFragment(keyData=" + this.keyData + ", cabinNumber=" + this.cabinNumber + ", cabinCategory=" + this.cabinCategory + ")";
    }
}
