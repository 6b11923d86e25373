/*
 * Every variant, cases 0 to 8 and the default alike, makes the same call. The variant therefore
 * only distinguishes instances and never changes the result. Nothing touches the activity until
 * invoke runs.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's default view model creation extras to a fragment's view model lazy.
 * Variant 0 is BoardingCardFragment and variant 1 is BookingConfirmationFragment.
 */
public final class ViewModelStoreLambda extends Lambda implements Function0 {

   public final int variant;
   public final Fragment owner;


   /**
    * Only stores its arguments, so it can be built in a fragment constructor before the fragment
    * has an activity.
    */
   public ViewModelStoreLambda(Fragment owner, int variant) {
      super(0);
      this.variant = variant;
      this.owner = owner;
   }


   /**
    * Despite its name, it returns CreationExtras, not a ViewModelStore. requireActivity() throws
    * IllegalStateException if the fragment is not attached when this runs.
    */
   public final CreationExtras viewModelStore() {
      int variant = this.variant;
      Fragment owner = this.owner;
      switch(variant) {
      case 0:
         return owner.requireActivity().getDefaultViewModelCreationExtras();
      case 1:
         return owner.requireActivity().getDefaultViewModelCreationExtras();
      case 2:
         return owner.requireActivity().getDefaultViewModelCreationExtras();
      case 3:
         return owner.requireActivity().getDefaultViewModelCreationExtras();
      case 4:
         return owner.requireActivity().getDefaultViewModelCreationExtras();
      case 5:
         return owner.requireActivity().getDefaultViewModelCreationExtras();
      case 6:
         return owner.requireActivity().getDefaultViewModelCreationExtras();
      case 7:
         return owner.requireActivity().getDefaultViewModelCreationExtras();
      case 8:
         return owner.requireActivity().getDefaultViewModelCreationExtras();
      default:
         return owner.requireActivity().getDefaultViewModelCreationExtras();
      }
   }


   /**
    * Called by the view model lazy with no arguments. It delegates to viewModelStore() for every
    * variant.
    */
   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         return this.viewModelStore();
      case 1:
         return this.viewModelStore();
      case 2:
         return this.viewModelStore();
      case 3:
         return this.viewModelStore();
      case 4:
         return this.viewModelStore();
      case 5:
         return this.viewModelStore();
      case 6:
         return this.viewModelStore();
      case 7:
         return this.viewModelStore();
      case 8:
         return this.viewModelStore();
      default:
         return this.viewModelStore();
      }
   }
}
