/*
 * Supplies a ViewPager2 with count pages owned by the given fragment: BoardingCardFragment at
 * position 0, BookingConfirmationFragment at 1, and a new OnBoardFragment at every later position.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.util.NullChecks;

public final class TabPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public final int count;

    public TabPagerAdapter(int count, @NonNull Fragment fragment) {
        super(fragment);
        // Java requires the super call first, so this check runs only after the fragment has been
        // passed to FragmentStateAdapter.
        NullChecks.checkNotNullParameter("fragment", fragment);
        this.count = count;
    }

    @Override
    public final int getItemCount() {
        return count;
    }

    /** The booking-details pages: boarding cards, the summary and prices, the on-board services. */
    @Override
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0: return new BoardingCardFragment();
            case 1: return new BookingConfirmationFragment();
            default: return new OnBoardFragment();
        }
    }
}
