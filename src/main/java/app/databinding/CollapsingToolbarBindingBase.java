/*
 * Holds the app bar, the collapsing toolbar inside it and the top toolbar of one layout as final
 * public fields. The 0 passed to ViewDataBinding registers no observable fields, so there are no
 * local field ids for a subclass to handle.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * App bar, its collapsing toolbar and the toolbar of one layout. The constructor only stores the
 * three references.
 */
public abstract class CollapsingToolbarBindingBase extends androidx.databinding.ViewDataBinding {

    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final Toolbar topToolbar;

    public CollapsingToolbarBindingBase(Object obj, View view, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar) {
        super(obj, view, 0);
        this.appBar = appBarLayout;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.topToolbar = toolbar;
    }
}
