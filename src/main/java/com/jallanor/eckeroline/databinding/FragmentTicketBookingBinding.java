/*
 * Wraps the inflated fragment_ticket_booking layout and keeps direct references to its views, so
 * callers avoid repeated lookups. inflate creates the view tree, attaches it if asked and hands it
 * to bind. bind casts the root and finds each child by id once.
 */
package com.jallanor.eckeroline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jallanor.eckeroline.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of fragment_ticket_booking: the app bar with its toolbar, and the web view inside
 * the refresh layout.
 */
public final class FragmentTicketBookingBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AppBarLayout appBar;
    public final SwipeRefreshLayout refreshLayout;
    public final MaterialToolbar toolbar;
    public final WebView webView;

    private FragmentTicketBookingBinding(ConstraintLayout rootView, AppBarLayout appBar,
            SwipeRefreshLayout refreshLayout, MaterialToolbar toolbar, WebView webView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentTicketBookingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then adding the view by hand returns the layout's own
        // root rather than the parent, which bind needs so it can cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_ticket_booking, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTicketBookingBinding bind(View root) {
        // findViewById returns null for an id missing from the layout, so such a field ends up
        // null rather than failing here; a root that is not a ConstraintLayout throws
        // ClassCastException.
        return new FragmentTicketBookingBinding((ConstraintLayout) root, root.findViewById(R.id.appBar),
                root.findViewById(R.id.refreshLayout), root.findViewById(R.id.toolbar), root.findViewById(R.id.webView));
    }
}
