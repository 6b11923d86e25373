/*
 * Holds the swipe-refresh layout, material toolbar and web view of the edit-booking layout as
 * final public fields set once in the constructor. Because the ViewDataBinding base is given 0,
 * subclasses register no observable fields and have no field ids to handle.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds only the refresh layout, toolbar and web view. There is no model field, and 0 is passed
 * up.
 */
public abstract class EditBookingBindingBase extends ViewDataBinding {

    public final SwipeRefreshLayout refreshLayout;

    public final MaterialToolbar toolbar;

    public final WebView webView;

    public EditBookingBindingBase(Object bindingComponent, View root, SwipeRefreshLayout refreshLayout,
            MaterialToolbar toolbar, WebView webView) {
        super(bindingComponent, root, 0);
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
