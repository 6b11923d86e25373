package app.ui;

import android.webkit.JavascriptInterface;

import com.jallanor.eckeroline.fragment.TicketBookingFragment;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

import app.util.NullChecks;

/**
 * Reads the booking number and detail out of booking page HTML and stores both on the fragment's
 * view model.
 */
public final class BookingHtmlParser {

   public final TicketBookingFragment fragment;


   public BookingHtmlParser(TicketBookingFragment fragment) {
      this.fragment = fragment;
   }


   /**
    * Called from page JavaScript. Android runs such calls on a background thread, not the main
    * thread.
    */
   @JavascriptInterface
   public final void processHtml(String html) {
      NullChecks.checkNotNullParameter("html", html);
      // The page must contain a thead with class booking-general, and that thead must hold at
      // least two tr rows.
      Elements rows = Jsoup.parse(html).select("thead[class=booking-general]").get(0).select("tr");
      // The booking number is the element at index 2 of all elements under the first row, the row
      // itself counted first. The detail is the element at index 2 under the second row.
      String bookingNumber = rows.get(0).getAllElements().get(2).text();
      String bookingDetail = rows.get(1).getAllElements().get(2).text();
      TicketBookingFragment target = this.fragment;
      target.getViewModel().bookingNumber.set(bookingNumber);
      target.getViewModel().bookingDetail.set(bookingDetail);
   }
}
