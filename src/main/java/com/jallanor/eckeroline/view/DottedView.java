/*
 * Draws a horizontal row of dots, centred vertically, between two ring markers, one at each end of
 * the view. The paints and radii are set once in the constructor, with the radii converted from dp
 * to pixels for the display. onDraw draws the rings first, then spaces the small dots between them
 * by a gap derived from the width.
 */
package com.jallanor.eckeroline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.util.NullChecks;

import com.jallanor.eckeroline.R;

import kotlin.internal.ProgressionUtilKt;

/**
 * A horizontal row of small dots with a ring at each end.
 */
public final class DottedView extends View {
    public final Paint dotFillPaint;
    public final float dotRadius;
    public final Paint dotPaint;
    public final float endRadius;
    public final float innerRadius;

    public DottedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        NullChecks.checkNotNullParameter("context", context);
        final Paint paint = new Paint();
        paint.setColor(context.getColor(R.color.blue_grey));
        paint.setAntiAlias(true);
        this.dotPaint = paint;
        final Paint dotFillPaint = new Paint();
        dotFillPaint.setColor(context.getColor(17170443));
        dotFillPaint.setAntiAlias(true);
        this.dotFillPaint = dotFillPaint;
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so on a display of density 2 the three radii
        // become 3, 6 and 3 pixels.
        this.dotRadius = TypedValue.applyDimension(1, 1.5f, context.getResources().getDisplayMetrics());
        this.endRadius = TypedValue.applyDimension(1, 3.0f, context.getResources().getDisplayMetrics());
        this.innerRadius = TypedValue.applyDimension(1, 1.5f, context.getResources().getDisplayMetrics());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        NullChecks.checkNotNullParameter("canvas", canvas);
        super.onDraw(canvas);
        float n = (float)this.getHeight() / 2.0f;
        final Paint dotPaint = this.dotPaint;
        float endRadius = this.endRadius;
        // Each ring is a full dot in the outline paint with a smaller dot in the fill paint on
        // top, so this drawing order must hold. The end centres sit endRadius in from each edge.
        canvas.drawCircle(endRadius, n, endRadius, dotPaint);
        canvas.drawCircle(this.endRadius, (float)this.getHeight() / 2.0f, this.innerRadius, this.dotFillPaint);
        canvas.drawCircle((float)this.getWidth() - this.endRadius, (float)this.getHeight() / 2.0f, this.endRadius, this.dotPaint);
        canvas.drawCircle((float)this.getWidth() - this.endRadius, (float)this.getHeight() / 2.0f, this.innerRadius, this.dotFillPaint);
        final float width = (float)this.getWidth();
        final float n3 = 2;
        // Spacing between the small dots drawn between the two end rings
        n = this.getWidth() * 2 / ((width - this.endRadius * n3 - n3 * this.dotRadius) / (n3 * this.dotRadius));
        // A non-positive gap, as when the view is too narrow, draws no small dots.
        if (n > 0.0f) {
            // With width 200 and radii 3, 6 and 3: n = 400 / ((200 - 12 - 6) / 6) ≈ 13.19, start =
            // 25, end = 180 and step = 13. The last dot lands at 168 (180 minus 155 mod 13), which
            // gives 12 dots from 25 to 168.
            final int start = (int)(this.endRadius * n3 + n);
            int end = (int)((float)this.getWidth() - this.endRadius - n);
            final int step = (int)n;
            if (step > 0) {
                final int last = ProgressionUtilKt.getProgressionLastElement(start, end, step);
                if (start <= last) {
                    int x = start;
                    while (true) {
                        canvas.drawCircle((float)x, (float)this.getHeight() / n3, this.dotRadius, this.dotPaint);
                        // The loop ends only when x equals last, so last must be reachable from
                        // start in whole steps.
                        if (x == last) {
                            break;
                        }
                        x += step;
                    }
                    return;
                }
                return;
            }
            // A gap between 0 and 1 truncates to a step of 0 and ends here with an exception.
            final StringBuilder sb = new StringBuilder();
            sb.append("Step must be positive, was: ");
            sb.append(step);
            sb.append('.');
            throw new IllegalArgumentException(sb.toString());
        }
    }
}
