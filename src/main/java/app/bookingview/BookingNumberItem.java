/*
 * A list row holding a booking number and a return flag, drawn with the cargo booking number
 * layout; equality compares the number and the flag, while the hash also mixes in the fixed layout
 * id.
 */
package app.bookingview;

import com.jallanor.eckeroline.R;
import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;

public final class BookingNumberItem extends BookingNumberData {
    public final int layoutId;

    public BookingNumberItem(String bookingNumber, boolean isReturn) {
        super(bookingNumber, isReturn);
        NullChecks.checkNotNullParameter("bookingNumber", bookingNumber);
        layoutId = R.layout.holder_cargo_booking_number;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public boolean equals(Object o) {
        // Null and objects of any other class are never equal.
        if (!(o instanceof BookingNumberItem)) return false;
        BookingNumberData other = (BookingNumberItem) o;
        return Intrinsics.areEqual(other.bookingNumber, bookingNumber) && other.isReturn == isReturn;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the flag
        // contributes the same way a boxed Boolean would.
        return (bookingNumber.hashCode() * 31 + layoutId) * 31 + (isReturn ? 1231 : 1237);
    }
}
