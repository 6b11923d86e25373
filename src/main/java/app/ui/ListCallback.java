/*
 * Wraps a ServiceItemAdapter as a one-argument Kotlin function so that a LiveData list observer
 * can feed it. Every variant does the same thing: the value is cast to List, null-checked and
 * handed to submitItems, and Unit is returned.
 */
package app.ui;

import app.adapter.ServiceItemAdapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ListCallback extends Lambda implements Function1 {

   public final int variant;
   public final ServiceItemAdapter receiver;


   public ListCallback(ServiceItemAdapter receiver, int variant) {
      super(1);
      this.variant = variant;
      this.receiver = receiver;
   }


   public final void handleList(List items) {
      int variant = this.variant;
      ServiceItemAdapter adapter = this.receiver;
      switch(variant) {
      case 0:
         // Intrinsics.checkNotNull throws a NullPointerException if null is emitted, so a null
         // list never reaches the adapter.
         Intrinsics.checkNotNull(items);
         adapter.submitItems(items);
         return;
      case 1:
         Intrinsics.checkNotNull(items);
         adapter.submitItems(items);
         return;
      default:
         Intrinsics.checkNotNull(items);
         adapter.submitItems(items);
      }
   }


   @Override
   public final Object invoke(Object value) {
      Unit result = Unit.INSTANCE;
      switch(this.variant) {
      case 0:
         this.handleList((List)value);
         return result;
      case 1:
         this.handleList((List)value);
         return result;
      default:
         this.handleList((List)value);
         return result;
      }
   }
}
