/*
 * Declares the abstract data-binding base for one trip row. The constructor receives every view
 * already found in the row's layout, stores each in a public field, and hands the root view to
 * ViewDataBinding. Subclasses and callers then read the views straight from these fields. The
 * toolbar's own views are reached through the nested toolbar binding, and a MainViewModel is
 * attached afterwards through viewModel.
 */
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
 * afterwards. toolbar is a nested binding of type CollapsingToolbarBindingBase, not a view.
 */
public abstract class TripBindingBase extends androidx.databinding.ViewDataBinding {
   /**
    * Neither final nor set by the constructor, so it stays null until a caller assigns it, and
    * nothing in this class reacts when it is assigned.
    */
   public MainViewModel viewModel;
   public final TextView bookingNumberText;
   public final MaterialButton lorlaLioButton;
   public final MaterialButton extraButton;
   public final TextView titleText;
   public final TextView cabinText;
   public final ConstraintLayout actionsLayout;
   public final TextView routeText;
   public final TextView arrivalText;
   public final TextView departureText;
   public final TextView vehicleText;
   public final MaterialCardView statusCard;
   public final TextView shipText;
   /**
    * The journey icons and labels are declared and passed in the order Four, Three, One, Two, not
    * one to four.
    */
   public final ImageView journeyIconFour;
   public final ImageView journeyIconThree;
   public final ImageView journeyIconOne;
   public final ImageView journeyIconTwo;
   public final TextView journeyLabelFour;
   public final TextView journeyLabelThree;
   public final TextView journeyLabelOne;
   public final TextView journeyLabelTwo;
   /**
    * Kept under its layout name like the other views, but unlike them it carries no descriptive
    * name.
    */
   public final ImageView imageView5;
   public final MaterialButton cabinInfoButton;
   public final LinearProgressIndicator loadingIndicator;
   public final MaterialButton lorlaLioActionButton;
   public final TextView passengerText;
   public final TextView departureTimeText;
   public final CollapsingToolbarBindingBase toolbar;

   /**
    * Every argument is stored unchanged in the field of the same name. Many parameters share a
    * type, so callers pass them by position and swapping two TextViews or two MaterialButtons
    * still compiles. Keep the parameter order and every caller in step.
    */
   public TripBindingBase(Object bindingComponent, View view, TextView bookingNumberText, MaterialButton lorlaLioButton, MaterialButton extraButton, TextView titleText, TextView cabinText, ConstraintLayout actionsLayout, TextView routeText, TextView arrivalText, TextView departureText, TextView vehicleText, MaterialCardView statusCard, TextView shipText, ImageView journeyIconFour, ImageView journeyIconThree, ImageView journeyIconOne, ImageView journeyIconTwo, TextView journeyLabelFour, TextView journeyLabelThree, TextView journeyLabelOne, TextView journeyLabelTwo, ImageView imageView5, MaterialButton cabinInfoButton, LinearProgressIndicator loadingIndicator, MaterialButton lorlaLioActionButton, TextView passengerText, TextView departureTimeText, CollapsingToolbarBindingBase toolbar) {
      // The root view goes to the base class first, before any field is set, as a Java constructor
      // requires.
      super(bindingComponent, view, 26);
      this.bookingNumberText = bookingNumberText;
      this.lorlaLioButton = lorlaLioButton;
      this.extraButton = extraButton;
      this.titleText = titleText;
      this.cabinText = cabinText;
      this.actionsLayout = actionsLayout;
      this.routeText = routeText;
      this.arrivalText = arrivalText;
      this.departureText = departureText;
      this.vehicleText = vehicleText;
      this.statusCard = statusCard;
      this.shipText = shipText;
      // The four icons arrive in the order Four, Three, One, Two, and the four labels that follow
      // do the same; a caller passing them as One, Two, Three, Four would put each into the wrong
      // field and still compile.
      this.journeyIconFour = journeyIconFour;
      this.journeyIconThree = journeyIconThree;
      this.journeyIconOne = journeyIconOne;
      this.journeyIconTwo = journeyIconTwo;
      this.journeyLabelFour = journeyLabelFour;
      this.journeyLabelThree = journeyLabelThree;
      this.journeyLabelOne = journeyLabelOne;
      this.journeyLabelTwo = journeyLabelTwo;
      this.imageView5 = imageView5;
      this.cabinInfoButton = cabinInfoButton;
      this.loadingIndicator = loadingIndicator;
      this.lorlaLioActionButton = lorlaLioActionButton;
      this.passengerText = passengerText;
      this.departureTimeText = departureTimeText;
      // Stored as a binding, so code that needs a toolbar view goes one level deeper, through
      // toolbar's own fields.
      this.toolbar = toolbar;
   }
}
