package androidx.databinding;

import android.view.View;

/** DataBindingUtil: a the mapper, a(view, layoutId) binds an inflated layout. */
public final class f_2 {
    public static final DataBinderMapperImpl a = new DataBinderMapperImpl();

    private f_2() {
    }

    public static s_2 a(View view, int layoutId) {
        return (s_2) DataBindingUtil.bind(null, view, layoutId);
    }
}
