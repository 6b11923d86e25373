/*
 * Finds a booking, opens its details from the trip screen, and locates the on-board page inside
 * the details pager. It then checks the cabin section's texts and how the section opens and
 * closes. Three recursive helpers do the searching. find walks the view tree for the first view of
 * a type. onBoard walks fragment managers depth-first for an OnBoardFragment with a view. texts
 * gathers every visible TextView's text. A last test checks the setTextStyle binding adapter on
 * its own.
 */
package com.jallanor.eckeroline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jallanor.eckeroline.view.ExpandableConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import app.databinding.OnBoardBindingBase;
import app.ui.OnBoardFragment;

import app.databinding.TripBinding;

import com.jallanor.eckeroline.util.BindingAdaptersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * J15 through the running app: the booking details screen's on-board tab shows the found booking's
 * cabin with its two occupants, and its section opens and closes from the header.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardTest extends RunningApp {
    @Test
    public void onBoardTabShowsTheCabinWithItsOccupantsAndExpandsAndCollapses() throws Exception {
        search("AB12345", "31.12.1980");
        // The trip screen's details button opens the booking details.
        Fragment trip = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        ((TripBinding) DataBindingUtil.getBinding(trip.requireView())).cabinInfoButton.performClick();
        ShadowLooper.idleMainLooper();

        OnBoardFragment onBoard = null;
        // If no pager is found, the loop below never runs and assertNotNull fails.
        ViewPager2 pager = find(activity.getWindow().getDecorView(), ViewPager2.class);
        // Pages are selected one by one because a ViewPager2 creates a page's fragment only once
        // it is shown. The loop stops at the first page whose fragment is the on-board one.
        for (int page = 0; onBoard == null && pager != null && page < pager.getAdapter().getItemCount(); page++) {
            // Passing false skips the smooth scroll, so the page is current at once.
            pager.setCurrentItem(page, false);
            ShadowLooper.idleMainLooper();
            onBoard = onBoard(activity.getSupportFragmentManager());
        }
        assertNotNull(onBoard);
        OnBoardBindingBase binding = onBoard.getBinding();

        RecyclerView cabins = binding.cabinSection.serviceItems;
        List<String> texts = new ArrayList<>();
        // Only rows currently attached to the RecyclerView are read, so texts of rows not laid out
        // are not seen.
        for (int i = 0; i < cabins.getChildCount(); i++) {
            texts(cabins.getChildAt(i), texts);
        }
        // The gathered texts are the failure message, which shows what was on screen when a line
        // is missing.
        assertTrue(texts.toString(), texts.contains("Cabin B2"));
        assertTrue(texts.toString(), texts.contains("Cabin 8123"));
        assertTrue(texts.toString(), texts.contains("ANNA TEST"));
        assertTrue(texts.toString(), texts.contains("ERIK TEST"));

        ExpandableConstraintLayout content = binding.cabinSection.content;
        binding.cabinSection.header.performClick();
        // A second of looper time lets the opening finish before state, visibility and arrow
        // rotation are read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(3, content.state);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(180f, binding.cabinSection.arrow.getRotation(), 0.01f);

        // The second press reverses the first, leaving the content GONE.
        binding.cabinSection.header.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0, content.state);
        assertEquals(View.GONE, content.getVisibility());
    }

    private static OnBoardFragment onBoard(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            // A fragment without a view is skipped, but its child fragments are still searched.
            // The first match in manager order wins.
            if (fragment instanceof OnBoardFragment && fragment.getView() != null) {
                return (OnBoardFragment) fragment;
            }
            OnBoardFragment found = onBoard(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The view itself is tested before its children, so the root can match. The search is
        // depth-first and returns the first hit.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void texts(View view, List<String> into) {
        // Hidden TextViews are left out. Only a TextView's own visibility is checked, so hidden
        // ViewGroups are still walked.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /**
     * Native graphics gives the view a real typeface whose bold style can be read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rowDescriptionTurnsBackToNormalWhenItLosesItsEmphasis() {
        TextView description = new TextView(activity);
        // Setting bold first, then not bold, proves that false undoes true, rather than only that
        // a fresh view starts plain.
        BindingAdaptersKt.setTextStyle(description, true);
        BindingAdaptersKt.setTextStyle(description, false);
        assertFalse(description.getTypeface().isBold());
    }
}
