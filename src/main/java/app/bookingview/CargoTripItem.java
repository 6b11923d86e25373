/*
 * A cargo trip row that hands its id, booking number, passenger name, direction and return flag to
 * its base model and always uses the cargo trip layout.
 */
package app.bookingview;

import com.jallanor.eckeroline.R;
import app.util.NullChecks;

public final class CargoTripItem extends DetailTextModel {

    public CargoTripItem(int id, String bookingNumber, String passengerName,
            String direction, boolean isReturn) {
        super(id, bookingNumber, passengerName, direction, isReturn);
        NullChecks.checkNotNullParameter("bookingNumber", bookingNumber);
        NullChecks.checkNotNullParameter("direction", direction);
    }

    @Override
    public int getLayoutId() {
        return R.layout.holder_cargo_trip_item;
    }
}
