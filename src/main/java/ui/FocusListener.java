/*
 * Hides BookingLoginFragment's keyboard when its field loses focus; kind names the fragment type,
 * and other kinds do nothing.
 */
package ui;

import android.view.View;

import com.jallanor.eckeroline.fragment.BookingLoginFragment;

/** Focus listener of a search form's input field. Kind 0: BookingLoginFragment. */
public final class FocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object fragment;

    /**
     * fragment is cast only for kind 0, so it must then be a BookingLoginFragment.
     */
    public FocusListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The keyboard goes away once the field loses focus.
        if (!hasFocus && kind == 0) {
            ((BookingLoginFragment) fragment).hideKeyboard();
        }
    }
}
