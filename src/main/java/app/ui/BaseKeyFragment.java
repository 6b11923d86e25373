/*
 * Logs an analytics event and then opens the key screen, or asks the host activity for scan
 * permissions if they are missing. The event is logged before the permission check, so a tap that
 * only triggers a permission request is still counted.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import app.di.OpenLorlaLioAction;

import com.jallanor.eckeroline.MainActivity;
import com.jallanor.eckeroline.model.LorlaLio;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.util.AnalyticsEvent;
import app.util.ScanPermissions;

import timber.log.Timber;

import app.util.NullChecks;

public class BaseKeyFragment extends Fragment {

   public final void openLorlaLio(LorlaLio key, AnalyticsEvent event) {
      FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this.requireContext());
      String eventName = event.eventName;
      analytics.logEvent(eventName, (Bundle)null);
      Timber.d("Log analytics: " + eventName);
      String[] permissions = ScanPermissions.permissions;
      // The key's three fields are read and passed as OpenLorlaLioAction arguments to the nav
      // controller only when ScanPermissions.hasPermissions passes.
      if(ScanPermissions.hasPermissions(this.requireContext())) {
         String keyData = key.getKeyData();
         String cabinNumber = key.getCabinNumber();
         String cabinCategory = key.getCabinCategory();
         NullChecks.checkNotNullParameter("keyData", keyData);
         NullChecks.checkNotNullParameter("cabinNumber", cabinNumber);
         NullChecks.checkNotNullParameter("cabinCategory", cabinCategory);
         OpenLorlaLioAction action = new OpenLorlaLioAction(keyData, cabinNumber, cabinCategory);
         NavHostFragment.findNavController(this).navigate(action);
      } else {
         FragmentActivity activity = this.getActivity();
         // Permissions are requested only when the host is MainActivity, with request code 112.
         // Any other host gets neither navigation nor a request.
         if(activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity)activity;
            mainActivity.getClass();
            mainActivity.requestPermissions(permissions, 112);
         }
      }

   }
}
