/*
 * Base for bindings of a screen built around a swipe-to-refresh web view. A subclass maps the
 * layout's views and hands the three it needs to this constructor.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Refresh layout, toolbar and web view of a web screen. The constructor only stores the three
 * references.
 */
public abstract class TicketBookingBindingBase extends androidx.databinding.ViewDataBinding {

    public final SwipeRefreshLayout refreshLayout;
    public final MaterialToolbar toolbar;
    public final WebView webView;

    public TicketBookingBindingBase(Object obj, View view, SwipeRefreshLayout swipeRefreshLayout, MaterialToolbar materialToolbar, WebView webView) {
        // The third argument, 0, tells ViewDataBinding there are no local observable fields to
        // register.
        super(obj, view, 0);
        this.refreshLayout = swipeRefreshLayout;
        this.toolbar = materialToolbar;
        this.webView = webView;
    }
}
