package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallanor.eckeroline.viewmodel.MainViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds the views of a list row as final fields fixed at construction; only viewModel can change
 * afterwards. appBarBinding is a nested binding of type AppBarBindingBase, not a view.
 */
public abstract class ListItemBinding extends androidx.databinding.s_2 {
   public MainViewModel viewModel;
   public final TextView textView;
   public final MaterialButton button;
   public final MaterialButton extraButton;
   public final TextView textView1;
   public final TextView textView2;
   public final ConstraintLayout constraintLayout;
   public final TextView textView3;
   public final TextView textView4;
   public final TextView textView5;
   public final TextView textView6;
   public final MaterialCardView cardView;
   public final TextView textView7;
   public final ImageView imageView1;
   public final ImageView imageView2;
   public final ImageView imageView3;
   public final ImageView imageView4;
   public final TextView textView8;
   public final TextView textView9;
   public final TextView textView10;
   public final TextView textView11;
   public final ImageView imageView5;
   public final MaterialButton button1;
   public final LinearProgressIndicator progressIndicator;
   public final MaterialButton button2;
   public final TextView textView12;
   public final TextView textView13;
   public final AppBarBindingBase appBarBinding;

   /**
    * Every argument is stored unchanged in the field of the same name. Many parameters share a
    * type, so callers pass them by position and swapping two TextViews or two MaterialButtons
    * still compiles. Keep the parameter order and every caller in step.
    */
   public ListItemBinding(Object bindingComponent, View view, TextView textView, MaterialButton button, MaterialButton extraButton, TextView textView1, TextView textView2, ConstraintLayout constraintLayout, TextView textView3, TextView textView4, TextView textView5, TextView textView6, MaterialCardView cardView, TextView textView7, ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4, TextView textView8, TextView textView9, TextView textView10, TextView textView11, ImageView imageView5, MaterialButton button1, LinearProgressIndicator progressIndicator, MaterialButton button2, TextView textView12, TextView textView13, AppBarBindingBase appBarBinding) {
      super(26, view, bindingComponent);
      this.textView = textView;
      this.button = button;
      this.extraButton = extraButton;
      this.textView1 = textView1;
      this.textView2 = textView2;
      this.constraintLayout = constraintLayout;
      this.textView3 = textView3;
      this.textView4 = textView4;
      this.textView5 = textView5;
      this.textView6 = textView6;
      this.cardView = cardView;
      this.textView7 = textView7;
      this.imageView1 = imageView1;
      this.imageView2 = imageView2;
      this.imageView3 = imageView3;
      this.imageView4 = imageView4;
      this.textView8 = textView8;
      this.textView9 = textView9;
      this.textView10 = textView10;
      this.textView11 = textView11;
      this.imageView5 = imageView5;
      this.button1 = button1;
      this.progressIndicator = progressIndicator;
      this.button2 = button2;
      this.textView12 = textView12;
      this.textView13 = textView13;
      this.appBarBinding = appBarBinding;
   }
}
