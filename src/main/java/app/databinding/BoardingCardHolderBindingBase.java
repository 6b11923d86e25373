/*
 * Keeps the ten text views of a boarding card holder, fixed by the constructor, and a writable
 * SummaryItem that the subclass assigns in setVariable(...) and reads in executeBindings().
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import app.bookingview.SummaryItem;

/**
 * Holds ten text views fixed at construction; viewModel is a SummaryItem and stays writable.
 */
public abstract class BoardingCardHolderBindingBase extends androidx.databinding.ViewDataBinding {
   /**
    * Null until setVariable(...) runs; a pass made while it is null leaves every value null.
    */
   public SummaryItem viewModel;
   public final TextView fifthText;
   public final TextView sixthText;
   public final TextView seventhText;
   public final TextView eighthText;
   public final TextView ninthText;
   public final TextView tenthText;
   public final TextView firstText;
   public final TextView secondText;
   public final TextView thirdText;
   public final TextView fourthText;

   /**
    * Parameters run from fifthText to tenthText, then from firstText to fourthText. Callers pass
    * them by position, so keep that order.
    */
   public BoardingCardHolderBindingBase(Object bindingComponent, View view, TextView fifthText, TextView sixthText, TextView seventhText, TextView eighthText, TextView ninthText, TextView tenthText, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
      // A local field count of 0 means this binding observes no fields, which is why the
      // subclass's onFieldChange(...) returns false.
      super(bindingComponent, view, 0);
      this.fifthText = fifthText;
      this.sixthText = sixthText;
      this.seventhText = seventhText;
      this.eighthText = eighthText;
      this.ninthText = ninthText;
      this.tenthText = tenthText;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
   }
}
