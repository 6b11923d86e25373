/*
 * Supplies the ticket booking toolbar menu and decides which selections confirm the booking. The
 * home button confirms only once checkout is completed. Before that it logs a booking_cancelled
 * event and returns false, leaving the selection unhandled for other handlers.
 */
package app.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.fragment.TicketBookingFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.core.view.MenuProvider;

import app.util.NullChecks;

public final class TicketBookingMenuProvider implements MenuProvider {

   public final TicketBookingFragment fragment;


   public TicketBookingMenuProvider(TicketBookingFragment fragment) {
      NullChecks.checkNotNullParameter("fragment", fragment);
      this.fragment = fragment;
   }


   @Override
   public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
      NullChecks.checkNotNullParameter("menu", menu);
      NullChecks.checkNotNullParameter("menuInflater", menuInflater);
      menuInflater.inflate(R.menu.toolbar_menu, menu);
   }


   @Override
   public final void onMenuClosed(Menu menu) {}


   @Override
   public final boolean onMenuItemSelected(MenuItem menuItem) {
      NullChecks.checkNotNullParameter("menuItem", menuItem);
      int itemId = menuItem.getItemId();
      TicketBookingFragment fragment = this.fragment;
      // Trace: action_done confirms and returns true. Home with checkoutCompleted false logs the
      // event and returns false. Home with it true falls through, confirms and returns true. Any
      // other id returns false.
      if(itemId != android.R.id.home) {
         if(itemId != R.id.action_done) {
            return false;
         }
      } else if(!fragment.checkoutCompleted) {
         FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(fragment.requireContext());
         Bundle bundle = new Bundle();
         analytics.logEvent("booking_cancelled", bundle);
         return false;
      }

      TicketBookingFragment.confirmBooking(fragment);
      return true;
   }


   @Override
   public final void onPrepareMenu(Menu menu) {}
}
