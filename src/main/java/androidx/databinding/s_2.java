package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.bookingview.ListItem;

/**
 * ViewDataBinding under the member names the app's generated bindings use: c executeBindings,
 * f hasPendingBindings, g invalidateAll, j onFieldChange, o setVariable, l requestRebind, d executes
 * an included binding, e the root view and j the binding that includes this one.
 */
public abstract class s_2 extends ViewDataBinding {
    public final View e;
    public s_2 j;

    protected s_2(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
        this.e = root;
    }

    public static Object[] i(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, includes, viewsWithIds);
    }

    public static boolean m(Boolean value) {
        return safeUnbox(value);
    }

    public abstract void c();

    public abstract boolean f();

    public abstract void g();

    public abstract boolean j(int localFieldId, int fieldId, Object object);

    public abstract boolean o(ListItem variable);

    @Override
    protected final void executeBindings() {
        c();
    }

    @Override
    public final boolean hasPendingBindings() {
        return f();
    }

    @Override
    public final void invalidateAll() {
        g();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return j(localFieldId, fieldId, object);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return o((ListItem) variable);
    }

    public final void l() {
        requestRebind();
    }

    public final void d() {
        executeBindingsOn(this);
    }

    public void n(LifecycleOwner lifecycleOwner) {
        setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void requestRebind() {
        // An included binding rebinds through the binding that includes it.
        if (j != null) {
            j.requestRebind();
        } else {
            super.requestRebind();
        }
    }
}
