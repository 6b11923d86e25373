/*
 * Shows the soft keyboard for a view. When useInsetsController is true, it looks for an insets
 * controller and calls show on it. Below API 30 the controller is built from the hosting
 * Activity's window, found by unwrapping the context; from API 30 it comes from ViewInsets. If no
 * controller is found, or the flag is false, it falls back to InputMethodManager.showSoftInput.
 * The only constructor sets the flag to false, so instances built with it take the fallback.
 */
package app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import i0.BleStackContract;
import i0.LegacyInsetsController;
import i0.ViewInsets;

import z.ServiceLocator;

import y.ColorHolder;

import java.util.WeakHashMap;

public final class ShowSoftInputRunnable implements Runnable {
    public final View view;
    public final boolean useInsetsController;

    public ShowSoftInputRunnable(EditText editText) {
        this.view = editText;
        this.useInsetsController = false;
    }

    @Override
    public final void run() {
        boolean useInsetsController = this.useInsetsController;
        View view = this.view;
        if (useInsetsController) {
            WeakHashMap map = BleStackContract.map;
            LegacyInsetsController insetsController;
            if (Build.VERSION.SDK_INT < 30) {
                // Walk the context chain up to the hosting activity's window
                Context context = view.getContext();
                // The loop unwraps ContextWrappers until it reaches an Activity. For example, a
                // ContextThemeWrapper around an Activity is unwrapped once, and then the
                // Activity's window is used. A non-wrapper context or an Activity without a window
                // gives null.
                while (true) {
                    if (context instanceof ContextWrapper) {
                        if (!(context instanceof Activity)) {
                            context = ((ContextWrapper) context).getBaseContext();
                            continue;
                        }
                        Window window = ((Activity) context).getWindow();
                        if (window != null) {
                            insetsController = new LegacyInsetsController(window, view);
                            break;
                        }
                    }
                    insetsController = null;
                    break;
                }
            } else {
                insetsController = ViewInsets.getInsetsController(view);
            }
            // The method returns early only when a controller was found; otherwise it falls
            // through to the InputMethodManager call.
            if (insetsController != null) {
                insetsController.controller.show();
                return;
            }
        }
        Context context = view.getContext();
        Object lock = ColorHolder.lock;
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
        ServiceLocator.getSystemService(context, InputMethodManager.class).showSoftInput(view, 1);
    }
}
