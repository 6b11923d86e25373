/*
 * Tints surface-coloured backgrounds to show elevation, using theme attributes and display density
 * read once in the constructor. applyElevationOverlay changes a colour only when the overlay is
 * enabled and the colour's opaque form equals the theme surface colour. It blends in the overlay
 * colour by a fraction derived from elevation and may layer the accent colour on top. It then puts
 * back the input's original alpha.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import app.color.ColorMath;
import app.util.ThemeUtils;

import com.jallanor.eckeroline.R;

public final class ElevationOverlayProvider {
    public final int accentColor;
    public final float displayDensity;
    public final boolean elevationOverlayEnabled;
    public final int overlayColor;
    public final int surfaceColor;
    /**
     * Rounds to 5; it serves as the alpha, out of 255, of the accent layer.
     */
    public static final int DEFAULT_ELEVATION = (int) Math.round(5.1000000000000005d);

    public ElevationOverlayProvider(Context context) {
        this.elevationOverlayEnabled = ThemeUtils.getBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = ThemeUtils.getColor(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = ThemeUtils.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = ThemeUtils.getColor(context, R.attr.colorSurface, 0);
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }

    public final int applyElevationOverlay(int color, float f) {
        int accentColor;
        if (this.elevationOverlayEnabled && ColorMath.withAlpha(color, 255) == this.surfaceColor) {
            float density = this.displayDensity;
            if (!(density <= 0.0f) && !(f <= 0.0f)) {
                // Fraction = (4.5 × ln(1 + elevation/density) + 2) / 100, capped at 1; for
                // example, elevation 8 at density 2 gives ln 5 ≈ 1.609, so (7.24 + 2) / 100 ≈
                // 0.092.
                f = Math.min(((((float) Math.log1p(f / density)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
            } else {
                // A non-positive density or elevation means no overlay, and the zero fraction also
                // skips the accent step below.
                f = 0.0f;
            }
            // The alpha is kept aside so blending works on the opaque colour and the caller's
            // transparency comes back at the end.
            int alpha = Color.alpha(color);
            int withAlpha = ColorMath.withAlpha(color, 255);
            int overlayColor = this.overlayColor;
            int blend = ThemeUtils.blend(withAlpha, f, overlayColor);
            if (f > 0.0f && (accentColor = this.accentColor) != 0) {
                blend = ColorMath.compositeColors(ColorMath.withAlpha(accentColor, DEFAULT_ELEVATION), blend);
            }
            return ColorMath.withAlpha(blend, alpha);
        }
        return color;
    }
}
