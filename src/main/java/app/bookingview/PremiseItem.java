/*
 * A list row for a hotel that holds its name and address, both required to be non-null, and
 * reports the premise item layout.
 */
package app.bookingview;

import com.jallanor.eckeroline.R;
import app.util.NullChecks;

public final class PremiseItem implements ListItem {
    public final String hotelAddress;
    public final String hotelName;
    public final int layoutId;

    public PremiseItem(String hotelName, String hotelAddress) {
        NullChecks.checkNotNullParameter("hotelName", hotelName);
        NullChecks.checkNotNullParameter("hotelAddress", hotelAddress);
        this.hotelName = hotelName;
        this.hotelAddress = hotelAddress;
        // The layout is stored on each instance but is the same for every premise row.
        this.layoutId = R.layout.holder_premise_item;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }
}
