/*
 * A list row for a service with a category, subtitle and description, a fixed icon and the service
 * item layout.
 */
package app.bookingview;

import com.jallanor.eckeroline.R;
import app.util.NullChecks;

public final class ServiceItem implements ListItem {
    public final String category;
    public final String description;

    public final String subtitle;
    public final int iconRes;

    public final int layoutId;

    /**
     * Only category is null-checked; subtitle and description may be null.
     */
    public ServiceItem(String category, String subtitle, String description) {
        NullChecks.checkNotNullParameter("category", category);
        this.category = category;
        this.iconRes = R.drawable.fext;
        this.subtitle = subtitle;
        this.description = description;
        this.layoutId = R.layout.service_item_holder;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }
}
