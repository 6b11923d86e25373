/*
 * Runs the booking site in a WebView and finishes the booking it produces. onViewCreated picks the
 * start page by login state and passes this fragment to BookingHtmlParser, which page scripts can
 * reach, and to CheckoutWebViewClient. confirmBooking calls onBookingSuccess. For a logged-in user
 * that syncs bookings and returns; for a guest it logs in with the booking number and code from
 * MainViewModel and opens the trip.
 */
package com.jallanor.eckeroline.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.jallanor.eckeroline.MainActivity
import com.jallanor.eckeroline.R
import com.jallanor.eckeroline.databinding.FragmentTicketBookingBinding
import com.jallanor.eckeroline.util.viewLifecycle
import com.jallanor.eckeroline.viewmodel.MainViewModel
import app.ui.BookingHtmlParser
import app.ui.CheckoutWebViewClient
import app.ui.HiltFragmentBase
import app.ui.TicketBookingMenuProvider
import com.google.firebase.analytics.FirebaseAnalytics

class TicketBookingFragment : HiltFragmentBase(2) {
    var isHandled = false
    @JvmField var checkoutCompleted = false
    val viewModel: MainViewModel by activityViewModels()
    var binding: FragmentTicketBookingBinding by viewLifecycle()

    /**
     * The logged-out branch needs the booking number and code read from the success page: either
     * being null throws a NullPointerException before the booking is looked up.
     */
    fun onBookingSuccess() {
        if (viewModel.isAuthenticated.get()) {
            viewModel.syncBookings()
            findNavController().navigateUp()
        } else {
            // Inside apply these names are the view model's, and the subscription is held in its
            // disposables. onBookingLoaded runs on each emission, before the trip screen opens
            // with the same number as its bookingNumber argument.
            viewModel.apply {
                val username: String = bookingNumber.get()!!
                val password: String = bookingDetail.get()!!
                isLoading.set(true)
                disposables.add(
                    bookingRepository.loginWithSecurityCode(username, password)
                        .doOnNext { onBookingLoaded(it) }
                        .subscribe({
                            isLoading.set(false)
                            findNavController().navigate(R.id.open_trip_fragment2, bundleOf("bookingNumber" to username))
                        }, { onBookingError(it) })
                )
            }
        }
        // Logged in both branches as soon as the login starts, without waiting for its result.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("booking_success", Bundle())
    }

    /**
     * Menu items come from the TicketBookingMenuProvider registered in onViewCreated, so this
     * override adds nothing.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTicketBookingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // JavaScript must be on for page scripts to reach the HTMLOUT interface added below,
            // and DOM storage lets the booking pages use web storage.
            webView.settings.javaScriptEnabled = true;
            webView.settings.domStorageEnabled = true;
            // Both start pages redirect to %2Fapp-start, the encoded form of /app-start. Logged-in
            // users go through the SSO URL, and guests go through the transfer page with the
            // language parameter appended.
            val url = if (viewModel.isAuthenticated.get()){
                viewModel.eckeroUrlRepository.buildSsoUrl("%2Fapp-start")
            }else{
                "${viewModel.eckeroUrlRepository.getBaseUrl()}/mobileapp/seamless/transfer?redirectUrl=%2Fapp-start${viewModel.eckeroUrlRepository.langParam}"
            }
            webView.loadUrl(url)

            webView.addJavascriptInterface(BookingHtmlParser(this@TicketBookingFragment), "HTMLOUT")


            webView.webViewClient = CheckoutWebViewClient(2, this@TicketBookingFragment)

            refreshLayout.setColorSchemeResources(R.color.colorPrimary)
            refreshLayout.setOnRefreshListener { webView.reload() }
            (activity as MainActivity).setupActionBar(binding.toolbar)
            (activity as MainActivity).supportActionBar?.setHomeAsUpIndicator(
                    R.drawable.ic_close
            )
            // Because both are tied to viewLifecycleOwner, the menu provider and the back callback
            // are removed when this view is destroyed.
            activity?.addMenuProvider(TicketBookingMenuProvider(this@TicketBookingFragment), viewLifecycleOwner)
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back first steps through the WebView history, and once none is left it opens
                    // My Bookings instead of popping this fragment.
                    if (binding.webView.canGoBack())
                        binding.webView.goBack()
                    else
                        findNavController().navigate(R.id.my_bookings_fragment)
                }
            })
        }
    }

    companion object {
        /** The menu's done action, and Home once the checkout has completed. */
        @JvmStatic
        fun confirmBooking(fragment: TicketBookingFragment) = fragment.onBookingSuccess()
    }
}
