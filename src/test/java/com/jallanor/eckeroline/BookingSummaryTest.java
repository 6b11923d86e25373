/*
 * Opens the details of booking AB12345, jumps the pager to its second page and reads the summary
 * list. Each laid-out row is flattened into the visible texts of its views, joined by "|", so a
 * row is checked as one string. The expected order is: journey header, passenger line, cabin line,
 * second journey header, passenger line, then total, paid and to-be-paid lines.
 */
package com.jallanor.eckeroline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.BookingConfirmationFragment;

import java.util.ArrayList;
import java.util.List;

import app.databinding.TripBinding;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J16 through the running app: the summary page lists the found booking's journeys, lines and prices. */
@RunWith(RobolectricTestRunner.class)
public class BookingSummaryTest extends RunningApp {
    @Test
    public void summaryListsJourneysLinesAndPrices() throws Exception {
        search("AB12345", "31.12.1980");
        // The trip's details button opens the booking details; the summary is its second tab.
        Fragment trip = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        ((TripBinding) DataBindingUtil.getBinding(trip.requireView())).cabinInfoButton.performClick();
        // Lets the navigation to the details screen commit before its view is looked up.
        ShadowLooper.idleMainLooper();
        Fragment details = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        ((ViewPager2) details.requireView().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Passing false skips the smooth scroll, so one idle is enough for the pager to create
        // page 1.
        ShadowLooper.idleMainLooper();
        // The summary page is found by its type; if it is missing, summary stays null and the next
        // line throws.
        BookingConfirmationFragment summary = null;
        for (Fragment page : details.getChildFragmentManager().getFragments()) {
            if (page instanceof BookingConfirmationFragment) {
                summary = (BookingConfirmationFragment) page;
            }
        }

        RecyclerView list = summary.requireView().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // A RecyclerView creates child views only during layout; the 20000 px height lets all
        // eight rows be created.
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        // getChildCount counts only the rows that were laid out, so the row count checked later
        // depends on that layout.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        // Each journey's header: vessel, date, ports and times.
        assertTrue(rows.get(0).contains("M/s Example") && rows.get(0).contains("Port A") && rows.get(0).contains("Port B"));
        assertTrue(rows.get(3).contains("M/s Example"));
        assertEquals("2 × Adult|100.00 €", rows.get(1));
        assertEquals("1 × Cabin B2|86.00 €", rows.get(2));
        assertEquals("2 × Adult|100.00 €", rows.get(4));
        assertEquals(activity.getString(R.string.total_price) + "|186.00 €", rows.get(5));
        assertEquals(activity.getString(R.string.paid_price) + "|186.00 €", rows.get(6));
        // The paid amount equals the total, so 186.00 − 186.00 leaves 0.00 € to pay.
        assertEquals(activity.getString(R.string.label_to_be_paid) + "|0.00 €", rows.get(7));
        // Exactly eight rows means there are no extra lines beyond the ones checked.
        assertEquals(8, rows.size());
    }

    /** The shown texts of a row, in view order, joined by "|". */
    private static String texts(View view) {
        if (view instanceof TextView) {
            // A hidden TextView adds nothing, so labels that are gone or invisible drop out of the
            // row.
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
        }
        StringBuilder joined = new StringBuilder();
        // A view that is neither a TextView nor a group contributes an empty string.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                // Skipping empty parts keeps separators from doubling: visible "2 × Adult", a
                // hidden label and "100.00 €" join to "2 × Adult|100.00 €".
                if (!text.isEmpty()) {
                    joined.append(joined.length() == 0 ? "" : "|").append(text);
                }
            }
        }
        return joined.toString();
    }
}
