package androidx.activity.result;

import androidx.databinding.ViewDataBinding;

/** Data binding's IncludedLayouts; B is setIncludes. */
public final class c_2 extends ViewDataBinding.IncludedLayouts {
    public c_2(int bindingCount) {
        super(bindingCount);
    }

    public void B(int index, String[] layouts, int[] indexes, int[] layoutIds) {
        setIncludes(index, layouts, indexes, layoutIds);
    }
}
