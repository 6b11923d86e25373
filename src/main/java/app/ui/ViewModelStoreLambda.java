package app.ui;

import androidx.fragment.app.a0_2;

import extras.ViewModelExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies owner.S().a() to a fragment's view model lazy. Variant 0 is BoardingCardFragment and
 * variant 1 is BookingConfirmationFragment.
 */
public final class ViewModelStoreLambda extends Lambda implements Function0 {

   public final int variant;
   public final a0_2 owner;


   public ViewModelStoreLambda(a0_2 owner, int variant) {
      super(0);
      this.variant = variant;
      this.owner = owner;
   }


   /**
    * All ten branches make the same call, so the variant never changes the result.
    */
   public final ViewModelExtras viewModelStore() {
      int variant = this.variant;
      a0_2 owner = this.owner;
      switch(variant) {
      case 0:
         return owner.S().a();
      case 1:
         return owner.S().a();
      case 2:
         return owner.S().a();
      case 3:
         return owner.S().a();
      case 4:
         return owner.S().a();
      case 5:
         return owner.S().a();
      case 6:
         return owner.S().a();
      case 7:
         return owner.S().a();
      case 8:
         return owner.S().a();
      default:
         return owner.S().a();
      }
   }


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
