/*
 * Static helpers that apply a resource id, a flag or a string to an Android view, each checking
 * first that the view is non-null. A zero resource id clears or skips: the animation, error and
 * text are cleared, but the image is left as it is. Image updates are posted to the view's message
 * queue, and the QR setter builds its bitmap through qrCode at the size the view has when the
 * update runs. The visibility helpers map a boolean onto View.VISIBLE, INVISIBLE or GONE.
 */
package com.jallanor.eckeroline.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import app.util.NullChecks;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;



public final class BindingAdaptersKt {
    @Keep
    public static final void playAnimation(View view, int animationResId) {
        NullChecks.checkNotNullParameter("<this>", (Object)view);
        // Only a positive id is loaded, and zero or below stops any running animation instead. A
        // repeat count of -1 is Animation.INFINITE, so the animation loops until it is cleared.
        if (animationResId > 0) {
            Animation loadAnimation = AnimationUtils.loadAnimation(view.getContext(), animationResId);
            loadAnimation.setRepeatCount(-1);
            view.startAnimation(loadAnimation);
            return;
        }
        view.clearAnimation();
    }

    @Keep
    public static final void setErrorResourceId(TextInputLayout textInputLayout, int errorResId) {
        NullChecks.checkNotNullParameter("textInputLayout", (Object)textInputLayout);
        // A zero id gives a null error, which removes any error shown on the layout.
        CharSequence charSequence = errorResId == 0 ? null : textInputLayout.getContext().getString(errorResId);
        textInputLayout.setError(charSequence);
    }

    @Keep
    public static final void setImageResource(ImageView imageView, int imageResId) {
        NullChecks.checkNotNullParameter("imageView", (Object)imageView);
        // Zero leaves the current image untouched rather than clearing it.
        if (imageResId == 0) {
            return;
        }
        imageView.post(() -> imageView.setImageResource(imageResId));
    }

    @Keep
    public static final void setQrCode(ImageView imageView, String content) {
        NullChecks.checkNotNullParameter("imageView", (Object)imageView);
        // The size is read when the posted runnable runs, not at call time. It is raised to at
        // least 1 because Bitmap.createBitmap rejects a zero width or height. Null or empty
        // content makes qrCode return null, which clears the image.
        imageView.post(() -> imageView.setImageBitmap(qrCode(content, Math.max(imageView.getWidth(), 1), Math.max(imageView.getHeight(), 1))));
    }

    @Keep
    public static final void setStringResource(TextView textView, int stringResId) {
        NullChecks.checkNotNullParameter("<this>", (Object)textView);
        if (stringResId == 0) {
            textView.setText(null);
            return;
        }
        textView.setText(stringResId);
    }

    @Keep
    public static final void setTextStyle(TextView textView, boolean bold) {
        NullChecks.checkNotNullParameter("textView", (Object)textView);
        Typeface typeface;
        int style;
        // The current typeface's family is kept, and only the style changes between bold (1) and
        // normal (0); normal takes the family's normal face, so an earlier bold is undone.
        if (bold) {
            typeface = textView.getTypeface();
            style = 1;
        } else {
            typeface = Typeface.create(textView.getTypeface(), 0);
            style = 0;
        }
        textView.setTypeface(typeface, style);
    }

    @Keep
    public static final void setVisibilityGone(View view, boolean visible) {
        NullChecks.checkNotNullParameter("view", (Object)view);
        // A visible value of true gives View.VISIBLE (0), and false gives View.GONE (8).
        view.setVisibility(visible ^ true ? 8 : 0);
    }

    @Keep
    public static final void setVisibilityGoneIf(View view, boolean gone) {
        NullChecks.checkNotNullParameter("view", (Object)view);
        // This is the inverse of setVisibilityGone: true gives GONE (8) and false gives VISIBLE
        // (0).
        int visibility = gone ^ true ? 0 : 8;
        view.setVisibility(visibility);
    }

    @Keep
    public static final void setVisibilityInvisible(View view, boolean visible) {
        NullChecks.checkNotNullParameter("view", (Object)view);
        // Unlike GONE, INVISIBLE (4) keeps the view's space in the layout.
        int visibility = visible ^ true ? 4 : 0;
        view.setVisibility(visibility);
    }

    /** The content as a black on white QR code of the given size; no content gives no image. */
    public static final Bitmap qrCode(String content, int width, int height) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        try {
            // The loop reads only the first width by height cells of the matrix. RGB_565 has no
            // alpha, so the image is fully opaque.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
