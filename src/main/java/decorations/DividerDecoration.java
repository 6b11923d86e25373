package decorations;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** DividerItemDecoration. */
public class DividerDecoration extends DividerItemDecoration {
    public DividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
