/*
 * RecyclerView decoration that gives each item 16 dp of spacing on the left, right and bottom, and
 * also on top for adapter position 0.
 */
package app.di;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.NullChecks;

import androidx.recyclerview.widget.DividerItemDecoration;

public final class SpacingItemDecoration extends DividerItemDecoration {
    public final int offsetPx;

    public SpacingItemDecoration(Context context) {
        super(context, 1);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the 16 dp scales with density: at density 2.0
        // this is 32 px, truncated to int.
        this.offsetPx = (int) TypedValue.applyDimension(1, 16.0f, context.getResources().getDisplayMetrics());
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        NullChecks.checkNotNullParameter("outRect", outRect);
        NullChecks.checkNotNullParameter("view", view);
        NullChecks.checkNotNullParameter("parent", parent);
        NullChecks.checkNotNullParameter("state", state);
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // Stays -1 when there is no holder; getChildAdapterPosition can also return -1, and in
        // either case the item gets no top spacing.
        int position = -1;
        if (holder != null) {
            RecyclerView owner = parent;
            if (owner != null) {
                position = owner.getChildAdapterPosition(view);
            }
        }
        int offset = this.offsetPx;
        // The first item also gets spacing on top
        if (position == 0) {
            outRect.set(offset, offset, offset, offset);
        } else {
            outRect.set(offset, 0, offset, offset);
        }
    }
}
