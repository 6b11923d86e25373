/*
 * Concrete list item holding one text fixed at construction; it always reports the
 * not_assigned_list_holder layout, so the list picks that holder for it.
 */
package app.bookingview;

import com.jallanor.eckeroline.R;

/** The persons of a booking without a cabin, as one text, shown below the cabin rows. */
public final class NotAssignedModel implements ListItem {
    public final String text;

    public NotAssignedModel(String text) {
        this.text = text;
    }

    @Override
    public int getLayoutId() {
        return R.layout.not_assigned_list_holder;
    }
}
