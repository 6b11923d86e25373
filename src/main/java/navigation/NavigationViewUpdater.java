/*
 * Keeps a NavigationView's checked menu items in step with the current destination, holding the
 * view only through a weak reference. Once the view has been collected, the next destination
 * change unregisters this listener from the stored controller.
 */
package navigation;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import helpers.ViewUtils;

import routing.DestinationListener;
import routing.FloatingDestination;
import routing.KeyDispatcher;
import routing.RouteController;

import app.util.NullChecks;

import java.lang.ref.WeakReference;

public final class NavigationViewUpdater implements DestinationListener {

   public final WeakReference viewReference;
   public final RouteController controller;


   public NavigationViewUpdater(WeakReference viewReference, RouteController controller) {
      this.viewReference = viewReference;
      this.controller = controller;
   }


   @Override
   public final void onDestinationChanged(RouteController controller, KeyDispatcher destination, Bundle arguments) {
      NullChecks.checkNotNullParameter("controller", controller);
      NullChecks.checkNotNullParameter("destination", destination);
      NavigationView view = (NavigationView)this.viewReference.get();
      if(view == null) {
         controller = this.controller;
         controller.getClass();
         // Removal uses the controller given at construction, not the one passed in.
         controller.listeners.remove(this);
      } else if(!(destination instanceof FloatingDestination)) {
         Menu menu = view.getMenu();
         NullChecks.checkNotNullExpressionValue("view.menu", menu);
         int size = menu.size();

         for(int index = 0; index < size; ++index) {
            MenuItem item = menu.getItem(index);
            NullChecks.checkNotNullExpressionValue("getItem(index)", item);
            // Each item is checked exactly when ViewUtils.matchesMenuItem accepts it for this
            // destination, so an item that no longer matches is unchecked.
            item.setChecked(ViewUtils.matchesMenuItem(destination, item.getItemId()));
         }
      }

   }
}
