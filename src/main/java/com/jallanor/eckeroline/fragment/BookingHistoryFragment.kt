/*
 * Lists the user's bookings from the booking repository in a recycler view. onCreateView inflates
 * the layout, sets up the toolbar and adapter, then subscribes to the listing resource; each
 * emission replaces the adapter's items with one row per listing. Subscriptions live in a
 * CompositeDisposable that is cleared in onDestroyView, so no update reaches a destroyed view.
 */
package com.jallanor.eckeroline.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MenuAdapter
import app.booking.BookingListingResource
import app.databinding.BookingHistoryBinding
import com.jallanor.eckeroline.MainActivity
import com.jallanor.eckeroline.R
import com.jallanor.eckeroline.model.BookingListing
import com.jallanor.eckeroline.viewmodel.MainViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import items.BookingHistoryItem
import timber.log.Timber

/**
 * My bookings (my_bookings_fragment): the signed-in user's bookings from the backend's booking
 * list (stored as BookingListing), one row each.
 */
class BookingHistoryFragment : Fragment() {
    /**
     * activityViewModels shares the activity's MainViewModel, which provides the repository and
     * the auth error handling used below.
     */
    val viewModel: MainViewModel by activityViewModels()
    private val subscriptions = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<BookingHistoryBinding>(inflater, R.layout.fragment_booking_history, container, false)
        (requireActivity() as MainActivity).setupActionBar(binding.header.topToolbar)
        // Both click callbacks are empty, so tapping a row does nothing.
        val adapter = MenuAdapter({ }, { })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // A 401 the refresh cannot mend signs the user out, as the bookings sync does.
        subscriptions.add(
            (BookingListingResource(viewModel.bookingRepository).asObservable() as Observable<List<BookingListing>>)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ listings -> adapter.setItems(listings.map { BookingHistoryItem(it) }) }, {
                    // An error ends the subscription, and the list keeps its last items until the
                    // view is created again.
                    Timber.e(it)
                    viewModel.onAuthError(it)
                })
        )
        return binding.root
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the container usable when the view is created again.
        subscriptions.clear()
        super.onDestroyView()
    }
}
