/*
 * Base for bindings that observe no fields; it forwards obj and view.
 */
package app.databinding;

import android.view.View;

public abstract class PlainBindingBase extends androidx.databinding.ViewDataBinding {
    public PlainBindingBase(View view, Object obj) {
        super(obj, view, 0);
    }
}
