/*
 * Declares the view fields of the booking details binding; the subclass casts the mapped views and
 * passes them in, and they cannot change after construction.
 */
package app.databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the tab layout, toolbar and view pager. There is no model variable.
 */
public abstract class BookingDetailsBindingBase extends androidx.databinding.ViewDataBinding {

    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    public final ViewPager2 viewPager;

    public BookingDetailsBindingBase(Object bindingComponent, View root, TabLayout tabLayout, MaterialToolbar toolbar, ViewPager2 viewPager) {
        // A local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
