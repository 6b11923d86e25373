/*
 * A dialog that hands its content, title, menu and lifecycle calls to a lazily created
 * AppCompatDelegateImpl and keeps the base ComponentDialog in step. The constructor resolves the
 * theme once for the base class and once for the delegate, then builds the delegate. View lookups
 * go through the delegate's sub-decor. Key events pass through FailureWrapper together with a
 * KeyDispatcher, and superDispatchKeyEvent gives access to the base-class dispatch.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentDialog;

import com.jallanor.eckeroline.R;

import common.FailureWrapper;

public class AppCompatDialog extends ComponentDialog implements WindowCallbacks {
   public AppCompatDelegateImpl delegate;
   public final KeyDispatcher keyDispatcher;

   public AppCompatDialog(Context context, int themeResId) {
      // The theme has to be resolved inside the super call, because no statement can run before
      // it, so a static helper is used.
      super(context, getThemeResId(context, themeResId));
      this.keyDispatcher = new KeyDispatcher(this);
      AppCompatDelegate delegate = this.getDelegate();
      // The raw parameter is resolved again so that the delegate gets the same theme id as the
      // base dialog; for example, 0 becomes the resourceId of the dialogTheme attribute.
      if (themeResId == 0) {
         TypedValue typedValue = new TypedValue();
         context.getTheme().resolveAttribute(R.attr.dialogTheme, typedValue, true);
         themeResId = typedValue.resourceId;
      }

      ((AppCompatDelegateImpl) delegate).themeResId = themeResId;
      // The theme id is stored before onCreate so that the delegate starts with it;
      // onCreate(Bundle) calls the delegate's onCreate again later.
      delegate.onCreate();
   }

   // Falls back to the theme's dialogTheme attribute when no theme is given.
   private static int getThemeResId(Context context, int themeResId) {
      int resId = themeResId;
      if (themeResId == 0) {
         TypedValue typedValue = new TypedValue();
         context.getTheme().resolveAttribute(R.attr.dialogTheme, typedValue, true);
         resId = typedValue.resourceId;
      }

      return resId;
   }

	@Override   public final void onSupportActionModeFinished() {
	}

	@Override   public final void onSupportActionModeStarted() {
	}

	@Override   public final void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
      this.getDelegate().addContentView(view, layoutParams);
   }

   public final void dismiss() {
      super.dismiss();
      // The delegate is torn down only after the base dismiss has finished.
      this.getDelegate().onDestroy();
   }

   public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
      View decorView = this.getWindow().getDecorView();
      // Key handling is left to FailureWrapper, which is given the dispatcher built in the
      // constructor and the window's decor view.
      return FailureWrapper.dispatchKeyEvent(this.keyDispatcher, decorView, this, keyEvent);
   }

   public final View findViewById(int id) {
      AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) this.getDelegate();
      // The sub-decor is ensured before the lookup, so views set through the delegate's
      // setContentView are searched there.
      delegate.ensureSubDecor();
      return delegate.subDecor.findViewById(id);
   }

   public final AppCompatDelegate getDelegate() {
      // The first call happens in the constructor; this dialog is passed for both callback
      // parameters.
      if (this.delegate == null) {
         this.delegate = new AppCompatDelegateImpl(this.getContext(), this.getWindow(), this, this);
      }

      return this.delegate;
   }



   public final void invalidateOptionsMenu() {
      this.getDelegate().invalidateOptionsMenu();
   }

   public void onCreate(Bundle savedInstanceState) {
      // The view factory goes in before the base onCreate runs.
      this.getDelegate().installViewFactory();
      super.onCreate(savedInstanceState);
      this.getDelegate().onCreate();
   }

   public final void onStop() {
      super.onStop();
      AppCompatDelegateImpl delegate = (AppCompatDelegateImpl)this.getDelegate();
      // initActionBar runs first because actionBar may still be null; even afterwards the null
      // check is needed.
      delegate.initActionBar();
      FailureWrapper actionBar = delegate.actionBar;
      if (actionBar != null) {
         actionBar.setShowHideAnimationEnabled(false);
      }

   }

	@Override   public final void onSupportContentChanged() {
	}

	@Override   public void setContentView(int layoutResID) {
      this.getDelegate().setContentView(layoutResID);
   }

   public void setContentView(View view) {
      this.getDelegate().setContentView(view);
   }

   public void setContentView(View view, ViewGroup.LayoutParams lp) {
      this.getDelegate().setContentView(view, lp);
   }

   public final void setTitle(int titleId) {
      super.setTitle(titleId);
      // The resource id is turned into text, because the delegate's setTitle takes a CharSequence.
      this.getDelegate().setTitle(this.getContext().getString(titleId));
   }

   public void setTitle(CharSequence title) {
      super.setTitle(title);
      this.getDelegate().setTitle(title);
   }

   /**
    * Skips the override of dispatchKeyEvent above and goes straight to the base-class dispatch.
    */
   final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
      return super.dispatchKeyEvent(keyEvent);
   }
}
