/*
 * One click listener is shared by the trip screen's buttons, and variant selects the action.
 * Variants 0 and 3 navigate to booking screens and log an analytics event. Variant 1 opens the
 * journey's coordinates in a maps view intent. Variant 2 shows the send-logs dialog wired to
 * SendLogsClickListener, and any other value opens the view model's key through the fragment's
 * openLorlaLio. Each case reads its data from the fragment at click time, so values reflect the
 * state when tapped.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableField;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.di.DialogDismissListener;

import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.fragment.TripFragment;
import com.jallanor.eckeroline.model.LorlaLio;
import com.jallanor.eckeroline.model.JourneyCoordinates;
import com.jallanor.eckeroline.viewmodel.MainViewModel;
import com.google.android.material.button.MaterialButton;

import app.util.AnalyticsEvent;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

import app.util.NullChecks;

public final class TripClickListener implements View.OnClickListener {

   /**
    * Fixed per instance. Every value outside 0 to 3 falls into the default key case.
    */
   public final int variant;
   public final TripFragment fragment;


   public TripClickListener(TripFragment fragment, int variant) {
      this.variant = variant;
      this.fragment = fragment;
   }


   @Override
   public final void onClick(View view) {
      int variant = this.variant;
      // Starts null and is filled only when the binding has a view model with a coordinates field.
      // While it is null, case 1 does nothing.
      JourneyCoordinates coordinates = null;
      TripFragment fragment = this.fragment;
      switch(variant) {
      case 0: {
         NullChecks.checkNotNullParameter("this$0", fragment);
         NavHostFragment.findNavController(fragment).navigate(R.id.ticketBookingFragment, null, null);
         AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("book_new_trip", new Bundle());
         return;
      }
      case 1: {
         NullChecks.checkNotNullParameter("this$0", fragment);
         MainViewModel model = fragment.getBinding().getViewModel();
         if(model != null) {
            ObservableField<JourneyCoordinates> field = model.getJourneyCoordinates();
            if(field != null) {
               coordinates = field.get();
            }
         }

         if(coordinates != null) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // Builds a maps search URL whose query is lat,lon. For example, lat 60.1 and lon 19.9
            // give ...&query=60.1,19.9.
            StringBuilder url = new StringBuilder("https://www.google.com/maps/search/?api=1&query=");
            url.append(coordinates.getLat());
            url.append(',');
            url.append(coordinates.getLon());
            intent.setData(Uri.parse(url.toString()));
            Context context = fragment.getContext();
            // If getContext() returns null, no activity is started.
            if(context != null) {
               context.startActivity(intent);
            }
         }
         return;
      }
      case 2: {
         NullChecks.checkNotNullParameter("this$0", fragment);
         LayoutInflater inflater = fragment.getLayoutInflater();

         // Inflated with a null parent, so the layout root's own layout params are not applied.
         // The view is then handed to the dialog through setView.
         View dialogView = inflater.inflate(R.layout.send_logs_dialog, null);
         AppCompatEditText messageField = (AppCompatEditText)dialogView.findViewById(R.id.freeText);
         AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
         builder.setView(dialogView);
         AlertDialog dialog = builder.create();
         dialog.show();
         Window window = dialog.getWindow();
         if(window != null) {
            // ColorDrawable(0) is fully transparent, so only the dialog layout's own background
            // shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
         }

         // Looked up on the dialog after show(), once its content view exists. Each button is
         // wired only if it is found.
         View sendButton = (MaterialButton)dialog.findViewById(R.id.send_log);
         if(sendButton != null) {
            sendButton.setOnClickListener(new SendLogsClickListener(dialog, messageField, fragment));
         }

         View cancelButton = (MaterialButton)dialog.findViewById(R.id.cancel);
         if(cancelButton != null) {
            cancelButton.setOnClickListener(new DialogDismissListener(dialog, 1));
         }
         return;
      }
      case 3: {
         NullChecks.checkNotNullParameter("this$0", fragment);
         boolean groupBooking = fragment.getViewModel().getGroupBooking();
         boolean loggedInUser = fragment.getNavArgs().loggedInUser;
         int journeyNumber = fragment.getNavArgs().journeyNumber;
         // Read from the view model at click time and passed in the Bundle together with the group
         // flag, the nav args' login flag and the journey number.
         String bookingNumber = fragment.getViewModel().bookingNumber.get();
         NavController controller = NavHostFragment.findNavController(fragment);
         controller.getClass();
         Bundle bundle = new Bundle();
         bundle.putBoolean("isGroupBooking", groupBooking);
         bundle.putBoolean("loggedInUser", loggedInUser);
         bundle.putInt("journeyNumber", journeyNumber);
         bundle.putString("bookingNumber", bookingNumber);
         controller.navigate(R.id.open_booking_details_fragment, bundle, null);
         AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("open_booking_details", new Bundle());
         return;
      }
      default: {
         NullChecks.checkNotNullParameter("this$0", fragment);
         // With no key in the view model, the click does nothing and logs no event.
         LorlaLio lorlaLio = fragment.getViewModel().getLorlaLio();
         if(lorlaLio != null) {
            fragment.openLorlaLio(lorlaLio, AnalyticsEvent.CABIN_KEY_OPEN_MAIN_SCREEN);
         }
         return;
      }
      }
   }
}
