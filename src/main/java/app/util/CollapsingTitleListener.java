/*
 * Shows the toolbar title only while the app bar is fully collapsed and puts a single space there
 * otherwise, tracking with a flag whether the title is on screen.
 */
package app.util;

import app.util.NullChecks;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;


/** Shows the title only while the app bar is fully collapsed. */
public final class CollapsingTitleListener implements AppBarLayout.OnOffsetChangedListener {

    public final CollapsingToolbarLayout toolbar;
    public final String title;
    public boolean titleShown;
    public int scrollRange;

    public CollapsingTitleListener(CollapsingToolbarLayout toolbar, String title) {
        this.toolbar = toolbar;
        this.title = title;
        this.titleShown = true;
        // -1 means not measured yet; the range is read once, at the first offset callback, and
        // kept.
        scrollRange = -1;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        NullChecks.checkNotNullParameter("appBarLayout", (Object) appBarLayout);
        if (this.scrollRange == -1) {
            this.scrollRange = appBarLayout.getTotalScrollRange();
        }
        // The offset is zero when the bar is fully expanded and minus the range when fully
        // collapsed: with a range of 300, i = -300 gives zero here.
        if (this.scrollRange + i == 0) {

            this.toolbar.setTitle(this.title);
            this.titleShown = true;

        } else if (this.titleShown) {
            this.toolbar.setTitle(" ");
            this.titleShown = false;
        }
    }
}
