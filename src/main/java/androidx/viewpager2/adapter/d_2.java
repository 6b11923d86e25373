package androidx.viewpager2.adapter;

import androidx.fragment.app.Fragment;

/** FragmentStateAdapter with its item count as a(). */
public abstract class d_2 extends FragmentStateAdapter {
    public d_2(Fragment fragment) {
        super(fragment);
    }

    public abstract int a();

    @Override
    public int getItemCount() {
        return a();
    }
}
