/*
 * Every method hands straight to TextViewBindingAdapter and keeps no state of its own.
 */
package app.adapters;

import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/** Data binding's TextViewBindingAdapter under the names the generated bindings call. */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static String getTextString(TextView view) {
        return TextViewBindingAdapter.getTextString(view);
    }

    public static void setTextChangedListener(TextView view, InverseBindingListener textAttrChanged) {
        // The three nulls leave out the before-, on- and after-change listeners, so a text change
        // only notifies textAttrChanged.
        TextViewBindingAdapter.setTextWatcher(view, null, null, null, textAttrChanged);
    }

    public static void setState(TextView view, CharSequence text) {
        // setState does exactly what setText does.
        TextViewBindingAdapter.setText(view, text);
    }

    public static void setTextWatcher(TextView view, InverseBindingListener textAttrChanged) {
        TextViewBindingAdapter.setTextWatcher(view, null, null, null, textAttrChanged);
    }
}
