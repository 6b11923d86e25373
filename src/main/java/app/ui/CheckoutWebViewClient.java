/*
 * Watches a checkout page loaded in a WebView and updates the owning booking fragment each time a
 * page finishes. fragmentKind picks the fragment type: 0 means an EditBookingFragment and any
 * other value a TicketBookingFragment, and the cast throws ClassCastException if the fragment does
 * not match. Every finished page stops the refresh indicator. A URL containing the checkout
 * success path also shows the done action, or marks the ticket checkout complete and reads back
 * the page HTML.
 */
package app.ui;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.fragment.EditBookingFragment;
import com.jallanor.eckeroline.fragment.TicketBookingFragment;

import app.util.NullChecks;

public final class CheckoutWebViewClient extends WebViewClient {
    
    public final int fragmentKind;
    public final Fragment fragment;
    
    public CheckoutWebViewClient(int fragmentKind, Fragment fragment)
    {
        this.fragmentKind = fragmentKind;
        this.fragment = fragment;
    }
    
    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler,
            String host, String realm) {
        // The request is neither answered nor cancelled here.
        NullChecks.checkNotNullParameter("handler", handler);
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
        switch(fragmentKind)
            {
               case 0 : {
                    NullChecks.checkNotNullParameter("url", url);
                    super.onPageFinished(view, url);
                    EditBookingFragment ebf = (EditBookingFragment) fragment;
                    // With no view the binding is not touched, so a page that finishes after the
                    // fragment's view is gone changes nothing.
                    if (ebf.getView() != null) {
                        if (ebf.getBinding().refreshLayout.isRefreshing()) {
                            ebf.getBinding().refreshLayout.setRefreshing(false);
                        }
                        // This is a plain substring test, so the success path matches anywhere in
                        // the URL, with or without a query after it.
                        if (url.contains("checkout/onepage/success/")) {
                            Menu menu = ebf.menu;
                            MenuItem item;
                            // The menu may not be created yet, and the item may be missing from
                            // it; either case leaves nothing to show.
                            if (menu != null) {
                                item = menu.findItem(R.id.action_done);
                            } else {
                                item = null;
                            }
                            if (item != null) {
                                item.setVisible(true);
                            }
                        }
                    }
                    break;
               }
                default : {
                    NullChecks.checkNotNullParameter("url", url);
                    super.onPageFinished(view, url);
                    TicketBookingFragment tbf = (TicketBookingFragment) fragment;
                    if (tbf.getView() != null) {
                        if (tbf.getBinding().refreshLayout.isRefreshing()) {
                            tbf.getBinding().refreshLayout.setRefreshing(false);
                        }
                        if (url.contains("checkout/onepage/success/")) {
                            // The flag is set before the script is loaded and does not wait for
                            // any reply from the page.
                            tbf.checkoutCompleted = true;
                            // Runs JavaScript in the page that passes the html element's
                            // innerHTML, wrapped in head tags, to window.HTMLOUT.processHtml.
                            tbf.getBinding().webView
                                    .loadUrl("javascript:window.HTMLOUT.processHtml('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                        }
                    }
                    break;
                }
            }
    }
}
