/*
 * Saved view state that adds one checked flag to the parent state. The parcel holds the superState
 * parcelable followed by an int, 1 for checked and 0 otherwise.
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.ParcelableCreator;

import o0.AbsSavedState;

public final class SavedState extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelableCreator(9);
    public boolean checked;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The read order must mirror writeToParcel, and any int other than 1 reads back as
        // unchecked.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(superState, i);
        parcel.writeInt(this.checked ? 1 : 0);
    }
}
