package app.databinding;

import android.view.View;
import android.widget.TextView;

import app.booking2.SummaryItem;

/**
 * Holds ten text views fixed at construction; viewModel is a SummaryItem and stays writable.
 */
public abstract class SummaryBinding extends androidx.databinding.s_2 {
   public SummaryItem viewModel;
   public final TextView textView5;
   public final TextView textView6;
   public final TextView textView7;
   public final TextView textView8;
   public final TextView textView9;
   public final TextView textView10;
   public final TextView textView1;
   public final TextView textView2;
   public final TextView textView3;
   public final TextView textView4;

   /**
    * Parameters run from textView5 to textView10, then from textView1 to textView4. Callers pass
    * them by position, so keep that order.
    */
   public SummaryBinding(Object bindingComponent, View view, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView1, TextView textView2, TextView textView3, TextView textView4) {
      super(0, view, bindingComponent);
      this.textView5 = textView5;
      this.textView6 = textView6;
      this.textView7 = textView7;
      this.textView8 = textView8;
      this.textView9 = textView9;
      this.textView10 = textView10;
      this.textView1 = textView1;
      this.textView2 = textView2;
      this.textView3 = textView3;
      this.textView4 = textView4;
   }
}
