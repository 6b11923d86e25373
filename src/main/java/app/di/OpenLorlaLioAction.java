package app.di;

import android.os.Bundle;

import helpers.ViewUtils;
import intrinsics.ArgChecks;
import navigation.NavigationAction;

import com.jallanor.eckeroline.R;

/**
 * Navigation to open_cabin_key_fragment. All three strings are required, and the constructor
 * rejects nulls.
 */
public final class OpenLorlaLioAction implements NavigationAction {
    public final String keyData;
    public final String cabinNumber;
    public final String cabinCategory;
    public final int destinationId = R.id.open_cabin_key_fragment;

    public OpenLorlaLioAction(String keyData, String cabinNumber, String cabinCategory) {
        ArgChecks.checkParameterNotNull("keyData", keyData);
        ArgChecks.checkParameterNotNull("cabinNumber", cabinNumber);
        ArgChecks.checkParameterNotNull("cabinCategory", cabinCategory);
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
        // Keys equal the field names, so renaming a field here changes the bundle contract.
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
        return ArgChecks.areEqual(this.keyData, openLorlaLioAction.keyData) && ArgChecks.areEqual(this.cabinNumber, openLorlaLioAction.cabinNumber) && ArgChecks.areEqual(this.cabinCategory, openLorlaLioAction.cabinCategory);
    }

    @Override
    public final int hashCode() {
        // Built from the same three fields as equals, so equal actions hash alike. There is no
        // null branch because the constructor forbids nulls.
        return this.cabinCategory.hashCode() + ViewUtils.combineHash(this.cabinNumber, this.keyData.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        // The text names OpenLorlaLioFragment, not this class.
        return ViewUtils.finishString(new StringBuilder("OpenLorlaLioFragment(keyData=").append(this.keyData)
                .append(", cabinNumber=").append(this.cabinNumber).append(", cabinCategory="), this.cabinCategory, ")");
    }
}
