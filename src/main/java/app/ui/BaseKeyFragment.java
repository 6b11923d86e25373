package app.ui;

import android.os.Bundle;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.d0_2;

import app.di.Constants;
import app.di.OpenLorlaLioAction;

import com.jallanor.eckeroline.MainActivity;
import com.jallanor.eckeroline.model.LorlaLio;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.util.AnalyticsEvent;
import app.util.ScanPermissions;

import fragments.FragmentViewModelLazy;

import helpers.ViewUtils;

import logging.Logger;

import metrics.AnalyticsProvider;

import support.ArgChecks;

public class BaseKeyFragment extends a0_2 {

   /**
    * Logs the event first, then opens the cabin key screen only if scan permissions are already
    * held. Otherwise it only asks for them, with request code 112. Opening the key then needs a
    * new call.
    */
   public final void openLorlaLio(LorlaLio key, AnalyticsEvent event) {
      FirebaseAnalytics analytics = AnalyticsProvider.get();
      String eventName = event.eventName;
      analytics.a((Bundle)null, eventName);
      Logger.tree.log(ViewUtils.concat("Log analytics: ", eventName));
      String[] permissions = ScanPermissions.permissions;
      if(ScanPermissions.hasPermissions(this.T())) {
         int classId = Constants.classId;
         String keyData = key.getKeyData();
         String cabinNumber = key.getCabinNumber();
         String cabinCategory = key.getCabinCategory();
         // Key data, cabin number and category must all be non-null before the action is built.
         ArgChecks.checkNotNullParameter("keyData", keyData);
         ArgChecks.checkNotNullParameter("cabinNumber", cabinNumber);
         ArgChecks.checkNotNullParameter("cabinCategory", cabinCategory);
         OpenLorlaLioAction action = new OpenLorlaLioAction(keyData, cabinNumber, cabinCategory);
         FragmentViewModelLazy.findController(this).navigateAction(action);
      } else {
         d0_2 activity = this.m();
         // With any other host activity no permission request is made, and the call does nothing
         // further.
         if(activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity)activity;
            mainActivity.getClass();
            mainActivity.requestPermissions(permissions, 112);
         }
      }

   }
}
